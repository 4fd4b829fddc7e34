package com.valrarix.video.downloader.tiktok.model.db;

import androidx.annotation.Keep;

import c.f.f.b0.b_2;

@Keep
public class ErrorModel {
    @b_2("message")
    public String message;

    @b_2("code")
    public String code;

    /**
     * Both fields start as empty strings, not null.
     */
    public ErrorModel() {
        this.message = "";
        this.code = "";
    }
}
