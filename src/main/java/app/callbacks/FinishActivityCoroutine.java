/*
 * Coroutine body that finishes a routing edit activity. It never suspends: invoke creates a fresh
 * copy and runs its body straight away with Unit. Where it is launched after a rule removal, the
 * main dispatcher is used, so finish runs on the UI thread.
 */
package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.belvetec.ang.ui.RoutingEditActivity;

public final class FinishActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RoutingEditActivity activity;

    public FinishActivityCoroutine(RoutingEditActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored because the body uses no scope.
        return new FinishActivityCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FinishActivityCoroutine coroutine = (FinishActivityCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Ends the activity without setting a result.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
