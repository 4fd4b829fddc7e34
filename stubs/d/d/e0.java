// Stand-in for Realm's RealmChangeListener (shrunk name d.d.e0): told with the changed results after a transaction.
package d.d;

public interface e0<T> {
    void a(T t);
}
