/*
 * Persists three boolean flags in a private SharedPreferences file named by the app_name string,
 * behind one shared instance. Each getter reads with a fixed default: billing and ads without
 * subscription default to true, analytics logging to false. Each setter writes through the single
 * reused editor with commit, which writes synchronously before returning.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valrarix.video.downloader.tiktok.App;
import com.valrarix.video.downloader.tiktok.R;

public class BillingPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Built when the class initializes, so App.instance must already hold a context the first time
     * any code touches BillingPrefs.
     */
    public static BillingPrefs instance = new BillingPrefs();

    public BillingPrefs() {
        prefs = App.instance.getSharedPreferences(App.instance.getString(R.string.app_name),
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
     }

    public boolean isBillingEnabled() {
        boolean prefs_= prefs.getBoolean("KEY_IS_DO_BILLING", true);

        Log.d("Billing_", "setShowAds  "+prefs_);
        return prefs_;
    }

    public void setBillingEnabled(boolean billingShouldBeEnabled) {
        prefsEditor.putBoolean("KEY_IS_DO_BILLING", billingShouldBeEnabled).commit();
    }

    public boolean shouldShowAdsWithoutSubscription() {
        return prefs.getBoolean("KEY_SHOW_ADS_NOT_SUBSCRIBE_BILLING", true);
    }

    public void setShowAdsWithoutSubscription(boolean showAdsWithoutSubscription) {
        prefsEditor.putBoolean("KEY_SHOW_ADS_NOT_SUBSCRIBE_BILLING", showAdsWithoutSubscription).commit();
    }

    public boolean isLogAnalyticsEnabled() {
        return prefs.getBoolean("KEY_LOG_ANAL_ENABLE", false);
    }

    public void setLogAnalyticsEnabled(boolean logAnalyticsEnabled) {
        prefsEditor.putBoolean("KEY_LOG_ANAL_ENABLE", logAnalyticsEnabled).commit();
    }
}
