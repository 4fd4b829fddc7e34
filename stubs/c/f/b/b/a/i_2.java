// Stand-in for AdMob's AdView (shrunk name c.f.b.b.a.i_2): a banner container. Loading keeps the
// request and fills nothing, so the view stays empty.
package c.f.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

import c.f.b.b.g.a.ot;

public class i_2 extends FrameLayout {
    /** The last request given to b(...), or null before the first load. */
    public ot lastRequest;

    public i_2(Context context) {
        super(context);
    }

    /** loadAd: the request is made, and no ad is served for it. */
    public void b(ot request) {
        o.i(request, "AdRequest cannot be null.");
        lastRequest = request;
    }
}
