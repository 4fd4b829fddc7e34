// Stand-in for Realm's RealmObject (shrunk name d.d.k0): the base of the stored models; deleteFromRealm removes
// this very object from the in-memory store, inside a transaction.
package d.d;

import io.realm.internal.OsSharedRealm;

public abstract class k0 {
    public final void deleteFromRealm() {
        OsSharedRealm.getInstance().delete(this);
    }
}
