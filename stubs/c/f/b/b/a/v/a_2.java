// Stand-in for AdMob's AppOpenAd (shrunk name c.f.b.b.a.v.a_2) and its load callback (a_2.a_3).
// The ad stand-in fills nothing, so no AppOpenAd is ever made; a load ends in the callback's a(m).
package c.f.b.b.a.v;

import android.app.Activity;

import c.f.b.b.a.l;
import c.f.b.b.a.m;

public abstract class a_2 {
    /** setFullScreenContentCallback. */
    public abstract void a(l callback);

    /** show. */
    public abstract void b(Activity activity);

    /** AppOpenAdLoadCallback: b(ad) when an ad is loaded, a(error) when the load fails. */
    public abstract static class a_3 {
        public void b(Object ad) {
        }

        public void a(m loadAdError) {
        }
    }
}
