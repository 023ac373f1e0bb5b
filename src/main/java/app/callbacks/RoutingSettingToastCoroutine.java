/*
 * Reports the outcome of a routing rules load. When enabled is true, it reloads the activity's
 * rules and shows a success toast; otherwise it shows only a failure toast. create copies both
 * captured values into a fresh instance for each run, and invoke runs that instance at once with
 * Unit as input. The body has no suspension point, so it finishes in one call.
 */
package app.callbacks;

import kotlin.ResultKt;

import com.belvetec.ang.ui.RoutingSettingActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.belvetec.ang.R;
import utils.Utils;

public final class RoutingSettingToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final RoutingSettingActivity activity;

    public RoutingSettingToastCoroutine(boolean enabled, RoutingSettingActivity activity, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RoutingSettingToastCoroutine(this.enabled, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RoutingSettingToastCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume rethrows here, so no toast is shown in that case.
        ResultKt.throwOnFailure(result);
        if (enabled) {
            // The rules are reloaded before the success toast, while the failure path leaves them
            // as they were.
            activity.reloadRules();
            Utils.toast(activity, R.string.toast_success);
        } else {
            Utils.toast(activity, R.string.toast_failure);
        }
        return Unit.INSTANCE;
    }
}
