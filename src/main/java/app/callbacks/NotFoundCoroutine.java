/*
 * Writes a fixed "not found" message into a text view from a Kotlin suspend lambda. create() makes
 * a new instance holding the same view for each continuation, and invoke() runs it at once.
 * Because it changes a view, it must run on the main thread.
 */
package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.widget.TextView;

public final class NotFoundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextView view;

    public NotFoundCoroutine(TextView view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NotFoundCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is cast to CoroutineScope, so a non-null argument of any other type
        // throws ClassCastException.
        return ((NotFoundCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        view.setText("not found");

        return Unit.INSTANCE;
    }

}
