// Stand-in for Play Core's AppUpdateManager (shrunk name c.f.b.d.a.a.b_2): there is no store here.
// The check answers "no update available" unless a test calls setAvailableUpdate(...). Starting a
// flow does not leave the app: it is recorded in the public fields below for a test to read. Install
// states reach the registered listeners only through a test's reportInstallState(...) after a
// flexible flow was started. completeUpdate (a()) is counted.
package c.f.b.d.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import c.f.b.d.a.h.r;

import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    // What the store offers; changed only by a test.
    private static boolean updateAvailable;
    private static boolean immediateAllowed;
    private static boolean flexibleAllowed;

    /** Test hook: the next checks report an available update with the given allowed types. */
    public static synchronized void setAvailableUpdate(boolean immediate, boolean flexible) {
        updateAvailable = true;
        immediateAllowed = immediate;
        flexibleAllowed = flexible;
    }

    /** Test hook: the next checks report "no update available" again. */
    public static synchronized void clearAvailableUpdate() {
        updateAvailable = false;
        immediateAllowed = false;
        flexibleAllowed = false;
    }

    public final Context context;
    public final List<c.f.b.d.a.d.b_2> listeners = new ArrayList<>();
    /** Type (0 flexible, 1 immediate) and request code of the last started flow; -1 before one. */
    public int startedUpdateType = -1;
    public int startedRequestCode = -1;
    public int startedFlows;
    /** How many times completeUpdate (a()) was called. */
    public int completeUpdateRequests;

    public b_2(Context context) {
        this.context = context;
    }

    /** getAppUpdateInfo: a finished task holding what the store offers now. */
    public c.f.b.d.a.h.d_2<a_2> b() {
        final a_2 info;
        synchronized (b_2.class) {
            // The real check asks Google Play; here the answer comes only from the static test
            // fields, which every manager shares.
            info = updateAvailable
                    ? new a_2(2, immediateAllowed, flexibleAllowed)
                    : new a_2(1, false, false);
        }
        return new r<>(info);
    }

    /** startUpdateFlowForResult: false when the type is not allowed by info, else recorded. */
    public boolean d(a_2 info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (info == null || activity == null || !info.a(updateType)) {
            return false;
        }
        // The real call opens the store's update screen through the activity, and the result
        // reaches onActivityResult with this request code; here no screen opens and no result
        // arrives.
        startedUpdateType = updateType;
        startedRequestCode = requestCode;
        startedFlows++;
        return true;
    }

    /** registerListener. */
    public synchronized void c(c.f.b.d.a.d.b_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** unregisterListener. */
    public synchronized void e(c.f.b.d.a.d.b_2 listener) {
        listeners.remove(listener);
    }

    /** completeUpdate. */
    public void a() {
        // The real completeUpdate restarts the app to install a downloaded flexible update; here
        // nothing is installed and the app keeps running.
        completeUpdateRequests++;
    }

    /**
     * Test hook: reports an install status (e.g. 2 downloading, 11 downloaded, 4 installed) to the
     * registered listeners, on the calling thread. Only after a flexible flow was started.
     */
    public void reportInstallState(int status) {
        if (startedUpdateType != 0) {
            throw new IllegalStateException("No flexible update flow was started");
        }
        final List<c.f.b.d.a.d.b_2> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        final InstallState state = new InstallState(status);
        for (c.f.b.d.a.d.b_2 listener : current) {
            listener.a(state);
        }
    }
}
