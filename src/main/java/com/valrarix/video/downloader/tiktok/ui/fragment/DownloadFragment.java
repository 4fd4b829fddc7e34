/*
 * Hosts the downloads screen as two tabs, video and audio, each a child list fragment made by the
 * pager adapter. The children report their item counts through AdapterListener into sizeVideo and
 * sizeAudio. A short delay after each start, those counts and a stored timestamp decide whether
 * MainActivity's rate-app sheet is shown.
 */
package com.valrarix.video.downloader.tiktok.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.billing.BillingPrefs;
import app.ui.dialog.BaseClickDialog;

import com.google.android.material.tabs.TabLayout;
import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;
import com.valrarix.video.downloader.tiktok.ui.fragment.history.AudioFileListFragment;
import com.valrarix.video.downloader.tiktok.ui.fragment.history.VideoFileListFragment;

import io.realm.RealmResults;

import java.util.Calendar;

@Keep
public class DownloadFragment extends Fragment {

    ViewPager pager;
    TabLayout tabLayout;
    private DownloadPagerAdapter pagerAdapter;
    private RealmResults<VideoModel> all;
    private BaseClickDialog rateDialog;
    /**
     * These hold the latest counts reported by the child lists. They start at zero, which keeps
     * the rate prompt off until a child has reported.
     */
    public long sizeVideo = 0L;
    public long sizeAudio = 0L;
    public AdapterListener adapterListener;

    public interface AdapterListener {
        void onVideoSize(long size);

        void onAudioSize(long size);
    }

    /**
     * Has two pages, the length of titles: position 0 is the video list and any other position the
     * audio list. Each getItem call makes a new child bound to the current adapterListener.
     */
    public  class DownloadPagerAdapter extends FragmentPagerAdapter {
        public String[] titles = new String[] {"Video", "Audio"};
        public int[] icons = new int[] {R.drawable.ic_camera_selector, R.drawable.ic_key_selector};
        public int[] pngIcons = new int[] {R.drawable.ic_camera_selector_png, R.drawable.ic_key_selector_png};

        public Context context;

        public DownloadPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new VideoFileListFragment(adapterListener) : new AudioFileListFragment(adapterListener);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("DOWN_FRAGMENT_APP", "onCreateView 1  ");
        View view = inflater.inflate(R.layout.fragment_home_downloaded, container, false);
        pager = (ViewPager) view.findViewById(R.id.pager);
        tabLayout = (TabLayout) view.findViewById(R.id.view_pager_tab);
        Log.d("DOWN_FRAGMENT_APP", "onCreateView 3__  ");
        // Linking the tabs before the adapter is set lets the tab layout build one tab per page
        // when the adapter arrives, and the icon loop below needs those tabs to exist for
        // getTabAt.
        tabLayout.setupWithViewPager(pager);

        pagerAdapter = new DownloadPagerAdapter(getChildFragmentManager(), getActivity());
        Log.d("DOWN_FRAGMENT_APP", "onCreateView 1__  ");
        pager.setAdapter(pagerAdapter);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.getTabAt(i).setIcon(pagerAdapter.icons[i]);
        }
        Log.d("DOWN_FRAGMENT_APP", "onCreateView 2__  ");

        // The callbacks only store the sizes and nothing reacts at once, because showRateDialog
        // reads the counts later.
        adapterListener = new AdapterListener() {
            @Override
            public void onVideoSize(long size) {
                sizeVideo = size;
            }

            @Override
            public void onAudioSize(long size) {
                sizeAudio = size;
            }
        };

        return view;
    }

    @Override
    public void onDestroyView() {
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (pager != null) {
            pager = null;
        }
        super.onDestroyView();
    }

    /**
     * Example: sizeVideo 4 passes the count check, while sizeVideo 3 with sizeAudio 0 does not.
     * With KEY_NEXT_RATE at 1,000,000 the sheet shows once the clock reaches 87,400,000 ms, and 0
     * means it was never shown, so it shows at once.
     */
    private void showRateDialog() {
        // Only when a positive, even number of videos or audios is saved
        if ((sizeVideo > 0L && (sizeVideo % 2) == 0) || (sizeAudio > 0L && (sizeAudio % 2) == 0)){
            long nextShow = BillingPrefs.instance.prefs.getLong("KEY_NEXT_RATE", 0L);
            // A negative value disables the prompt; otherwise wait one day after the stored time
            if (nextShow >= 0L && (nextShow == 0 || nextShow + 86400000L <= Calendar.getInstance().getTime().getTime())) {
                // If the cast or the sheet call throws, the error is printed and the timestamp is
                // not saved, so the next start tries again.
                try {
                    ((MainActivity)getActivity()).showBottomSheetRateAppFragment();
                    // The time it was shown, so the next prompt waits a day.
                    BillingPrefs.instance.prefsEditor.putLong("KEY_NEXT_RATE", Calendar.getInstance().getTime().getTime()).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check runs 250 ms later on the pager's handler, so it reads whatever counts the
        // children have reported by then.
        pager.postDelayed(new Runnable() {
            @Override
            public void run() {
                showRateDialog();
            }
        }, 250);
    }
}
