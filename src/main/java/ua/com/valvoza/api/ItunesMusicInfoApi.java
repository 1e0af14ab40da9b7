/*
 * Retrofit interface that issues GET search with the argument as the term query parameter.
 */
package ua.com.valvoza.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ua.com.valvoza.models.MusicInfo;

public interface ItunesMusicInfoApi {
    @GET("search")
    Call<MusicInfo> getMusicInfo(@Query("term") String id);
}
