package app.ui.dialog2;

import android.util.Log;

import com.valrarix.video.downloader.tiktok.ui.fragment.HomeFragment;

import d.d.b0;

public class SaveSoundSuccessListener implements b0.a_2.b_2 {

    /**
     * owner is accepted but not kept; success only writes a log line.
     */
    public SaveSoundSuccessListener(HomeFragment owner) {
    }

    @Override
    public void a() {
        Log.d("SAVE_SOUND", "onSuccess");
    }
}
