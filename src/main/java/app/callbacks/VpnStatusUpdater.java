package app.callbacks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetec.ang.ui.MainActivity;

import app.config.AppConfig;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.StringIds;

/**
 * Sets the tick icon and the ping colour, then shows text offering the other tier: the basic list
 * when premium mode is on, the premium list otherwise.
 */
public final class VpnStatusUpdater extends rf.i implements yf.c_2 {
    public final ImageView icon;
    public final MainActivity activity;
    public final TextView statusText;

    public VpnStatusUpdater(ImageView imageView, MainActivity mainActivity, TextView textView, pf.d_2 continuation) {
        super(2, continuation);
        icon = imageView;
        activity = mainActivity;
        statusText = textView;
    }

    @Override
    public final pf.d_2 create(Object obj, pf.d_2 continuation) {
        return new VpnStatusUpdater(icon, activity, statusText, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance through create, keeping the same views but taking the second
        // argument, and runs its body once. The body never returns the suspended marker.
        VpnStatusUpdater core = (VpnStatusUpdater) create((qi.t_2) obj, (pf.d_2) obj2);
        lf.p_2 unit = lf.p_2.a;
        core.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qf.a_2 suspended = qf.a_2.COROUTINE_SUSPENDED;
        z2.r_2.U(result);
        Drawable drawable = k0.a_2.b(activity.context, DrawableIds.tick);
        icon.setImageDrawable(drawable);
        int color = k0.h_2.c(activity.context, ColorIds.colorPing);
        statusText.setTextColor(color);
        if (AppConfig.premiumMode) {
            statusText.setText(activity.getText(StringIds.get_basic_vpn_list));
        } else {
            statusText.setText(activity.getText(StringIds.get_premium_vpn_list));
        }
        return lf.p_2.a;
    }
}
