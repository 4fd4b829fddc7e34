/*
 * Robolectric tests of the Home tab against a local HTTP server. A link reaches the field from the
 * clipboard or through paste, and a lookup posts a signed form to the fetch endpoint and fills the
 * preview. Each download button then saves the served file and one history record. The ads sheet,
 * share and delete, error views and the other header buttons are checked too. Most tests begin
 * with lookUp(), which relies on the clipboard link being put in the field when the main activity
 * starts.
 */
package com.valrarix.video.downloader.tiktok;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.billing.BillingPrefs;
import app.ui.dialog.FaqDialog;
import app.ui.dialog2.AdsSheetFragment;
import app.ui.dialog2.RateAppFragment;

import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;
import com.valrarix.video.downloader.tiktok.ui.activity.TrendingActivity;
import com.valrarix.video.downloader.tiktok.ui.fragment.HomeFragment;
import com.valrarix.video.downloader.tiktok.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;

public class HomeTest extends AppTestBase {
    /**
     * The link is built from author "author" and video id "123", which is the id the served bodies
     * in assertServed name.
     */
    private static final String LINK = link("author", "123");
    /**
     * Preference key of the download counter that decides when the ads sheet appears.
     */
    private static final String ADS_COUNT = "KEY_CONT_DOWNLOADED_FILES";

    private HomeFragment home() {
        return (HomeFragment) current();
    }

    private HomeFragment lookUp() {
        // The link is copied before start so the field is already filled, as the first test
        // checks.
        copy(LINK);
        startMain();
        click(R.id.button_download);
        // The lookup does not finish within the click, so the test waits until the preview is
        // visible.
        waitFor(() -> home().download_preview.getVisibility() == View.VISIBLE);
        return home();
    }

    /** Clicks a download button, waits for the banner, which hides after 2.7 s; gives the one record. */
    private VideoModel download(int button) {
        click(button);
        waitFor(() -> home().ll_download_success.getVisibility() == View.VISIBLE);
        // The success banner is hidden after 2.7 s, so advancing the clock by 2700 ms must hide
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals(View.GONE, home().ll_download_success.getVisibility());
        List<VideoModel> saved = history();
        assertEquals(1, saved.size());
        return saved.get(0);
    }

    private static void assertServed(String kind, String path) throws IOException {
        // The server sends one line for the kind, repeated 2000 times. For "nowatermark" a line is
        // 25 characters, so the file must be exactly 50,000 bytes, and a short or mixed file
        // fails.
        assertEquals((kind + " of video 123\n").repeat(2000), new String(Files.readAllBytes(Paths.get(path)), UTF_8));
    }

