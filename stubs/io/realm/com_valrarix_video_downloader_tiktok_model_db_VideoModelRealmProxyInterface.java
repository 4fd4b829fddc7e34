// Stand-in for Realm's generated VideoModel proxy interface: the getters VideoModel overrides.
package io.realm;

import com.valrarix.video.downloader.tiktok.model.db.AuthorModel;

/**
 * Lacks the realmSet$ setters of Realm's generated interface.
 */
public interface com_valrarix_video_downloader_tiktok_model_db_VideoModelRealmProxyInterface {
    String realmGet$url_video();

    String realmGet$video_without_watermark_url();

    RealmList realmGet$music();

    String realmGet$music_link();

    String realmGet$duration();

    RealmList realmGet$thumbnails();

    String realmGet$time();

    String realmGet$size();

    String realmGet$title();

    String realmGet$local_url_video();

    AuthorModel realmGet$author();

    String realmGet$author_id();

    String realmGet$cover_link();

    String realmGet$music_link_local();

    boolean realmGet$isMP3();

    String realmGet$itemId();

    String realmGet$aweme_link();

    String realmGet$create_time();

    String realmGet$author_unique_id();

    String realmGet$author_nickname();

    String realmGet$description();
}
