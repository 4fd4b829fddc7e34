package com.valrarix.video.downloader.tiktok.model.db;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import d.d.a1.n;
import d.d.k0;
import d.d.v0;

@Keep
public class AuthorModel extends k0 implements v0 {
    @SerializedName("url")
    public String url;

    @SerializedName("name")
    public String name;

    /**
     * Both fields start as empty strings, set through the setters, so a new instance never holds
     * null.
     */
    public AuthorModel() {
        if (this instanceof n) {
            ((n) this).b();
        }
        realmSet$name("");
        realmSet$url("");
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }
}
