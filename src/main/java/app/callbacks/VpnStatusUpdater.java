/*
 * Coroutine body that switches MainActivity's status row to a tick icon, the ping color and a
 * prompt offering the other server list. AppConfig.premiumMode is read when the body runs, so the
 * prompt follows the mode at that moment.
 */
package app.callbacks;

import androidx.core.content.ContextCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetec.ang.ui.MainActivity;

import config.AppConfig;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import com.belvetec.ang.R;

public final class VpnStatusUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView icon;
    public final MainActivity activity;
    public final TextView statusText;

    public VpnStatusUpdater(ImageView imageView, MainActivity mainActivity, TextView textView, Continuation continuation) {
        super(2, continuation);
        icon = imageView;
        activity = mainActivity;
        statusText = textView;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VpnStatusUpdater(icon, activity, statusText, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh instance for the given continuation and runs the body directly,
        // returning Unit.
        VpnStatusUpdater coroutine = (VpnStatusUpdater) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before any view is touched.
        ResultKt.throwOnFailure(result);
        // Resources are resolved against activityRef, while the icon and text views come from the
        // constructor.
        Drawable drawable = ContextCompat.getDrawable(activity.activityRef, DrawableIds.tick);
        icon.setImageDrawable(drawable);
        int color = ContextCompat.getColor(activity.activityRef, ColorIds.colorPing);
        statusText.setTextColor(color);
        // Premium mode shows the prompt for the basic list; otherwise the prompt for the premium
        // list is shown.
        if (AppConfig.premiumMode) {
            statusText.setText(activity.getText(R.string.get_basic_vpn_list));
        } else {
            statusText.setText(activity.getText(R.string.get_premium_vpn_list));
        }
        return Unit.INSTANCE;
    }
}
