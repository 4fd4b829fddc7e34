// Stand-in for AdMob's ad size parcel (shrunk name c.f.b.b.g.a.bq): E() gives the app-open size,
// which carries nothing here.
package c.f.b.b.g.a;

public class bq {
    public static bq E() {
        return new bq();
    }
}
