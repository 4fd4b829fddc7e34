package app.ui.dialog2;

import d.d.b0;

public class SaveSoundListener implements b0.a_2 {

  public final HomeFragment.ApiErrorListener owner;

    public SaveSoundListener(HomeFragment.ApiErrorListener owner) {
      this.owner = owner;
    }

    @Override
      public void a(b0 realm) {
        // Passes the home fragment's current videoModel to q0 on the given realm.
        realm.q0(owner.home.videoModel);
      }
}
