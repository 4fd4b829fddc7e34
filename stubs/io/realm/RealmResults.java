// Stand-in for Realm's RealmResults: the rows a query found, read through its OsResults, which
// re-runs the query after each transaction.
package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;

public class RealmResults<E> extends AbstractList<E> {
    public final Realm baseRealm;
    public final OsResults osResults;

    /**
     * Public here; Realm builds results only through queries.
     */
    public RealmResults(Realm realm, OsResults osResults) {
        this.baseRealm = realm;
        this.osResults = osResults;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        // No thread or closed check here, unlike Realm's get.
        return (E) osResults.get(index);
    }

    @Override
    public int size() {
        return osResults.size();
    }

    /** The checks of addChangeListener; the caller then adds the listener to osResults. */
    public void checkForAddListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        baseRealm.checkIfValid();
        baseRealm.sharedRealm.capabilities.checkCanDeliverNotification("Listeners cannot be used on current thread.");
    }

    public void removeAllChangeListeners() {
        baseRealm.checkIfValid();
        osResults.removeAllListeners();
    }
}
