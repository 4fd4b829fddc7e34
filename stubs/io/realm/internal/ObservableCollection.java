// Stand-in for Realm's ObservableCollection: the listener wrapper and the (observer, listener) pair kept by
// OsResults.
package io.realm.internal;

import io.realm.RealmChangeListener;

public interface ObservableCollection {

    /** Wraps a change listener; equal when it wraps the same listener. */
    class RealmChangeListenerWrapper<T> {
        private final RealmChangeListener<T> listener;

        public RealmChangeListenerWrapper(RealmChangeListener<T> listener) {
            this.listener = listener;
        }

        void onChange(T observer) {
            listener.onChange(observer);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof RealmChangeListenerWrapper
                    && listener == ((RealmChangeListenerWrapper<?>) other).listener;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener);
        }
    }

    /** The observed results and their listener; equal by observer and listener. */
    class CollectionObserverPair<T> {
        /**
         * Held strongly here; Realm's pair keeps only a weak reference to the observer.
         */
        private final T observer;
        private final RealmChangeListenerWrapper<T> listener;

        public CollectionObserverPair(T observer, RealmChangeListenerWrapper<T> listener) {
            this.observer = observer;
            this.listener = listener;
        }

        /**
         * Takes no change set; Realm's pair passes one to its listener.
         */
        void onChange() {
            listener.onChange(observer);
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof CollectionObserverPair)) {
                return false;
            }
            CollectionObserverPair<?> pair = (CollectionObserverPair<?>) other;
            return observer == pair.observer && listener.equals(pair.listener);
        }

        @Override
        public int hashCode() {
            return 31 * System.identityHashCode(observer) + listener.hashCode();
        }
    }
}
