/*
 * Closes the dialog it was built with when clicked. Modes 0 to 2 call dismiss directly, and any
 * other mode first checks that the dialog exists and is showing.
 */
package app.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                {
                    dialog.dismiss();
                    return;
                }
            case 2:
                dialog.dismiss();
                return;
            default:
                // This is the only branch that accepts a null dialog; the other branches call
                // dismiss on it unchecked.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
        }
    }
}
