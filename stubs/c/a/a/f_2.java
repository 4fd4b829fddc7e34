// Stand-in for the "super bottom sheet" library's fragment (shrunk name c.a.a.f_2), on Material's
// BottomSheetDialogFragment. Subclasses override the settings below; the dialog uses them for
// cancelling (y, z), the dim (s), the sheet's background colour and top corner radius (o, q), its
// height (t), peek height (u) and always-expanded flag (x). The status bar colour (w) and the two
// animation flags (k, m) are only given, not applied. e(...) shows the sheet, g() dismisses it.
package c.a.a;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class f_2 extends BottomSheetDialogFragment {

    /** Animate the corner radius while expanding. */
    public boolean k() {
        return true;
    }

    /** Animate the status bar colour while expanding. */
    public boolean m() {
        return true;
    }

    /** Sheet background colour. */
    public int o() {
        return Color.WHITE;
    }

    /** Top corner radius in pixels. */
    public float q() {
        return 0f;
    }

    /** Dim amount behind the sheet. */
    public float s() {
        return 0.6f;
    }

    /** Expanded height: a layout height (-2 wrap content, -1 match parent) or pixels. */
    public int t() {
        return -2;
    }

    /** Peek height in pixels; -1 lets the behaviour choose. */
    public int u() {
        return BottomSheetBehavior.PEEK_HEIGHT_AUTO;
    }

    /** Status bar colour. */
    public int w() {
        return Color.TRANSPARENT;
    }

    /** Open fully expanded and skip the collapsed state. */
    public boolean x() {
        return false;
    }

    /** Cancelable (back press and outside touch). */
    public boolean y() {
        return true;
    }

    /** Cancelable by a touch outside the sheet. */
    public boolean z() {
        return true;
    }

    /** show. */
    public void e(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** dismiss. */
    public void g() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(y());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(y() && z());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(s());
        }
        View view = getView();
        if (view != null && view.getParent() instanceof View) {
            View sheet = (View) view.getParent();
            GradientDrawable background = new GradientDrawable();
            background.setColor(o());
            float radius = q();
            background.setCornerRadii(new float[] {radius, radius, radius, radius, 0f, 0f, 0f, 0f});
            sheet.setBackground(background);
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            if (params != null) {
                params.height = t();
                sheet.setLayoutParams(params);
            }
        }
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetBehavior<FrameLayout> behavior = ((BottomSheetDialog) dialog).getBehavior();
            behavior.setPeekHeight(u());
            if (x()) {
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
}
