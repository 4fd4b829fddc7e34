/*
 * Drives the real MainActivity under Robolectric and checks where ad views end up. hasAd matches
 * exactly one i_2 child, the shape showAd leaves behind. Each test starts from the state
 * AppTestBase resets and reads results only after the main looper is idled.
 */
package com.valrarix.video.downloader.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.c.a.a.a.h_2;
import c.f.b.b.a.i_2;

import com.valrarix.video.downloader.tiktok.ads.AppOpenAdManager;
import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends AppTestBase {

    private static boolean hasAd(ViewGroup container) {
        return container.getChildCount() == 1 && container.getChildAt(0) instanceof i_2;
    }

    @Test
    public void appOpenAdIsRequestedOnStartAndGetsNoFill() {
        Robolectric.buildActivity(MainActivity.class).create();
        AppOpenAdManager ads = ((App) App.instance).appOpenAdManager;
        // Checked before idle: the load starts during create, and only running the looper lets it
        // finish.
        assertTrue(ads.isLoadingAd);
        idle();
        assertFalse(ads.isLoadingAd);
        assertNull(ads.appOpenAd);
    }

    @Test
    public void videoAndAudioRowsOneAndEverySixthHoldABanner() {
        // Seven rows, each with both a video and an audio path, so rows 0 to 6 exist in both
        // lists.
        for (int i = 0; i < 7; i++) {
            VideoModel model = new VideoModel();
            model.realmSet$local_url_video("/v" + i);
            model.realmSet$music_link_local("/a" + i);
            Realm.getDefaultInstance().executeTransactionAsync(realm -> realm.copyToRealmOrUpdate(model), null, null);
        }
        startMain();
        click(R.id.ll_download_select);
        int lists = 0;
        for (Fragment page : current().getChildFragmentManager().getFragments()) {
            RecyclerView list = page.getView().findViewById(R.id.recycler_video);
            lists++;
            RecyclerView.Adapter adapter = list.getAdapter();
            assertEquals(7, adapter.getItemCount());
            for (int row : new int[] {0, 1, 2, 6}) {
                // A fresh holder for each row, so each check sees only what binding that row adds.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(holder, row);
                // Rows 1 and 6 must carry exactly one ad view, and rows 0 and 2 none.
                assertEquals(row == 1 || row == 6, hasAd(holder.itemView.findViewById(R.id.ad_view_container)));
            }
        }
        assertEquals(2, lists);
    }

    @Test
    public void homeNativeAndBigBannerAreRemovedWhileASubscriptionIsActive() {
        startMain();
        // Kept as a reference: after the subscription change this same view must be empty, so the
        // ad was detached from it, not merely left out of a new screen.
        ViewGroup big = view(R.id.big_banner_container);
        assertTrue(hasAd(big));
        assertTrue(hasAd(view(R.id.ad_view_container)));
        h_2.setOwnedForTest(BillingActivity.KEY_PRODUCT);
        // A full pause-to-resume cycle makes the activity run its start and resume code again with
        // the product owned.
        controller.pause().stop().start().resume();
        idle();
        click(R.id.ll_download_select);
        click(R.id.ll_home_select);
        assertEquals(0, big.getChildCount());
        assertEquals(0, ((ViewGroup) view(R.id.ad_view_container)).getChildCount());
    }
}
