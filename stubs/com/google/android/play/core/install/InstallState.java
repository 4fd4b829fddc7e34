// Stand-in for Play Core's InstallState: installStatus() is the install status (e.g. 2 downloading,
// 11 downloaded, 4 installed, 5 failed, 6 canceled).
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }

    @Override
    public String toString() {
        return "InstallState{installStatus=" + installStatus + "}";
    }
}
