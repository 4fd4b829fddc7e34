// Stand-in for Play Core's AppUpdateInfo (shrunk name c.f.b.d.a.a.a_2): a is the update
// availability (1 none, 2 available, 3 developer-triggered update in progress); a(type) tells whether
// an update type (0 flexible, 1 immediate) is allowed.
package c.f.b.d.a.a;

public class a_2 {
    public final int a;
    public final boolean immediateAllowed;
    public final boolean flexibleAllowed;

    public a_2(int availability, boolean immediateAllowed, boolean flexibleAllowed) {
        this.a = availability;
        this.immediateAllowed = immediateAllowed;
        this.flexibleAllowed = flexibleAllowed;
    }

    /** isUpdateTypeAllowed. */
    public boolean a(int updateType) {
        if (updateType == 0) {
            return flexibleAllowed;
        }
        if (updateType == 1) {
            return immediateAllowed;
        }
        return false;
    }

    @Override
    public String toString() {
        return "AppUpdateInfo{updateAvailability=" + a + ", immediateAllowed=" + immediateAllowed
                + ", flexibleAllowed=" + flexibleAllowed + "}";
    }
}
