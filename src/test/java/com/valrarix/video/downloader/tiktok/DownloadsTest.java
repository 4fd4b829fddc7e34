/*
 * Robolectric tests of the Downloads tab. Records are written to the default Realm along with
 * empty local files, the main activity is started, and each page's list is reached through the
 * pager. The tests then check the rows, the empty placeholders, the rate sheet, the row menus and
 * the audio player against the stored records and files. ScreensTest also calls the static
 * helpers, so their order of steps (switch page, idle, then look up the child view) matters to
 * both classes.
 */
package com.valrarix.video.downloader.tiktok;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.audio.AudioPlayer;
import app.billing.BillingPrefs;
import app.ui.dialog.PlayerDialog;
import app.ui.dialog2.RateAppFragment;

import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.ui.activity.VideoActivity;
import com.valrarix.video.downloader.tiktok.ui.activity.WebActivity;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class DownloadsTest extends AppTestBase {

    /** A history record as Home saves it, with the chosen local files created. */
    static VideoModel save(String id, boolean video, boolean audio) throws Exception {
        // Field values are chosen so they differ. author_id is "7" plus the id, while
        // author_unique_id is "ann", so a later check on "ann" shows which of the two was passed
        // on. A local path is set only when asked for, and a record with no path for a kind is
        // left off that page.
        VideoModel m = new VideoModel();
        m.url_video = link("ann", id);
        m.author_id = "7" + id;
        m.author_unique_id = "ann";
        m.description = "clip " + id;
        if (video) m.local_url_video = file(id + ".mp4");
        if (audio) m.music_link_local = file(id + ".mp3");
        // The write is asynchronous, so idle() runs before returning: the copy has then been
        // applied and the lists have reacted by the time a test asserts on them.
        Realm.getDefaultInstance().executeTransactionAsync(realm -> realm.copyToRealmOrUpdate(m), null, null);
        idle();
        return m;
    }

    static String file(String name) throws Exception {
        // Files go under the app's external files directory and are created empty, so later
        // exists() checks can tell whether a delete removed them.
        File f = new File(App.context.getExternalFilesDir(null), name);
        new FileOutputStream(f).close();
        return f.getPath();
    }

    /** The list of a Downloads page (0 video, 1 audio). */
    static RecyclerView list(Activity a, int page) {
        ViewPager pager = a.findViewById(R.id.pager);
        // The page is selected and the looper idled before the lookup, so the pager has laid the
        // page out. The lookup by child index assumes the children are in page order.
        pager.setCurrentItem(page);
        idle();
        return pager.getChildAt(page).findViewById(R.id.recycler_video);
    }

    static void clickRow(Activity a, int page, int row, int id) {
        // performClick returns false when no click listener is set, so the assertion catches a row
        // view whose handler is missing.
        assertTrue(list(a, page).getChildAt(row).findViewById(id).performClick());
        idle();
    }

    static void clickDialog(int id) {
        // Acts on the most recently shown dialog, so it must follow the click that opened the
        // intended dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(id).performClick());
        idle();
    }

    static void later(long ms) {
        // Advances the main looper's clock by ms, so tasks posted with delays up to that long run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View placeholder(int page) {
        // The placeholder is looked up in the list's parent, next to the list.
        return ((View) list(activity, page).getParent()).findViewById(R.id.tv_this_folder_is_empty);
    }

    private boolean empty(int page) {
        // A page counts as empty only when it has no rows and its placeholder is visible, so a
        // placeholder left showing over rows, or rows with no placeholder, fail.
        return list(activity, page).getChildCount() == 0 && placeholder(page).isShown();
    }

    private Intent started() {
        // Takes the next intent the activity started; each call uses one up, so calls must follow
        // the order of starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the Downloads tab (again) and returns the rate sheet shown 250 ms later, if any. */
    private DialogFragment reopen() {
        // Leaving for Home and coming back makes the Downloads tab load again. The rate sheet
        // appears after a delay, hence the 250 ms clock advance before the lookup by class name
        // tag; the result is null when no sheet was added.
        click(R.id.ll_home_select);
        click(R.id.ll_download_select);
        later(250);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(RateAppFragment.class.getName());
    }

    private static String shown(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesListRecordsShowPlaceholdersAndFollowChanges() throws Exception {
        save("1", true, false);
        startMain();
        click(R.id.ll_download_select);
        // Record 1 has only a video file, so it is listed on page 0 while the audio page stays
        // empty.
        TextView row = list(activity, 0).getChildAt(0).findViewById(R.id.item_description);
        assertEquals("clip 1", row.getText().toString());
        assertTrue(empty(1));
        // Saving while the tab is open must update both lists without a reload. Record 2 has both
        // files, giving two video rows and one audio row.
        save("2", true, true);
        assertEquals(2, list(activity, 0).getChildCount());
        assertEquals(1, list(activity, 1).getChildCount());
        assertFalse(empty(1));
        // Deleting every record in history() empties both pages through the same change updates.
        Realm.getDefaultInstance().executeTransactionAsync(realm -> history().forEach(VideoModel::deleteFromRealm), null, null);
        idle();
        assertTrue(empty(0) && empty(1));
        save("3", false, true);
        // The first pages' placeholders are kept so that, after reopen() builds new pages, the old
        // views can be checked.
        View oldVideoPlaceholder = placeholder(0);
        View oldAudioPlaceholder = placeholder(1);
        reopen();
        // Record 3 has only audio, so the rebuilt video page is empty and the audio page has one
        // row.
        assertTrue(empty(0));
        assertEquals(1, list(activity, 1).getChildCount());
        // The pages left behind are no longer told of changes.
        Realm.getDefaultInstance().executeTransactionAsync(realm -> history().forEach(VideoModel::deleteFromRealm), null, null);
        save("4", true, false);
        // After clearing and saving the video-only record 4, a page still listening would hide its
        // video placeholder and show its audio one. The old views instead keep VISIBLE and GONE
        // from before.
        assertEquals(View.VISIBLE, oldVideoPlaceholder.getVisibility());
        assertEquals(View.GONE, oldAudioPlaceholder.getVisibility());
    }

    @Test
    public void ratePromptAfterAnEvenCountAtMostOnceADay() throws Exception {
        // Two records are stored before start, so the first visit to the tab shows the sheet.
        save("1", true, false);
        save("2", true, false);
        startMain();
        reopen().dismiss();
        idle();
        // KEY_NEXT_RATE then holds the time the sheet was shown, which must be within the last
        // minute. A second visit the same day gets no sheet.
        long shown = BillingPrefs.instance.prefs.getLong("KEY_NEXT_RATE", 0);
        assertTrue(System.currentTimeMillis() - shown < 60000);
        assertNull(reopen());
        // Moving that time back one day (86,400,000 ms) lifts the same-day limit. After that, a
        // third record brings no sheet, but two more audio-only records do.
        BillingPrefs.instance.prefsEditor.putLong("KEY_NEXT_RATE", shown - 86400000L).commit();
        save("3", true, false);
        assertNull(reopen());
        save("4", false, true);
        save("5", false, true);
        assertNotNull(reopen());
    }

    @Test
    public void videoRowPlaysAndItsMenuOpensAuthorSharesAndDeletes() throws Exception {
        // Record 1 has only a video file and record 2 has both; the first row of the video page is
        // record 1.
        VideoModel only = save("1", true, false);
        VideoModel both = save("2", true, true);
        startMain();
        click(R.id.ll_download_select);
        // Tapping the row body starts VideoActivity with the local video path in the "uri" extra.
        clickRow(activity, 0, 0, R.id.parent_video_item);
        Intent play = started();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(only.local_url_video, play.getStringExtra("uri"));
        clickRow(activity, 0, 0, R.id.item_view_menu);
        clickDialog(R.id.bt_open_author);
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The author page gets author_unique_id ("ann"), not author_id ("71").
        assertEquals("ann", web.getStringExtra("author_id"));
        clickDialog(R.id.bt_share);
        // Sharing starts a chooser whose EXTRA_INTENT holds the send intent; its stream must point
        // at record 1's video file.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("1.mp4"));
        clickRow(activity, 0, 0, R.id.item_view_menu);
        clickDialog(R.id.bt_delete);
        // Deletion completes after a delay, so the clock moves 200 ms before the check. A record
        // with only a video loses its database entry and its file.
        later(200);
        assertFalse(history().contains(only) || new File(only.local_url_video).exists());
        // The path is read before deleting, because the test then expects the field to be empty.
        String video = both.local_url_video;
        clickRow(activity, 0, 0, R.id.item_view_menu);
        clickDialog(R.id.bt_delete);
        later(200);
        // Record 2 also has audio, so deleting its video keeps the record with an empty video path
        // while the file is still removed.
        assertTrue(history().contains(both) && both.local_url_video.isEmpty() && !new File(video).exists());
        assertTrue(empty(0));
        assertEquals(1, list(activity, 1).getChildCount());
    }

    @Test
    public void audioRowIsHighlightedAndPlaysItsMenuOpensAuthorSharesAndDeletes() throws Exception {
        // The MediaPlayer shadow needs media info for the data source: 9000 ms long with no
        // preparation delay, which the dialog later shows as "9.00".
        VideoModel both = save("1", true, true);
        String music = both.music_link_local;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.context, Uri.parse(music)),
                new ShadowMediaPlayer.MediaInfo(9000, 0));
        startMain();
        click(R.id.ll_download_select);
        // Tapping an audio row marks it with the red-bordered background and opens PlayerDialog
        // with playback running.
        clickRow(activity, 1, 0, R.id.parent_video_item);
        View item = list(activity, 1).getChildAt(0).findViewById(R.id.cv_item_sound);
        assertEquals(R.drawable.bd_red_around_bg, shadowOf(item.getBackground()).getCreatedFromResId());
        Dialog player = ShadowDialog.getLatestDialog();
        assertTrue(player instanceof PlayerDialog && AudioPlayer.isPlaying());
        // Forward and back each move the position by 1000 ms: from at, forward gives at + 1000 and
        // back returns to at.
        int at = AudioPlayer.getPosition();
        clickDialog(R.id.iv_go_play_stop);
        assertEquals(at + 1000, AudioPlayer.getPosition());
        clickDialog(R.id.iv_back_play_stop);
        assertEquals(at, AudioPlayer.getPosition());
        // Once iv_stop_play has paused playback, forward leaves the position where it was.
        clickDialog(R.id.iv_stop_play);
        clickDialog(R.id.iv_go_play_stop);
        assertEquals(at, AudioPlayer.getPosition());
        SeekBar bar = player.findViewById(R.id.seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The drag is replayed through the bar's own listener (start, progress 5000, stop). The
        // player is sought to 5000 ms, and the labels show seconds with two decimals.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(5000);
        drag.onStopTrackingTouch(bar);
        later(500);
        assertEquals(5000, AudioPlayer.getPosition());
        assertEquals("5.00", shown(player, R.id.tv_current_position));
        assertEquals("9.00", shown(player, R.id.tv_total_sound));
        // The same button resumes playback when pressed again.
        clickDialog(R.id.iv_stop_play);
        assertTrue(AudioPlayer.isPlaying());
        // Closing the dialog both hides it and stops playback.
        clickDialog(R.id.item_view_close);
        assertFalse(player.isShowing() || AudioPlayer.isPlaying());
        // A paused player is released on close too.
        clickRow(activity, 1, 0, R.id.parent_video_item);
        // The player is captured before closing so its state can be read afterwards; END is the
        // shadow's state after release().
        MediaPlayer paused = AudioPlayer.player;
        clickDialog(R.id.iv_stop_play);
        clickDialog(R.id.item_view_close);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        // The audio row's menu works like the video one but shares the .mp3 file.
        clickRow(activity, 1, 0, R.id.item_view_menu);
        clickDialog(R.id.bt_open_author);
        assertEquals("ann", started().getStringExtra("author_id"));
        clickDialog(R.id.bt_share);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("1.mp3"));
        clickRow(activity, 1, 0, R.id.item_view_menu);
        clickDialog(R.id.bt_delete);
        later(200);
        // Deleting the audio keeps the record because it still has a video; the mp3 file is
        // removed and the video page keeps its row.
        assertTrue(history().contains(both) && both.music_link_local.isEmpty() && !new File(music).exists());
        assertTrue(empty(1));
        assertEquals(1, list(activity, 0).getChildCount());
    }
}
