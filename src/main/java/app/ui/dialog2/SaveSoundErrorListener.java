package app.ui.dialog2;

import android.util.Log;

import com.valrarix.video.downloader.tiktok.ui.fragment.HomeFragment;

import d.d.b0;

public class SaveSoundErrorListener implements b0.a_2.a_3 {


  /**
   * owner is ignored, and errors are only logged, never retried.
   */
  public SaveSoundErrorListener(HomeFragment owner) {
  }

  @Override
  public void a(Throwable error) {
    Log.d("SAVE_SOUND", "onError " + error.getMessage());
  }
}
