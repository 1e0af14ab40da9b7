/*
 * Creates a Retrofit client for the iTunes search endpoint with plain Gson mapping, and returns
 * getMusicInfo as a Call that the caller runs. cancelAllPendingTasks walks the package-visible
 * static tasks list, and nothing in this class adds to it.
 */
package ua.com.valvoza.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ua.com.valvoza.models.MusicInfo;

public class ItunesApiClient {

    private static final int TIMEOUT = 15;
    public static final String ITUNES_URL = "https://itunes.apple.com";
    static List<Call> tasks = new ArrayList<>();

    public static ItunesMusicInfoApi getClient() {
        Gson gson = new GsonBuilder().create();
        GsonConverterFactory gsonConverterFactory =
                GsonConverterFactory.create(gson);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ITUNES_URL)
                .addConverterFactory(gsonConverterFactory)
                .build();
        return retrofit.create(ItunesMusicInfoApi.class);
    }

    /**
     * A new client is built first on each call.
     */
    public Call<MusicInfo> getMusicInfo(String id) {
        return getClient().getMusicInfo(id);
    }

    public void cancelAllPendingTasks() {
        for (Call task : tasks) {
            if (task.isExecuted()) {
                task.cancel();
            }
        }
    }
}
