package com.valrarix.video.downloader.tiktok.api;

import androidx.annotation.Keep;

import com.valrarix.video.downloader.tiktok.model.db.VideoModel;

import g.c0;
import g.f0;

import j.d_2;
import j.i0.a_2;
import j.i0.c_2;
import j.i0.e_2;
import j.i0.f_2;
import j.i0.i_2;
import j.i0.o;
import j.i0.t;
import j.i0.w;
import j.i0.y;

@Keep
public interface ApiService {

    @e_2
    @o("1/fetch")
    d_2<VideoModel> getVideoInfo_V2(
            @c_2("id") String id,
            @c_2("locale") String locale,
            @c_2("tt") String tt,
            @c_2("ts") String ts,
            @i_2("User-Agent") String userAgent,
            @i_2("Authorization") String header);

    @f_2("v1/video")
    d_2<VideoModel> getVideoInfo(
            @t("href") String href,
            @t("ip") String ip,
            @t("ts") String ts,
            @i_2("Authorization") String header,
            @i_2("Origin") String host);

    @f_2
    @w
    d_2<f0> downloadFile(@y String linkDownload);

    @o("add_rate")
    d_2<f0> sendRateApp(@a_2 c0 formData);
}
