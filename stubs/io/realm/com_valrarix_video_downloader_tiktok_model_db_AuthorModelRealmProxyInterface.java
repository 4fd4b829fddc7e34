// Stand-in for Realm's generated AuthorModel proxy interface: the getters AuthorModel overrides.
package io.realm;

/**
 * Lacks Realm's realmSet$ setters.
 */
public interface com_valrarix_video_downloader_tiktok_model_db_AuthorModelRealmProxyInterface {
    String realmGet$name();

    String realmGet$url();
}
