// Stand-in for AdMob's ad manager factory (shrunk name c.f.b.b.g.a.qq): keeps what it is given and
// d(...) makes an ad manager (xr) for its ad unit id. The boolean argument is not used here.
package c.f.b.b.g.a;

import android.content.Context;

public class qq {
    public final ar clientApi;
    public final Context context;
    public final bq adSize;
    public final String unitId;
    public final q50 adapterCreator;

    public qq(ar clientApi, Context context, bq adSize, String unitId, q50 adapterCreator) {
        this.clientApi = clientApi;
        this.context = context;
        this.adSize = adSize;
        this.unitId = unitId;
        this.adapterCreator = adapterCreator;
    }

    public xr d(Context context, boolean flag) {
        return new xr(unitId);
    }
}