    private boolean adsSheetShown() {
        return activity.getSupportFragmentManager().findFragmentByTag(AdsSheetFragment.class.getName()) != null;
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linkFieldTakesValidLinksFromClipboardAndHintsAtOtherText() {
        // A valid link on the clipboard fills the field at start and enables download.
        copy(LINK);
        startMain();
        HomeFragment home = home();
        assertEquals(LINK, home.edit_url.getText().toString());
        assertTrue(home.button_download.isEnabled());
        // Pasting text that is not a link leaves the field empty and disables download.
        copy("some text");
        click(R.id.button_paste);
        assertEquals("", home.edit_url.getText().toString());
        assertFalse(home.button_download.isEnabled());
        // Any typed text enables download and shows the preview progress with the no_downloading
        // message.
        home.edit_url.setText("some text");
        assertTrue(home.button_download.isEnabled());
        assertEquals(View.VISIBLE, home.progress_preview_download.getVisibility());
        assertEquals(activity.getString(R.string.no_downloading), home.tv_text_downloading.getText().toString());
    }

    @Test
    public void lookupSendsSignedRequestAndShowsPreview() throws Exception {
        HomeFragment home = lookUp();
        // The server answers only a valid signature (tt) of id and ts.
        Map<String, String> form = server.lastFetch;
        // id is the full link as typed, and locale is "en".
        assertEquals(LINK, form.get("id"));
        assertEquals("en", form.get("locale"));
        assertEquals(LocalServer.sha256(LINK + form.get("ts")), form.get("tt"));
        // ts counts minutes since the epoch and may be off by one. At 1,800,000 ms (minute 30),
        // values 29 to 31 pass.
        assertEquals(System.currentTimeMillis() / 60000, Long.parseLong(form.get("ts")), 1);
        // The User-Agent joins client name and version, the device IP address and the package name
        // with slashes.
        assertEquals("VideoDownloader/1.54/" + Utils.getIPAddress(true) + "/(com.valrarix.video.downloader.tiktok)", form.get("User-Agent"));
        assertEquals("YOUR_API_SECRET", form.get("Authorization"));
        assertEquals("Video 123 by @author", home.item_title.getText().toString());
        assertEquals("author", home.item_description.getText().toString());
        assertEquals("1", home.tv_count_showing.getText().toString());
        assertEquals("0", home.tv_count_likes.getText().toString());
        // The duration is shown in seconds with two decimals.
        assertEquals("11.50 sec", home.item_time.getText().toString());
        assertEquals(View.VISIBLE, home.bt_download_witchout_watermark.getVisibility());
        assertEquals(View.VISIBLE, home.bt_download_audio_mp3.getVisibility());
        assertEquals(View.VISIBLE, home.buttons_download_preview.getVisibility());
        // The thumbnail loads after the text, so the test waits for it.
        waitFor(() -> home.item_view.getDrawable() != null);
    }

    @Test
    public void lookupErrorsShowErrorViewAndNoNetworkShowsToast() {
        startMain();
        HomeFragment home = home();
        // Three failures must each show the error view: a link the server does not know, a missing
        // fetch endpoint, and a stopped server.
        home.edit_url.setText("https://www.tiktok.com/unknown");
        click(R.id.button_download);
        waitFor(() -> home.error_view.getVisibility() == View.VISIBLE);
        server.http.removeContext("/1/fetch");
        home.edit_url.setText(LINK);
        click(R.id.button_download);
        waitFor(() -> home.error_view.getVisibility() == View.VISIBLE);
        server.stop();
        home.edit_url.setText(LINK);
        click(R.id.button_download);
        waitFor(() -> home.error_view.getVisibility() == View.VISIBLE);
        // After an error the preview stays hidden.
        assertEquals(View.GONE, home.download_preview.getVisibility());
        // With no active network, the no_internet toast appears at once, with no wait.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.edit_url.setText(LINK);
        click(R.id.button_download);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsVideoWithAndWithoutWatermarkAndEveryFifthShowsAdsSheet() throws Exception {
        HomeFragment home = lookUp();
        // With the counter at 3, the first download takes it to 4 with no sheet, and the second
        // takes it to 5 and shows the sheet.
        BillingPrefs.instance.prefsEditor.putLong(ADS_COUNT, 3).commit();
        String path = download(R.id.bt_download_witchout_watermark).local_url_video;
        assertServed("nowatermark", path);
        // The progress dialog was shown during the download, and both dialogs are closed
        // afterwards.
        assertTrue(ShadowDialog.getShownDialogs().contains(home.progressAlertDialog));
        assertFalse(home.progressAlertDialog.isShowing() || home.progressDialog.isShowing());
        assertFalse(adsSheetShown());
        // A new lookup brings the buttons back. The watermarked download must go to its own file
        // rather than overwrite the first.
        click(R.id.button_download);
        VideoModel saved = download(R.id.bt_download_witch_watermark);
        assertFalse(path.equals(saved.local_url_video));
        assertServed("watermark", saved.local_url_video);
        assertTrue(adsSheetShown());
    }

    @Test
    public void downloadsAudioAndNoAdsSheetForSubscriber() throws Exception {
        c.c.a.a.a.h_2.setOwnedForTest("remove_all_ads_one_month_0_99_price");
        HomeFragment home = lookUp();
        // At 4, this download would be the fifth, so the missing sheet is due to the subscriber
        // case this test sets up.
        BillingPrefs.instance.prefsEditor.putLong(ADS_COUNT, 4).commit();
        VideoModel saved = download(R.id.bt_download_audio_mp3);
        assertTrue(saved.music_link_local.endsWith(".mp3"));
        assertServed("music", saved.music_link_local);
        // The progress dialog's message ends at 100 percent.
        assertEquals("Progress 100%", home.progressAlertDialog.messageView.getText().toString());
        assertFalse(adsSheetShown());
    }

    @Test
    public void droppedDownloadShowsErrorClosesDialogsAndKeepsNothing() throws Exception {
        HomeFragment home = lookUp();
        // The media handler is replaced with one that declares a body of unstated length, writes
        // 30,000 zero bytes and then throws, so the client sees the connection end partway
        // through.
        server.http.removeContext("/media/");
        server.http.createContext("/media/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[30000]);
            exchange.getResponseBody().flush();
            throw new IOException("connection dropped");
        });
        click(R.id.bt_download_witchout_watermark);
        waitFor(() -> home.error_view.getVisibility() == View.VISIBLE);
        // The failure must close both dialogs, show no success banner and save no record.
        assertFalse(home.progressAlertDialog.isShowing() || home.progressDialog.isShowing());
        assertEquals(View.GONE, home.ll_download_success.getVisibility());
        assertTrue(history().isEmpty());
        // No partial file may remain in the public Movies folder; list() gives null when the
        // folder does not exist.
        String[] movies = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MOVIES).list();
        assertTrue(movies == null || movies.length == 0);
    }

