/*
 * Coroutine body that copies a shared progress counter into AfterConnectActivity's progress bar.
 * The counter is shared through a Ref.IntRef, so the bar shows the value the counter holds when
 * invokeSuspend runs, not the value it held when the coroutine was created.
 */
package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import com.belvetec.ang.ui.AfterConnectActivity;

/**
 * Copies progress.element into the bar. For example, 40 sets progress 40, secondary progress 43 and the
 * text "40%".
 */
public final class ConnectionProgressUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AfterConnectActivity activity;
    public final Ref.IntRef progress;

    public ConnectionProgressUpdater(AfterConnectActivity afterConnectActivity, Ref.IntRef progressRef, Continuation continuation) {
        super(2, continuation);
        activity = afterConnectActivity;
        progress = progressRef;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConnectionProgressUpdater(activity, progress, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh instance bound to the given continuation and runs its body
        // directly, returning Unit because the body never suspends.
        ConnectionProgressUpdater coroutine = (ConnectionProgressUpdater) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // These calls touch views, so the coroutine has to be dispatched on the main thread.
        activity.progressBar.setProgress(progress.element);
        activity.progressBar.setSecondaryProgress(progress.element + 3);
        activity.progressBar.setProgressText(progress.element + "%");
        return Unit.INSTANCE;
    }
}
