/*
 * Holds an API error's message and code as strings, parsed by Gson and defaulting to "" rather
 * than null.
 */
package com.valrarix.video.downloader.tiktok.model.db;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ErrorModel {
    @SerializedName("message")
    public String message;

    @SerializedName("code")
    public String code;

    public ErrorModel() {
        this.message = "";
        this.code = "";
    }
}
