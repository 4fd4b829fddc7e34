package app.ui.dialog2;

import com.valrarix.video.downloader.tiktok.ui.fragment.HomeFragment;

import io.realm.Realm;

public class SaveSoundListener implements Realm.Transaction {

  public final HomeFragment owner;

    public SaveSoundListener(HomeFragment owner) {
      this.owner = owner;
    }

    @Override
      public void execute(Realm realm) {
        // Passes the home fragment's current videoModel to copyToRealmOrUpdate on the given realm.
        realm.copyToRealmOrUpdate(owner.videoModel);
      }
}
