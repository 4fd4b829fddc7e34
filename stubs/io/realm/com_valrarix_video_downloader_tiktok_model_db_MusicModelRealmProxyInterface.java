// Stand-in for Realm's generated MusicModel proxy interface: the getter MusicModel overrides.
package io.realm;

/**
 * Lacks realmSet$ setters.
 */
public interface com_valrarix_video_downloader_tiktok_model_db_MusicModelRealmProxyInterface {
    String realmGet$title();
}
