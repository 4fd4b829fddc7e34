// Stand-in for Realm's OsResults: the rows of one query over the in-memory store, found again after each
// transaction, with its change listeners. nativePtr is a handle the store maps back to this
// object.
package io.realm.internal;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public final class OsResults implements ObservableCollection {
    public final ObserverPairList observerPairs = new ObserverPairList();
    public final long nativePtr;
    private final OsSharedRealm sharedRealm;
    private final Class<?> table;
    private final Predicate<Object> condition;
    private List<Object> rows;

    public OsResults(OsSharedRealm sharedRealm, Class<?> table, Predicate<Object> condition) {
        this.sharedRealm = sharedRealm;
        this.table = table;
        this.condition = condition;
        this.rows = sharedRealm.where(table, condition);
        this.nativePtr = sharedRealm.register(this);
    }

    public <T> void addListener(T observer, ObservableCollection.RealmChangeListenerWrapper<T> wrapper) {
        if (observerPairs.isEmpty()) {
            nativeStartListening(nativePtr);
        }
        observerPairs.add(new ObservableCollection.CollectionObserverPair<>(observer, wrapper));
    }

    public void removeAllListeners() {
        observerPairs.clear();
        sharedRealm.stopListening(this);
    }

    public void nativeStartListening(long ptr) {
        sharedRealm.startListening(sharedRealm.find(ptr));
    }

    /** Deletes every object these results hold now; only inside a transaction. */
    public static void nativeClear(long ptr) {
        OsResults results = OsSharedRealm.getInstance().find(ptr);
        for (Object row : results.sharedRealm.where(results.table, results.condition)) {
            results.sharedRealm.delete(row);
        }
    }

    public synchronized int size() {
        return rows.size();
    }

    public synchronized Object get(int index) {
        return rows.get(index);
    }

    /** Finds the rows again; tells whether they changed (a deleted row leaves them) or one of them is in written. */
    boolean refresh(Set<Object> written) {
        List<Object> found = sharedRealm.where(table, condition);
        List<Object> old;
        synchronized (this) {
            old = rows;
            rows = found;
        }
        boolean changed = old.size() != found.size();
        for (int i = 0; !changed && i < found.size(); i++) {
            changed = old.get(i) != found.get(i);
        }
        // A field set on a stored object counts only if the object went through insertOrUpdate;
        // Realm sees every write to a managed object.
        for (Object row : found) {
            changed |= written.contains(row);
        }
        return changed;
    }

    void notifyChangeListeners() {
        for (ObservableCollection.CollectionObserverPair<?> pair : observerPairs.snapshot()) {
            pair.onChange();
        }
    }
}
