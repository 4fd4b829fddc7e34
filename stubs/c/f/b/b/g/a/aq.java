// Stand-in for AdMob's request converter (shrunk name c.f.b.b.g.a.aq): a(context, request) turns a
// request into the parcel the ad manager loads.
package c.f.b.b.g.a;

import android.content.Context;

import java.util.ArrayList;

public class aq {
    public static final aq a = new aq();

    public AdRequestParcel a(Context context, ot request) {
        return new AdRequestParcel(context.getPackageName(), new ArrayList<>(request.testDeviceIds));
    }
}
