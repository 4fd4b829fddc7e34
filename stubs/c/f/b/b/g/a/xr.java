// Stand-in for AdMob's ad manager (shrunk name c.f.b.b.g.a.xr): keeps the options and the load
// callback, and answers every load with no fill: the callback's a(m) gets error code 3 ("No fill."),
// posted to the main looper. Its methods declare RemoteException as the real remote calls do.
package c.f.b.b.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.f.b.b.a.m;

public class xr {
    public final String unitId;
    public hq options;
    public kk loadCallback;

    public xr(String unitId) {
        this.unitId = unitId;
    }

    public void r1(hq options) throws RemoteException {
        this.options = options;
    }

    public void V1(kk callback) throws RemoteException {
        this.loadCallback = callback;
    }

    public void c0(AdRequestParcel request) throws RemoteException {
        final kk callback = loadCallback;
        if (callback == null || callback.callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> callback.callback.a(new m(3, "No fill.", "com.google.android.gms.ads")));
    }
}