    @Test
    public void downloadFinishedWhileAwayClosesItsDialogs() {
        HomeFragment home = lookUp();
        click(R.id.bt_download_witchout_watermark);
        // The activity is stopped while the download runs. The dialogs must close even though the
        // activity is not visible, and stay closed once it is back.
        controller.pause().stop();
        waitFor(() -> !home.progressAlertDialog.isShowing() && !home.progressDialog.isShowing());
        controller.start().resume();
        idle();
        assertFalse(home.progressAlertDialog.isShowing() || home.progressDialog.isShowing());
    }

    @Test
    public void sharesDownloadedVideoAndDeletesItsRecord() throws Exception {
        HomeFragment home = lookUp();
        download(R.id.bt_download_witchout_watermark);
        click(R.id.bt_share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The stream is read back through the content resolver to prove the URI gives the
        // downloaded bytes.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(("nowatermark of video 123\n").repeat(2000), new String(in.readAllBytes(), UTF_8));
        }
        // Delete removes the record and resets Home, clearing the link field and hiding the
        // preview.
        click(R.id.bt_delete);
        assertTrue(history().isEmpty());
        assertEquals("", home.edit_url.getText().toString());
        assertEquals(View.GONE, home.download_preview.getVisibility());
        // The next download must not clear Home.
        String next = "https://m.tiktok.com/@oskar_k/video/42?is_from_webapp=1";
        // A second link, pasted and looked up after the delete, must survive its own download.
        copy(next);
        click(R.id.button_paste);
        click(R.id.button_download);
        waitFor(() -> home.download_preview.getVisibility() == View.VISIBLE);
        download(R.id.bt_download_witchout_watermark);
        assertEquals(next, home.edit_url.getText().toString());
        assertEquals(View.VISIBLE, home.download_preview.getVisibility());
        assertEquals(View.VISIBLE, home.buttons_share_preview.getVisibility());
        click(R.id.bt_delete);
        assertTrue(history().isEmpty());
    }

    @Test
    public void otherButtonsOpenStoreTrendingFaqRateShareAndBilling() {
        startMain();
        click(R.id.tv_click_tt);
        // The store page is started from the application object, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK, since it is not an activity.
        Intent store = shadowOf(App.instance).getNextStartedActivity();
        assertEquals("market://details?id=com.zhiliaoapp.musically", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        click(R.id.iv_trade_app);
        assertEquals(TrendingActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.button_remove_ads);
        assertEquals(BillingActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.iv_share);
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // The app share text ends with this package's store details id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.valrarix.video.downloader.tiktok"));
        click(R.id.tv_faq_bt);
        FaqDialog faq = (FaqDialog) ShadowDialog.getLatestDialog();
        View body = faq.view.findViewById(R.id.tv_body_row_faq);
        // Tapping a FAQ title toggles its body open and shut.
        faq.view.findViewById(R.id.tv_title_row_faq).performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        faq.view.findViewById(R.id.tv_title_row_faq).performClick();
        assertEquals(View.GONE, body.getVisibility());
        faq.view.findViewById(R.id.item_view_close).performClick();
        assertFalse(faq.isShowing());
        click(R.id.iv_rate_the_app);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(RateAppFragment.class.getName()));
    }
}
