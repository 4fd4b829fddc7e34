// Stand-in for Realm's ObserverPairList: the (observer, listener) pairs of one OsResults, without duplicates.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public final class ObserverPairList {
    private final List<ObservableCollection.b_2<?>> pairs = new ArrayList<>();

    /** isEmpty */
    public synchronized boolean c() {
        return pairs.isEmpty();
    }

    /** add, ignoring a pair equal to one already there */
    public synchronized void a(ObservableCollection.b_2<?> pair) {
        if (!pairs.contains(pair)) {
            pairs.add(pair);
        }
    }

    synchronized void clear() {
        pairs.clear();
    }

    synchronized List<ObservableCollection.b_2<?>> snapshot() {
        return new ArrayList<>(pairs);
    }
}
