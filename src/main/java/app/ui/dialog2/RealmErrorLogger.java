/*
 * Realm transaction error callback that logs the exception message under the tag ERROR_REALM; one
 * shared object is kept in the instance field.
 */
package app.ui.dialog2;

import android.util.Log;

import io.realm.Realm;

public final class RealmErrorLogger implements Realm.Transaction.OnError{
  public static final RealmErrorLogger instance = new RealmErrorLogger();

    @Override
    public final void onError(Throwable e){
        Log.d("ERROR_REALM", "error " + e.getMessage());
    }
}
