/*
 * Holds constant values read across the app; here only the storage permission pair, listed write
 * before read.
 */
package com.valrarix.video.downloader.tiktok.utils;

import android.Manifest;

public final class Constants {
    /**
     * The storage permissions MainActivity asks for, to save downloads to shared storage.
     */
    public static final String[] listPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
}
