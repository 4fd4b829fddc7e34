/*
 * Robolectric tests of the author web page and the video player. Each screen is built either from
 * the intent the Downloads list actually started, through DownloadsTest's helpers, or from a
 * hand-made intent that covers missing or bad extras. The web checks use the WebView shadow's
 * loaded URL, client and history, and the player checks use the VideoView shadow and the texts on
 * screen.
 */
package com.valrarix.video.downloader.tiktok;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.ui.activity.VideoActivity;
import com.valrarix.video.downloader.tiktok.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class ScreensTest extends AppTestBase {

    private Intent fromVideoList(int id) throws Exception {
        // Opens the Downloads tab and taps a view in the first video row; for the menu button it
        // also taps open author. It returns the started intent, so the screen under test gets
        // exactly what the list sends.
        startMain();
        click(R.id.ll_download_select);
        DownloadsTest.clickRow(activity, 0, 0, id);
        if (id == R.id.item_view_menu) DownloadsTest.clickDialog(R.id.bt_open_author);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean shows(View v, String text) {
        // Depth-first search of the view tree for a TextView whose text equals the string exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static void back(WebActivity web) {
        // Both key down and key up are sent, as a real press would.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void authorPageLoadsTheProfileFiltersLinksAndWalksBack() throws Exception {
        DownloadsTest.save("1", true, false);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, fromVideoList(R.id.item_view_menu)).setup().get();
        WebView page = web.webView;
        // The profile URL is built from the unique id "ann".
        assertEquals("https://www.tiktok.com/@ann", shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Links on the site, with or without "www", load in the page (false). Any other host is
        // blocked (true), even when its path contains the site's name.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://www.tiktok.com/@bob/video/2"));
        assertFalse(client.shouldOverrideUrlLoading(page, "https://tiktok.com/@bob"));
        assertTrue(client.shouldOverrideUrlLoading(page, "https://ads.example/tiktok.com"));
        // With two history entries, the first back goes to the earlier page and the activity stays
        // open; the second back, with no history left, finishes it.
        shadowOf(page).pushEntryToHistory("https://www.tiktok.com/@ann");
        shadowOf(page).pushEntryToHistory("https://www.tiktok.com/@bob");
        back(web);
        assertEquals("https://www.tiktok.com/@ann", page.getUrl());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void authorPageWithoutAnIdSaysBadLinkAndCloses() {
        // A missing extra and an empty one must each finish the activity without loading anything.
        // Each shows a toast, hence two in all.
        for (String id : new String[] {null, ""}) {
            Intent intent = new Intent(App.context, WebActivity.class);
            if (id != null) intent.putExtra("author_id", id);
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertTrue(web.isFinishing());
            assertNull(shadowOf(web.webView).getLastLoadedUrl());
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Bad link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoPlayerPlaysTheRowsFile() throws Exception {
        VideoModel saved = DownloadsTest.save("1", true, false);
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, fromVideoList(R.id.parent_video_item)).setup().get();
        assertEquals(saved.local_url_video, shadowOf(player.videoView).getVideoPath());
        // The player is given the row's file and started.
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
    }

    @Test
    public void videoPlayerExplainsAMissingFile() {
        // Each case has its own message: no extra, an empty one, and a path to a file that does
        // not exist. The message also serves as the assertion text.
        String[][] cases = {{null, "Empty path to file"}, {"", "Uri is empty"}, {"/none.mp4", "File not exist"}};
        for (String[] c : cases) {
            Intent intent = new Intent(App.context, VideoActivity.class);
            if (c[0] != null) intent.putExtra("uri", c[0]);
            VideoActivity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
            idle();
            assertTrue(c[1], shows(player.getWindow().getDecorView(), c[1]));
            assertNull(shadowOf(player.videoView).getVideoPath());
        }
    }
}
