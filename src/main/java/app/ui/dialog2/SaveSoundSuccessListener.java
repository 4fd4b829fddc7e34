/*
 * Realm success callback paired with SaveSoundErrorListener; on success it only writes onSuccess
 * to the debug log under the tag SAVE_SOUND.
 */
package app.ui.dialog2;

import android.util.Log;

import com.valrarix.video.downloader.tiktok.ui.fragment.HomeFragment;

import io.realm.Realm;

public class SaveSoundSuccessListener implements Realm.Transaction.OnSuccess {

    public SaveSoundSuccessListener(HomeFragment owner) {
    }

    @Override
    public void onSuccess() {
        Log.d("SAVE_SOUND", "onSuccess");
    }
}
