// Stand-in for AdMob's converted ad request (the parcel aq.a(...) makes from a request): the
// requesting app's package and the request's test device ids. The name is the stand-in's own.
package c.f.b.b.g.a;

import java.util.ArrayList;
import java.util.List;

public class AdRequestParcel {
    public final String packageName;
    public final List<String> testDeviceIds;

    public AdRequestParcel(String packageName, List<String> testDeviceIds) {
        this.packageName = packageName;
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
    }
}
