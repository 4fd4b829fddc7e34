/*
 * Alert dialog base that is also its own click listener; the empty onClick leaves click handling
 * to subclasses.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class BaseClickDialog extends AlertDialog implements View.OnClickListener{

    protected BaseClickDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
    }
}
