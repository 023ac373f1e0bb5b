package app.callbacks;

import android.content.DialogInterface;

import com.belvetec.ang.api.LoginInterface;
import com.belvetec.ang.ui.BaseActivity;
import com.belvetec.ang.ui.MainActivity;
import com.belvetec.ang.ui.RoutingEditActivity;
import com.belvetec.ang.ui.ServerActivity;
import com.belvetec.ang.ui.ServerCustomConfigActivity;
import com.belvetec.ang.ui.SubEditActivity;

import prefs.PrefUtils;

/**
 * One dialog click listener shared by several screens. The mode picks the action and the cast it
 * uses. The activity must match that cast or a ClassCastException is thrown.
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseActivity activity;

    /**
     * Mode 0 expects a MainActivity, 1 a RoutingEditActivity, 2 a ServerActivity and 3 a
     * ServerCustomConfigActivity. Any other value is treated as a SubEditActivity.
     */
    public ActionDialogClickListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                int i2 = MainActivity.REQUEST_CODE;
                // The confirm dialog is dismissed before the loading dialog is shown, so both are
                // never on screen together.
                dialogInterface.dismiss();
                mainActivity.getLoadingDialog().setMessage("Please Wait....");
                mainActivity.getLoadingDialog().show();
                LoginInterface create = LoginInterface.Companion.create();
                qi.v_2.p(androidx.lifecycle.u0_2.e(mainActivity), null, null, new LoginVpnTask(create, mainActivity, null), 3);
                return;
            case 1:
                RoutingEditActivity routingEditActivity = (RoutingEditActivity) this.activity;
                int i3 = RoutingEditActivity.DEFAULT_INDEX;
                androidx.lifecycle.r_2 routingScope = androidx.lifecycle.u0_2.e(routingEditActivity);
                xi.e_2 routingDispatcher = qi.e0_2.a;
                qi.v_2.p(routingScope, xi.d_2.C, null, new RemoveRoutingItemCoroutine(routingEditActivity, null), 2);
                return;
            case 2:
                ServerActivity serverActivity = (ServerActivity) this.activity;
                int i4 = ServerActivity.REQUEST_CODE;
                lf.l_2 serverStore = PrefUtils.store;
                // The config is saved before finish(), while the activity still holds the edited
                // config.
                PrefUtils.save(serverActivity.getConfig());
                serverActivity.finish();
                return;
            case 3:
                ServerCustomConfigActivity serverCustomConfigActivity = (ServerCustomConfigActivity) this.activity;
                int i5 = ServerCustomConfigActivity.REQUEST_CODE;
                lf.l_2 customConfigStore = PrefUtils.store;
                // The current value of configFlow is cast to String, so a value of any other type
                // throws here.
                PrefUtils.save((String) serverCustomConfigActivity.configFlow.getValue());
                serverCustomConfigActivity.finish();
                return;
            default:
                SubEditActivity subEditActivity = (SubEditActivity) this.activity;
                int i6 = SubEditActivity.REQUEST_CODE;
                androidx.lifecycle.r_2 subScope = androidx.lifecycle.u0_2.e(subEditActivity);
                xi.e_2 subDispatcher = qi.e0_2.a;
                qi.v_2.p(subScope, xi.d_2.C, null, new SubEditCoroutine(subEditActivity, null), 2);
                return;
        }
    }
}
