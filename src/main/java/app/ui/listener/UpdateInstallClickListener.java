/*
 * Calls a() on the b_2 object given at construction whenever its view is clicked.
 */
package app.ui.listener;

import android.view.View;

public final class UpdateInstallClickListener implements View.OnClickListener {
    public final c.f.b.d.a.a.b_2 updateManager;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.updateManager.a();
    }

    public UpdateInstallClickListener(c.f.b.d.a.a.b_2 updateManager) {
        this.updateManager = updateManager;
    }
}
