// Stand-in for Play Core's app update module (shrunk name c.f.b.d.a.a.i_2): the context the
// update manager is built with.
package c.f.b.d.a.a;

import android.content.Context;

public class i_2 {
    public final Context context;

    public i_2(Context context) {
        this.context = context;
    }
}
