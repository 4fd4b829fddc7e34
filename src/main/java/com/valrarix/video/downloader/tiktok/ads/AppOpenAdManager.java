package com.valrarix.video.downloader.tiktok.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.billing.BillingPrefs;

import c.f.b.b.a.m;
import c.f.b.b.a.o;
import c.f.b.b.a.v.a_2;
import c.f.b.b.d.l;
import c.f.b.b.g.a.aq;
import c.f.b.b.g.a.ar;
import c.f.b.b.g.a.bq;
import c.f.b.b.g.a.cr;
import c.f.b.b.g.a.hq;
import c.f.b.b.g.a.kk;
import c.f.b.b.g.a.nt;
import c.f.b.b.g.a.ot;
import c.f.b.b.g.a.q50;
import c.f.b.b.g.a.qq;
import c.f.b.b.g.a.xr;

import com.valrarix.video.downloader.tiktok.App;
import com.valrarix.video.downloader.tiktok.R;

import java.util.Date;
import java.util.Objects;

/**
 * Holds at most one loaded ad with its load time and loading/showing flags. All state is in public
 * fields with no synchronization, so callers and callbacks share it directly.
 */
public class AppOpenAdManager {

    public String adUnitId = "ca-app-pub-0000000000000000/0000000000";

    public a_2 appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    public long loadTime = 0;

    public AppOpenAdManager() {
        // Overwrites the initial adUnitId with the open_app__id string resource. App.app must
        // already be set, or this throws a NullPointerException.
        adUnitId = App.app.getString(R.string.open_app__id);
    }

    /** Check if ad exists and can be shown. */
    public final boolean isAdAvailable() {
        // A loaded ad is treated as expired after four hours.
        return appOpenAd != null && new Date().getTime() - loadTime < 1000 * 60 * 60 * 4;
    }

    /** Request an ad. */
    public final void loadAd(Context context) {

        // While this setting is false nothing is requested, and any ad already held stays as it
        // is.
        if (!BillingPrefs.instance.shouldShowAdsWithoutSubscription()) {
            return;
        }

        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }

        // Set before the request so that a second loadAd call during loading returns early. The
        // two callbacks below clear it, and so does a request that is never sent.
        isLoadingAd = true;
        nt requestBuilder = new nt();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ot request = new ot(requestBuilder);
        String unitId = adUnitId;
        // On success the ad is stored and loadTime is stamped, which starts the four-hour window
        // checked by isAdAvailable().
        a_2.a_3 loadCallback =
                new a_2.a_3() {
                    @Override
                    public void b(Object loadedAd) {
                        appOpenAd = (a_2) loadedAd;
                        isLoadingAd = false;
                        loadTime = (new Date()).getTime();

                        onAdStateChanged();
                    }

                    @Override
                    public void a(m loadAdError) {
                        isLoadingAd = false;
                        onAdStateChanged();
                    }
                };
        o.i(context, "Context cannot be null.");
        o.i(unitId, "adUnitId cannot be null.");
        q50 adapterCreator = new q50();
        aq requestConverter = aq.a;
        try {
            bq adConfig = bq.E();
            ar clientApi = cr.f.b;
            Objects.requireNonNull(clientApi);
            xr adManager = (xr) new qq(clientApi, context, adConfig, unitId, adapterCreator).d(context, false);
            hq adOption = new hq(1);
            // When d(...) returns null, no request is sent, neither callback runs and loading ends.
            if (adManager != null) {
                adManager.r1(adOption);
                adManager.V1(new kk(loadCallback, unitId));
                adManager.c0(requestConverter.a(context, request));
            } else {
                isLoadingAd = false;
            }
        } catch (RemoteException e) {
            // The exception is logged and not rethrown, neither callback runs and loading ends.
            l.B4("#007 Could not call remote method.", e);
            isLoadingAd = false;
        }
    }

    /**
     * Called after every load result and show-state change. It is empty here.
     */
    public final void onAdStateChanged() {}

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        // A call while an ad is showing returns without calling the listener.
        if (isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }

        // With no fresh ad, the caller continues at once and a load starts so an ad may be ready
        // next time.
        if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            listener.onComplete();
            loadAd(activity);
            return;
        }

        Log.d("AppOpenAdManager", "Will show ad.");

        // This setting is checked again because it can change after an ad was loaded. Returning
        // here keeps the ad and does not call the listener.
        if (!BillingPrefs.instance.shouldShowAdsWithoutSubscription()) {
            return;
        }

        // b(...) and a() both clear the ad, reset isShowingAd, call the listener and then start
        // the next load. c() only notifies.
        appOpenAd.a(
                new c.f.b.b.a.l() {
                    @Override
                    public void b(c.f.b.b.a.a_2 adError) {
                        if (!BillingPrefs.instance.shouldShowAdsWithoutSubscription()) {
                            return;
                        }
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAd = false;

                        onAdStateChanged();

                        listener.onComplete();
                        // This must run after appOpenAd is cleared. Otherwise isAdAvailable()
                        // would still be true and loadAd would return without loading.
                        loadAd(activity);
                    }

                    @Override
                    public void a() {

                        if (!BillingPrefs.instance.shouldShowAdsWithoutSubscription()) {
                            return;
                        }

                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAd = false;

                        onAdStateChanged();

                        listener.onComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void c() {
                        onAdStateChanged();
                    }
                });
        // Set before b(activity) so that a re-entrant call to showAdIfAvailable is ignored while
        // the ad is up.
        isShowingAd = true;
        appOpenAd.b(activity);
    }

    /**
     * Uses a no-op listener, for callers that do not need to know when the ad flow ends.
     */
    public void showAd(Activity activity) {
        showAdIfAvailable(activity, () -> {});
    }
}
