// Stand-in for Realm's ObserverPairList: the (observer, listener) pairs of one OsResults, without duplicates.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public final class ObserverPairList {
    /**
     * Pairs are never pruned here; Realm drops those whose observer was collected.
     */
    private final List<ObservableCollection.CollectionObserverPair<?>> pairs = new ArrayList<>();

    public synchronized boolean isEmpty() {
        return pairs.isEmpty();
    }

    /** Adds the pair, unless a pair equal to it is already there. */
    public synchronized void add(ObservableCollection.CollectionObserverPair<?> pair) {
        if (!pairs.contains(pair)) {
            pairs.add(pair);
        }
    }

    synchronized void clear() {
        pairs.clear();
    }

    synchronized List<ObservableCollection.CollectionObserverPair<?>> snapshot() {
        return new ArrayList<>(pairs);
    }
}
