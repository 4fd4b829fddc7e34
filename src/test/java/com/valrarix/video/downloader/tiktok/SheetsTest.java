/*
 * Exercises MainActivity's rate-app and remove-ads bottom sheets under Robolectric. The rate flow
 * opens the sheet from home or settings, taps stars with real touch events, types a comment and
 * confirms. It then waits until the local server has received the feedback form, and checks the
 * form's fields and whether the store was opened. The ads flow stores a download count, calls
 * checkAndShowBottomSheetFragment and dismisses the sheet through each of its buttons. Sheets are
 * looked up by their class-name tag and must be gone after every action.
 */
package com.valrarix.video.downloader.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.billing.BillingPrefs;
import app.ui.dialog2.AdsSheetFragment;
import app.ui.dialog2.RateAppFragment;

import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;

import java.util.Map;

import org.junit.Test;

import ui.ratingbar.RatingBarView;

public class SheetsTest extends AppTestBase {

    /**
     * Gives null when no fragment carries that tag, which is how the tests see a dismissed sheet.
     */
    private Fragment sheet(Class<?> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private void clickIn(Fragment sheet, int id) {
        // performClick is true only when a click listener ran, so a view with no handler fails
        // here; idle then runs whatever the click posted.
        assertTrue(sheet.getView().findViewById(id).performClick());
        idle();
    }

    /** Taps the middle of the given star (1-based) on the sheet's rating bar. */
    private static void tapStar(RatingBarView bar, int star) {
        // Stars are 1-based while children are 0-based, so star 3 is child 2.
        View v = bar.getChildAt(star - 1);
        // Child bounds are in the bar's coordinates, the same space that dispatchTouchEvent on the
        // bar expects, so x is the star's horizontal middle.
        float x = (v.getLeft() + v.getRight()) / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time make a tap with no move.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, v.getHeight() / 2f, 0));
        }
        idle();
    }

    private RateAppFragment rate(String comment, int... stars) {
        RateAppFragment rate = (RateAppFragment) sheet(RateAppFragment.class);
        // Each sheet must open with no stars, so the taps alone set the rating.
        assertEquals(0f, rate.ratingBar.getRating(), 0f);
        for (int star : stars) {
            tapStar(rate.ratingBar, star);
        }
        rate.commentInput.setText(comment);
        clickIn(rate, R.id.tv_confirm);
        // Waits for exactly one form, so this helper can confirm only once per test.
        waitFor(() -> server.feedback.size() == 1);
        assertNull(sheet(RateAppFragment.class));
        return rate;
    }

    @Test
    public void highRatingSendsFeedbackAndOpensTheStore() {
        startMain();
        click(R.id.iv_rate_the_app);
        // Leading and trailing spaces and the newline are trimmed from the comment, and 4 stars is
        // sent as the float text 4.0.
        rate("  great app \n", 4);
        Map<String, String> form = server.feedback.get(0);
        assertEquals("addDataSssTik", form.get("action"));
        assertEquals("sssTik", form.get("app"));
        assertEquals("great app", form.get("comment"));
        assertEquals("4.0", form.get("rate"));
        // Two-digit time fields joined by colons, then a space, then a dotted date ending in a
        // four-digit year.
        assertTrue(form.get("date").matches("\\d\\d:\\d\\d:\\d\\d \\d\\d\\.\\d\\d\\.\\d{4}"));
        assertTrue(!form.get("device_info").isEmpty());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // A high rating stores -1 under KEY_NEXT_RATE; the low rating below leaves the default 0.
        assertEquals(-1L, BillingPrefs.instance.prefs.getLong("KEY_NEXT_RATE", 0));
    }

    @Test
    public void lowRatingOnlySendsFeedbackAndCloseOrLaterDismiss() {
        startMain();
        // Drops the intents from start, so the null check below sees only what the rating started.
        shadowOf(activity).clearNextStartedActivities();
        click(R.id.ll_settings);
        click(R.id.rl_rate_the_app);
        // three stars, one, then a tap on the lone first star clears it
        rate("", 3, 1, 1);
        // The cleared bar is still sent, as 0.0.
        assertEquals("0.0", server.feedback.get(0).get("rate"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0L, BillingPrefs.instance.prefs.getLong("KEY_NEXT_RATE", 0));
        // Each way out is tried on a freshly opened sheet, and only the sheet's disappearance is
        // checked.
        for (int id : new int[] {R.id.item_view_close, R.id.tv_ask_me_later}) {
            click(R.id.rl_rate_the_app);
            clickIn(sheet(RateAppFragment.class), id);
            assertNull(sheet(RateAppFragment.class));
        }
    }

    @Test
    public void adsSheetOnTheFifthDownloadClosesOrOpensBilling() {
        startMain();
        for (int id : new int[] {R.id.item_view_close, R.id.tv_remove_ads}) {
            // commit writes synchronously, so the check reads 4. The count is reset before each
            // pass so that both passes start from the same value.
            BillingPrefs.instance.prefsEditor.putLong("KEY_CONT_DOWNLOADED_FILES", 4).commit();
            activity.checkAndShowBottomSheetFragment();
            idle();
            clickIn(sheet(AdsSheetFragment.class), id);
            assertNull(sheet(AdsSheetFragment.class));
        }
        // Read once after both passes: the first started activity must be billing, so the close
        // pass started no activity before it.
        Intent billing = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        // the sixth download, and a fifth while ads are off, show nothing
        activity.checkAndShowBottomSheetFragment();
        BillingPrefs.instance.setShowAdsWithoutSubscription(false);
        BillingPrefs.instance.prefsEditor.putLong("KEY_CONT_DOWNLOADED_FILES", 9).commit();
        activity.checkAndShowBottomSheetFragment();
        idle();
        assertNull(sheet(AdsSheetFragment.class));
    }
}
