/*
 * Sets up process-wide statics when the application starts. Four fields name the same object or
 * its context, the analytics entry point is fetched once, and one app-open ad manager is made for
 * the whole process.
 */
package com.valrarix.video.downloader.tiktok;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import com.valrarix.video.downloader.tiktok.ads.AppOpenAdManager;

/**
 * The application: keeps itself and its context where the rest of the app reads them, the Google
 * Analytics entry point with its tracker, and the app-open ad manager.
 */
public class App extends Application {
    /**
     * All of these are null until onCreate runs, and content providers are created before it, so
     * their code cannot rely on them.
     */
    public static App instance;
    public static App app;
    public static Context context;
    public static Context appContext;
    public static GoogleAnalytics analytics;
    /**
     * Made from R.xml.global_tracker on first use, in MainActivity.sendAnalyticsGoogle.
     */
    public static Tracker tracker;

    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app = this;
        context = getApplicationContext();
        appContext = context;
        analytics = GoogleAnalytics.getInstance(this);
        appOpenAdManager = new AppOpenAdManager();
    }
}
