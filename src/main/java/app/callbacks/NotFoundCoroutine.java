package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.widget.TextView;

/**
 * Coroutine that writes a fixed "not found" message into the given view. Its body has no
 * suspension point.
 */
public final class NotFoundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextView view;

    public NotFoundCoroutine(TextView view, Continuation fVar) {
        super(2, fVar);
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation fVar) {
        return new NotFoundCoroutine(this.view, fVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotFoundCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        view.setText("not found");

        return Unit.INSTANCE;
    }

}
