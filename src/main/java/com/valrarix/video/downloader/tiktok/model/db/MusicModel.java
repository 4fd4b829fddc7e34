package com.valrarix.video.downloader.tiktok.model.db;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import d.d.a1.n;
import d.d.k0;
import d.d.x0;

@Keep
public class MusicModel extends k0 implements x0 {
    @SerializedName("title")
    public String title;

    /**
     * title starts as an empty string, set through its setter, not null.
     */
    public MusicModel() {
        if (this instanceof n) {
            ((n) this).b();
        }
        realmSet$title("");
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }
}
