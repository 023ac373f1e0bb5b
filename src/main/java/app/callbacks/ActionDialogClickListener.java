/*
 * Handles a dialog button press by running one of five actions chosen by the mode given at
 * construction, each of which casts the stored activity to the screen type it expects. Mode 0
 * shows the main screen's loading dialog and starts a LoginVpnTask. Mode 1 and the default case
 * launch RemoveRoutingItemCoroutine or SubEditCoroutine on the IO dispatcher. Modes 2 and 3 delete
 * the server by guid and close the screen. If the mode and the activity's type disagree, the cast
 * throws ClassCastException.
 */
package app.callbacks;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.DialogInterface;

import com.belvetec.ang.api.LoginInterface;
import com.belvetec.ang.ui.BaseActivity;
import com.belvetec.ang.ui.MainActivity;
import com.belvetec.ang.ui.RoutingEditActivity;
import com.belvetec.ang.ui.ServerActivity;
import com.belvetec.ang.ui.ServerCustomConfigActivity;
import com.belvetec.ang.ui.SubEditActivity;

import prefs.PrefUtils;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 3 have their own cases, and every other value,
     * negatives included, goes to the default case.
     */
    public final int mode;
    public final BaseActivity activity;

    public ActionDialogClickListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                dialogInterface.dismiss();
                mainActivity.getLoadingDialog().setMessage("Please Wait....");
                mainActivity.getLoadingDialog().show();
                LoginInterface loginInterface = LoginInterface.Companion.create();
                // An empty context leaves the task on the lifecycle scope's main dispatcher,
                // unlike the IO launches below. The task is cancelled when the activity's
                // lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginVpnTask(loginInterface, mainActivity));
                return;
            case 1:
                RoutingEditActivity routingEditActivity = (RoutingEditActivity) this.activity;
                LifecycleCoroutineScope routingScope = LifecycleOwnerKt.getLifecycleScope(routingEditActivity);
                BuildersKt.launch(routingScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemoveRoutingItemCoroutine(routingEditActivity, null));
                return;
            case 2:
                ServerActivity serverActivity = (ServerActivity) this.activity;
                // The server is removed before finish(), while the activity still holds its
                // guid.
                PrefUtils.removeServer(serverActivity.getGuid());
                serverActivity.finish();
                return;
            case 3:
                ServerCustomConfigActivity serverCustomConfigActivity = (ServerCustomConfigActivity) this.activity;
                // The edited text in configFlow is dropped with the server.
                PrefUtils.removeServer(serverCustomConfigActivity.getGuid());
                serverCustomConfigActivity.finish();
                return;
            // Reached for any mode other than 0 to 3.
            default:
                SubEditActivity subEditActivity = (SubEditActivity) this.activity;
                LifecycleCoroutineScope subScope = LifecycleOwnerKt.getLifecycleScope(subEditActivity);
                BuildersKt.launch(subScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SubEditCoroutine(subEditActivity, null));
                return;
        }
    }
}
