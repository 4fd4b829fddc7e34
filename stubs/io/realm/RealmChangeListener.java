// Stand-in for Realm's RealmChangeListener: told with the changed results after a transaction.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
