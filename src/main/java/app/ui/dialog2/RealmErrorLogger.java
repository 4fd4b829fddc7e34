package app.ui.dialog2;

import android.util.Log;

import d.d.b0;

public final class RealmErrorLogger implements b0.a_2.a_3{
  public static final RealmErrorLogger instance = new RealmErrorLogger();

    /**
     * Logs the message text only; a null message prints as "error null".
     */
    @Override
    public final void a(Throwable e){
        Log.d("ERROR_REALM", "error " + e.getMessage());
    }
}
