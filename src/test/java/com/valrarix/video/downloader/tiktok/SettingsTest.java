/*
 * Drives MainActivity's settings screen under Robolectric through AppTestBase's startMain, click
 * and view helpers. The first test clicks each settings row in turn and checks what that click
 * produced: a started intent, a shown dialog or an added sheet. It then turns billing off and
 * shows the screen again. The second test turns analytics logging on before start and follows the
 * firstrun event into the analytics recorder, the tracker and the stored log. It then opens the
 * log dialog with title taps and works its checkbox and clear button.
 */
package com.valrarix.video.downloader.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.billing.BillingPrefs;
import app.ui.dialog.FaqDialog;
import app.ui.dialog.LogDialog;
import app.ui.dialog2.RateAppFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTestBase {

    /**
     * Started intents form a queue: each call removes the oldest unread one and gives null once
     * none is left, so each row's click must be followed by exactly one read.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        startMain();
        click(R.id.ll_settings);
        assertEquals(View.VISIBLE, view(R.id.button_remove_ads).getVisibility());
        click(R.id.rl_how_it_work);
        // Only the prefix is pinned, so any YouTube watch link passes.
        assertTrue(started().getDataString().startsWith("https://www.youtube.com/watch"));
        click(R.id.rl_privacy_policy);
        assertEquals("https://downloader.example/privacy", started().getDataString());
        click(R.id.rl_share_with_friends);
        // The started intent is a chooser, and the share intent itself sits in EXTRA_INTENT, where
        // Intent.createChooser puts it.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + activity.getPackageName()));
        click(R.id.rl_feedback);
        assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());
        click(R.id.button_remove_ads);
        assertEquals(BillingActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.rl_faq);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FaqDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.rl_rate_the_app);
        // Sheets are added with their class name as tag, so a non-null lookup means the rate sheet
        // was added.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(RateAppFragment.class.getName()) != null);
        // billing off: the remove-ads button is hidden when the screen is shown again
        BillingPrefs.instance.setBillingEnabled(false);
        // Going to home and back is what shows the settings screen again.
        click(R.id.ll_home_select);
        click(R.id.ll_settings);
        assertEquals(View.GONE, view(R.id.button_remove_ads).getVisibility());
    }

    /**
     * Clicks the settings title the given number of times, then moves the main looper clock on by
     * three seconds. Any work the taps posted with a delay has then run before the caller looks
     * for a dialog.
     */
    private void tapTitle(int times) {
        for (int i = 0; i < times; i++) {
            click(R.id.tv_title_settings);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    @Test
    public void analyticsReachStandInsAndTheLogShowsInTheTenTapDialog() {
        // Set before startMain so that the firstrun event sent at start is also written to the
        // stored log.
        BillingPrefs.instance.setLogAnalyticsEnabled(true);
        startMain();
        // Index 0 holds only if firstrun is the first event recorded after start.
        FirebaseAnalytics.Event event = FirebaseAnalytics.getInstance(App.context).a.events.get(0);
        assertEquals("firstrun", event.name);
        assertEquals("true", event.params.getString("firstrun"));
        // The same event as a tracker hit: &ec, &ea and &el carry category, action and label.
        Map<String, String> hit = App.tracker.hits.get(0);
        assertEquals("system", hit.get("&ec"));
        assertEquals("firstrun", hit.get("&ea"));
        assertEquals("true", hit.get("&el"));
        // Log entries join category, action and label with " :: ", here system :: firstrun ::
        // true.
        String log = BillingPrefs.instance.prefs.getString("KEY_LOG_ANAL", "");
        assertTrue(log.contains("system :: firstrun :: true"));

        click(R.id.ll_settings);
        // Nine taps open nothing, so the dialog needs at least ten taps.
        tapTitle(9);
        assertNull(ShadowDialog.getLatestDialog());
        tapTitle(10);
        LogDialog dialog = (LogDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the stored log text unchanged.
        assertEquals(log, ((TextView) dialog.findViewById(R.id.tv_show_log)).getText().toString());

        CheckBox box = dialog.findViewById(R.id.cb);
        // The checkbox mirrors the logging flag, and a click writes the flag back as off.
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(BillingPrefs.instance.isLogAnalyticsEnabled());
        // With logging off the event still reaches the tracker, giving 2 hits (firstrun plus this
        // one), but the stored log keeps its old text.
        MainActivity.sendAnalyticsGoogle("a", "b", "c");
        assertEquals(2, App.tracker.hits.size());
        assertEquals(log, BillingPrefs.instance.prefs.getString("KEY_LOG_ANAL", ""));

        // Clear empties the log without turning logging back on.
        dialog.findViewById(R.id.tv_clear).performClick();
        assertEquals("", BillingPrefs.instance.prefs.getString("KEY_LOG_ANAL", ""));
        assertFalse(BillingPrefs.instance.isLogAnalyticsEnabled());
    }
}
