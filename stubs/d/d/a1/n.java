// Stand-in for Realm's RealmObjectProxy (shrunk name d.d.a1.n): the generated-proxy interface. The models are
// plain objects here and never implement it; b() is realm$injectObjectContext.
package d.d.a1;

public interface n {
    void b();
}
