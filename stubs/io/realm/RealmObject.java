// Stand-in for Realm's RealmObject: the base of the stored models; deleteFromRealm removes this very object
// from the in-memory store, inside a transaction.
package io.realm;

import io.realm.internal.OsSharedRealm;

public abstract class RealmObject {
    public final void deleteFromRealm() {
        OsSharedRealm.getInstance().delete(this);
    }
}
