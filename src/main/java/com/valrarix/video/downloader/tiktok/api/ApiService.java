/*
 * Declares the Retrofit endpoints: two video-info lookups whose responses Gson parses into
 * VideoModel, a streamed file download and a rating upload. Relative paths resolve against the
 * Retrofit base URL, and the authorization, user-agent and origin headers come from the caller on
 * each call.
 */
package com.valrarix.video.downloader.tiktok.api;

import androidx.annotation.Keep;

import com.valrarix.video.downloader.tiktok.model.db.VideoModel;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

@Keep
public interface ApiService {

    @FormUrlEncoded
    @POST("1/fetch")
    Call<VideoModel> getVideoInfo_V2(
            @Field("id") String id,
            @Field("locale") String locale,
            @Field("tt") String tt,
            @Field("ts") String ts,
            @Header("User-Agent") String userAgent,
            @Header("Authorization") String header);

    @GET("v1/video")
    Call<VideoModel> getVideoInfo(
            @Query("href") String href,
            @Query("ip") String ip,
            @Query("ts") String ts,
            @Header("Authorization") String header,
            @Header("Origin") String host);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String linkDownload);

    @POST("add_rate")
    Call<ResponseBody> sendRateApp(@Body RequestBody formData);
}
