/*
 * Callback the app-open ad manager invokes when no ad is ready or an ad closes.
 */
package com.valrarix.video.downloader.tiktok.ads;

public interface OnShowAdCompleteListener {
    void onComplete();
}
