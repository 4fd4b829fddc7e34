/*
 * Every placement goes through showAd, which checks BillingPrefs, clears the container, adds one
 * new i_2 and records it in adViews. removeAllAds later walks that list and detaches each view
 * from wherever it ended up. The list is shared static state, so calls belong on the main thread
 * along with the views they touch.
 */
package com.valrarix.video.downloader.tiktok.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.billing.BillingPrefs;

import c.f.b.b.a.i_2;
import c.f.b.b.g.a.nt;
import c.f.b.b.g.a.ot;

import com.valrarix.video.downloader.tiktok.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the app's ad views into their containers while ads are shown, and takes them all out once
 * they are not.
 */
public final class Ads {
    /**
     * Grows by one for each shown ad and is emptied only by removeAllAds.
     */
    public static final List<i_2> adViews = new ArrayList<>();

    /**
     * The big banner of the main screen.
     */
    public static void initBigBanner(Activity activity) {
        showAd(activity.findViewById(R.id.big_banner_container));
    }

    /**
     * The ad of the Home screen.
     */
    public static void showNative(Activity activity, Context context) {
        showAd(activity.findViewById(R.id.ad_view_container));
    }

    public static void showAudioBanner(FrameLayout container) {
        showAd(container);
    }

    public static void showVideoBanner(FrameLayout container) {
        showAd(container);
    }

    public static void removeAllAds() {
        for (i_2 adView : adViews) {
            // A view whose container was already cleared has no parent and is simply dropped from
            // the list.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        }
        adViews.clear();
    }

    /**
     * A container gets one ad view, replacing the one a recycled row held; nothing while ads are
     * off.
     */
    private static void showAd(ViewGroup container) {
        // A missing container, as when the layout lacks the id, is skipped without error.
        if (container == null || !BillingPrefs.instance.shouldShowAdsWithoutSubscription()) {
            return;
        }
        container.removeAllViews();
        i_2 adView = new i_2(container.getContext());
        container.addView(adView);
        adViews.add(adView);
        adView.b(new ot(new nt()));
    }
}
