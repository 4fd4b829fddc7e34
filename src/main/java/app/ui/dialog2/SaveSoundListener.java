package app.ui.dialog2;

import com.valrarix.video.downloader.tiktok.ui.fragment.HomeFragment;

import d.d.b0;

public class SaveSoundListener implements b0.a_2 {

  public final HomeFragment owner;

    public SaveSoundListener(HomeFragment owner) {
      this.owner = owner;
    }

    @Override
      public void a(b0 realm) {
        // Passes the home fragment's current videoModel to q0 on the given realm.
        realm.q0(owner.videoModel);
      }
}
