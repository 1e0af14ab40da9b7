/*
 * Builds Retrofit clients for the site's WordPress REST API and wraps the post-list request so
 * that results arrive through a Callback. getPosts enqueues a call and keeps it in the static
 * tasks list until a response or failure removes it. It then sends the outcome to the callback's
 * success or failure listener. getMedia and getCategory return Calls that have not started, so the
 * caller must run them, and they never enter tasks.
 */
package ua.com.valvoza.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ua.com.valvoza.models.Post;
import ua.com.valvoza.models.PostDetails;

public class ApiClient {

    private static final int TIMEOUT = 15;
    /**
     * Static, so every ApiClient instance shares it. getPosts adds to it and its callbacks remove
     * from it, so its size counts post-list requests still in flight.
     */
    static List<Call> tasks = new ArrayList<>();

    /**
     * getClient
     *
     * @return API client
     */
    public static ValvozaApi getClient() {
        // A new Gson and Retrofit instance is built on every call. Post bodies go through
        // Post.Deserializer, and other types use default Gson mapping.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Post.class, new Post.Deserializer());
        Gson gson = builder.create();
        GsonConverterFactory gsonConverterFactory =
                GsonConverterFactory.create(gson);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.news-portal.example/wp-json/")
                .addConverterFactory(gsonConverterFactory)
                .build();
        return retrofit.create(ValvozaApi.class);
    }

    public Callback<List<Post>> getPosts(final int page) {
        final Callback<List<Post>> callback = new Callback<>();
        final Call<List<Post>> task = getClient().getPosts(page);
        tasks.add(task);
        task.enqueue(new retrofit2.Callback<List<Post>>() {
            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                tasks.remove(task);
                // Retrofit gives a null body for non-2xx responses. WordPress answers 400 for a
                // page past the last one, and that null leaves the list as it is; any other error
                // status goes to the failure listener as an HttpException.
                if (response.isSuccessful() || response.code() == 400) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFail(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<List<Post>> call, Throwable e) {
                tasks.remove(task);
                callback.onFail((Exception) e);
            }
        });
        // Returned before the request completes. The caller attaches listeners with success() and
        // failure(), and an outcome that arrives while its listener is still unset is dropped.
        return callback;
    }

    public Call<PostDetails> getMedia(int id) {
        return getClient().getMedia(id);
    }

    public Call<PostDetails> getCategory(int id) {
        return getClient().getCategory(id);
    }

    public void cancelAllPendingTasks() {
        for (Call task : tasks) {
            if (task.isExecuted()) {
                task.cancel();
            }
        }
    }

    public int getTasksCount() {
        if (tasks != null) {
            return tasks.size();
        }
        return 0;
    }
}
