package app.ui.dialog;

import android.app.AlertDialog;
import android.view.View;

public class BaseClickDialog extends AlertDialog implements View.OnClickListener{

    protected BaseClickDialog() {
        super(null);
    }

    /**
     * Every click is ignored here; any behavior comes only from an override.
     */
    @Override
    public void onClick(View view) {
    }
}
