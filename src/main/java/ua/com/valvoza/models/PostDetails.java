package ua.com.valvoza.models;

/**
 * Gson model for the WordPress media ({"source_url": ..}) and category ({"name": ..}) answers.
 */
public class PostDetails {

    private String source_url;
    private String name;

    public String getSource_url() {
        return source_url;
    }

    public String getName() {
        return name;
    }
}
