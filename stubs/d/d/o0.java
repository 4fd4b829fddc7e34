// Stand-in for Realm's RealmResults (shrunk name d.d.o0): the rows a query found, read through its OsResults,
// which re-runs the query after each transaction.
package d.d;

import io.realm.internal.OsResults;

import java.util.AbstractList;

public class o0<E> extends AbstractList<E> {
    public final b0 k;
    public final OsResults n;

    public o0(b0 realm, OsResults osResults) {
        this.k = realm;
        this.n = osResults;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) n.get(index);
    }

    @Override
    public int size() {
        return n.size();
    }

    /** The checks of addChangeListener; the caller then adds the listener to n. */
    public void e(e0<o0<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        k.v();
        k.o.capabilities.b("Listeners cannot be used on current thread.");
    }

    public void removeAllChangeListeners() {
        k.v();
        n.removeAllListeners();
    }
}
