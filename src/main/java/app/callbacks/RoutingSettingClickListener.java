package app.callbacks;

import android.content.DialogInterface;

import com.belvetec.ang.ui.RoutingSettingActivity;

/**
 * On any button it starts RoutingRulesLoader with the stored text for this activity. The button
 * index i is not used.
 */
public final class RoutingSettingClickListener implements DialogInterface.OnClickListener {
    public final RoutingSettingActivity activity;
    public final String text;

    public RoutingSettingClickListener(RoutingSettingActivity routingSettingActivity, String str) {
        this.activity = routingSettingActivity;
        this.text = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = RoutingSettingActivity.DEFAULT_POSITION;
        RoutingSettingActivity routingSettingActivity = this.activity;
        androidx.lifecycle.r_2 scope = androidx.lifecycle.u0_2.e(routingSettingActivity);
        xi.e_2 dispatcher = qi.e0_2.a;
        qi.v_2.p(scope, xi.d_2.C, null, new RoutingRulesLoader(this.text, routingSettingActivity, null), 2);
    }
}
