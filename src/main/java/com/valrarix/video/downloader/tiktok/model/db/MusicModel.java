package com.valrarix.video.downloader.tiktok.model.db;

import androidx.annotation.Keep;

import c.f.f.b0.b_2;

import d.d.a1.n;
import d.d.k0;
import d.d.x0;

@Keep
public class MusicModel extends k0 implements x0 {
    @b_2("title")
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
