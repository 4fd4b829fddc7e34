// Stand-in for Realm's ObservableCollection: the listener wrapper and the (observer, listener) pair kept by
// OsResults.
package io.realm.internal;

import d.d.e0;

public interface ObservableCollection {

    /** Wraps a change listener; equal when it wraps the same listener. */
    class RealmChangeListenerWrapper<T> {
        private final e0<T> listener;

        public RealmChangeListenerWrapper(e0<T> listener) {
            this.listener = listener;
        }

        void onChange(T observer) {
            listener.a(observer);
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

    /** CollectionObserverPair: the observed results and their listener; equal by observer and listener. */
    class b_2<T> {
        private final T observer;
        private final RealmChangeListenerWrapper<T> listener;

        public b_2(T observer, RealmChangeListenerWrapper<T> listener) {
            this.observer = observer;
            this.listener = listener;
        }

        void onChange() {
            listener.onChange(observer);
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof b_2)) {
                return false;
            }
            b_2<?> pair = (b_2<?>) other;
            return observer == pair.observer && listener.equals(pair.listener);
        }

        @Override
        public int hashCode() {
            return 31 * System.identityHashCode(observer) + listener.hashCode();
        }
    }
}
