/*
 * Realm error callback for saving a sound: it logs the error's message under the tag SAVE_SOUND,
 * prefixed with onError.
 */
package app.ui.dialog2;

import android.util.Log;

import com.valrarix.video.downloader.tiktok.ui.fragment.HomeFragment;

import io.realm.Realm;

public class SaveSoundErrorListener implements Realm.Transaction.OnError {


  public SaveSoundErrorListener(HomeFragment owner) {
  }

  @Override
  public void onError(Throwable error) {
    Log.d("SAVE_SOUND", "onError " + error.getMessage());
  }
}
