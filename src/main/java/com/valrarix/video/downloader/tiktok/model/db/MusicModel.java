/*
 * Holds a music track's title, read by Gson from the "title" JSON key and stored as a Realm
 * object; VideoModel keeps these in its music list.
 */
package com.valrarix.video.downloader.tiktok.model.db;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_valrarix_video_downloader_tiktok_model_db_MusicModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@Keep
public class MusicModel extends RealmObject implements com_valrarix_video_downloader_tiktok_model_db_MusicModelRealmProxyInterface {
    @SerializedName("title")
    public String title;

    public MusicModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Title starts as "" rather than null, set after any proxy context injection.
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
