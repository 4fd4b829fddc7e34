// Stand-in for Firebase Remote Config's ConfigMetadataClient (name chosen here: c.f.e.z.r.m):
// the settings preferences (fetch timeout, minimum fetch interval).
package c.f.e.z.r;

import android.content.Context;
import android.content.SharedPreferences;

public class m {
    public final SharedPreferences a;

    public m(Context context) {
        a = context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE);
    }
}
