/*
 * Retrofit interface for three WordPress REST routes under ApiClient's base URL: a page of posts
 * by page query, and one media item or category by path id.
 */
package ua.com.valvoza.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ua.com.valvoza.models.Post;
import ua.com.valvoza.models.PostDetails;

public interface ValvozaApi {

    @GET("wp/v2/posts")
    Call<List<Post>> getPosts(@Query("page") Integer currentPage);

    @GET("wp/v2/media/{id}")
    Call<PostDetails> getMedia(@Path("id") Integer id);

    @GET("wp/v2/categories/{id}")
    Call<PostDetails> getCategory(@Path("id") Integer id);
}
