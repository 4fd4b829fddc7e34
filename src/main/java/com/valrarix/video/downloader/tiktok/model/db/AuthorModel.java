/*
 * Holds a video author's url and name, read by Gson from the "url" and "name" JSON keys and stored
 * as a Realm object whose realmGet$/realmSet$ pairs read and write the fields directly.
 */
package com.valrarix.video.downloader.tiktok.model.db;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_valrarix_video_downloader_tiktok_model_db_AuthorModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@Keep
public class AuthorModel extends RealmObject implements com_valrarix_video_downloader_tiktok_model_db_AuthorModelRealmProxyInterface {
    @SerializedName("url")
    public String url;

    @SerializedName("name")
    public String name;

    /**
     * Both fields start as empty strings rather than null; on a Realm proxy subclass the object
     * context is injected before these setters run.
     */
    public AuthorModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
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
