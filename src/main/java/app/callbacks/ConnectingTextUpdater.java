package app.callbacks;

import android.widget.TextView;

import app.resources.StringIds;

import com.belvetec.ang.ui.MainActivity;

/**
 * Coroutine that shows the server-search text followed by one to three dots, chosen by state.A.
 */
public final class ConnectingTextUpdater extends rf.i implements yf.c_2 {
    public final TextView textView;
    public final MainActivity activity;
    public final zf.q_2 state;

    public ConnectingTextUpdater(TextView textView, MainActivity activity, zf.q_2 state, pf.d_2 continuation) {
        super(2, continuation);
        this.textView = textView;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final pf.d_2 create(Object obj, pf.d_2 continuation) {
        return new ConnectingTextUpdater(this.textView, this.activity, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectingTextUpdater coroutine = (ConnectingTextUpdater) create((qi.t_2) obj, (pf.d_2) obj2);
        lf.p_2 unit = lf.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qf.a_2 coroutineSingletons = qf.a_2.COROUTINE_SUSPENDED;
        z2.r_2.U(obj);
        String string = this.activity.getString(StringIds.find_close_server);
        // (A % 3) + 1 gives an end index of 1 to 3 for A ≥ 0. For example, A = 4 gives "..". A
        // negative A such as -2 gives -1, and substring throws.
        String dots = ".....".substring(0, (this.state.A % 3) + 1);
        zf.h_2.e("substring(...)", dots);
        String str = string + dots;
        this.textView.setText(str);
        return lf.p_2.a;
    }
}
