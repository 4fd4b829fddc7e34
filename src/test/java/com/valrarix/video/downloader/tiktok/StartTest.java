/*
 * Checks the state MainActivity leaves after startMain under Robolectric, and that the bottom tabs
 * swap the shown fragment. The first test asserts in one pass: the home tab and its highlight, a
 * remote-config value, the firstrun flag and event, the first started service, the billing flag
 * and two fields of other start-up objects. The second test clicks download, settings and home in
 * turn.
 */
package com.valrarix.video.downloader.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.billing.BillingPrefs;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valrarix.video.downloader.tiktok.service.CopyTextReceiver;
import com.valrarix.video.downloader.tiktok.ui.fragment.DownloadFragment;
import com.valrarix.video.downloader.tiktok.ui.fragment.HomeFragment;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startOpensHomeWithDefaultsEventsServiceAndChecks() {
        startMain();
        assertTrue(current() instanceof HomeFragment);
        // The chosen tab is drawn at alpha 1 and the others at 0.5.
        assertEquals(1f, view(R.id.iv_home).getAlpha(), 0f);
        assertEquals(0.5f, view(R.id.iv_settings).getAlpha(), 0f);
        assertEquals("VideoDownloader", FirebaseRemoteConfig.getInstance().getString("v_u_f_sss"));
        // Read with a default of true, so false proves that start wrote the flag.
        assertFalse(BillingPrefs.instance.prefs.getBoolean("firstrun", true));
        assertTrue(FirebaseAnalytics.getInstance(App.context).a.events.stream().anyMatch(e -> e.name.equals("firstrun")));
        // The oldest service start recorded on the application's shadow.
        Intent service = shadowOf(App.instance).getNextStartedService();
        assertEquals(CopyTextReceiver.class.getName(), service.getComponent().getClassName());
        assertTrue(BillingPrefs.instance.isBillingEnabled());
        assertEquals(-1, c.f.b.c.a_2.a.f.zza().startedUpdateType);
        assertFalse(((App) App.instance).appOpenAdManager.isLoadingAd);
    }

    @Test
    public void tabsSwitchFragmentsAndHighlightTheChosenTab() {
        startMain();
        click(R.id.ll_download_select);
        assertTrue(current() instanceof DownloadFragment);
        assertEquals(1f, view(R.id.tv_download).getAlpha(), 0f);
        // Tab text follows the same 1 and 0.5 rule as the icons.
        assertEquals(0.5f, view(R.id.tv_home).getAlpha(), 0f);
        click(R.id.ll_settings);
        assertTrue(current() instanceof app.ui.dialog2.SettingsFragment);
        click(R.id.ll_home_select);
        assertTrue(current() instanceof HomeFragment);
        assertEquals(1f, view(R.id.tv_home).getAlpha(), 0f);
    }
}
