package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.resources.StringIds;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.belvetec.ang.ui.MainActivity;

/**
 * Mode 0 asks for a disconnect. Any other mode just closes the dialog and the activity.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;
    public final MainActivity activity;

    public DialogClickListener(AlertDialog dialog, MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                int classInit = MainActivity.CLASS_INIT;
                // The confirm dialog is dismissed before the wait dialog appears.
                dialog.dismiss();
                MainActivity mainActivity = activity.activityRef;
                WaitDialog.show(activity.getString(StringIds.disconnecting));
                activity.prepareDisconnect();
                // disconnectRequested is set after prepareDisconnect and before the disconnect
                // coroutine is launched.
                activity.disconnectRequested = true;
                qi.v_2.p(qi.v_2.a(qi.e0_2.a), null, null, new DisconnectCoroutine(activity, mainActivity, null), 3);
                break;
            default:
                dialog.dismiss();
                activity.finish();
                break;
        }
    }
}
