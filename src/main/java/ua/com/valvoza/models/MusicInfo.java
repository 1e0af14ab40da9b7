package ua.com.valvoza.models;

import java.util.List;

/**
 * Gson model for the iTunes search answer ({"results": [{"artworkUrl100": ..}]}).
 */
public class MusicInfo {

    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {

        private String artworkUrl100;

        public String getArtworkUrl100() {
            return artworkUrl100;
        }
    }
}
