/*
 * Sets a text view to the server-search string plus a short run of dots, as a one-shot coroutine
 * body that never suspends. The shared counter in state is only read here, so the number of dots
 * changes between launches only when something else updates that counter.
 */
package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import android.widget.TextView;

import com.belvetec.ang.R;

import com.belvetec.ang.ui.MainActivity;

/**
 * Coroutine that shows the server-search text followed by one to three dots, chosen by state.element.
 */
public final class ConnectingTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextView textView;
    public final MainActivity activity;
    public final Ref.IntRef state;

    public ConnectingTextUpdater(TextView textView, MainActivity activity, Ref.IntRef state, Continuation continuation) {
        super(2, continuation);
        this.textView = textView;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConnectingTextUpdater(this.textView, this.activity, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body of a fresh copy directly with Unit and returns Unit, so there is never a
        // suspension marker to handle.
        ConnectingTextUpdater coroutine = (ConnectingTextUpdater) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String searchText = this.activity.getString(R.string.find_close_server);
        // For a non-negative counter the end index is 1 to 3, so the five-character literal is
        // never exceeded. For example, element 0 gives ".", 4 gives "..", and 5 gives "...".
        String dots = ".....".substring(0, (this.state.element % 3) + 1);
        this.textView.setText(searchText + dots);
        return Unit.INSTANCE;
    }
}
