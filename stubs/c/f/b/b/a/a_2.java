// Stand-in for AdMob's AdError (shrunk name c.f.b.b.a.a_2): an error code, its message and the
// domain it comes from, as handed to FullScreenContentCallback.b.
package c.f.b.b.a;

public class a_2 {
    public final int a;
    public final String b;
    public final String c;

    public a_2(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }

    @Override
    public String toString() {
        return "AdError{code=" + a + ", message=" + b + ", domain=" + c + "}";
    }
}
