// Stand-in for Google Analytics (v4) Tracker:
// send logs each hit and keeps it in `hits`, in the order sent; nothing goes over the network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    // The xml resource the tracker was made from.
    public final int configResId;
    public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());

    public Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void send(Map<String, String> hit) {
        final Map<String, String> copy = new HashMap<>(hit);
        // The real send queues the hit for dispatch to Google Analytics; here it is only kept and
        // logged.
        hits.add(copy);
        Log.d("GAv4", "hit " + copy);
    }
}
