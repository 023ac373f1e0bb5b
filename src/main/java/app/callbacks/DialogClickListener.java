/*
 * Click handler for the buttons of an AlertDialog on the main screen. Mode 0 dismisses the dialog,
 * shows a waiting dialog with the disconnecting text, prepares the activity, sets the disconnect
 * flag, and then runs the disconnect coroutine on the default dispatcher. Any other mode dismisses
 * the dialog and finishes the activity.
 */
package app.callbacks;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.belvetec.ang.R;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.belvetec.ang.ui.MainActivity;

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
                dialog.dismiss();
                // activityRef is captured before prepareDisconnect runs and is handed to the
                // coroutine alongside the activity.
                MainActivity activityRef = activity.activityRef;
                WaitDialog.show(activity.getString(R.string.disconnecting));
                activity.prepareDisconnect();
                // The flag is set before the launch, so it is already true when the coroutine
                // starts.
                activity.disconnectRequested = true;
                // The coroutine runs in a new standalone scope rather than the activity's
                // lifecycle scope, so destroying the activity does not cancel it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisconnectCoroutine(activity, activityRef, null));
                break;
            default:
                dialog.dismiss();
                activity.finish();
                break;
        }
    }
}
