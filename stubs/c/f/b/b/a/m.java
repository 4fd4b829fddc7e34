// Stand-in for AdMob's LoadAdError (shrunk name c.f.b.b.a.m): the error an ad load reports to its
// load callback. Like the real class it is an AdError (c.f.b.b.a.a_2).
package c.f.b.b.a;

public class m extends a_2 {
    public m(int code, String message, String domain) {
        super(code, message, domain);
    }
}
