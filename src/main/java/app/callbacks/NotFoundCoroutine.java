package app.callbacks;

import android.widget.TextView;

/**
 * Coroutine that writes a fixed "not found" message into the given view. Its body has no
 * suspension point.
 */
public final class NotFoundCoroutine extends rf.i implements yf.c_2 {
    public final TextView view;

    public NotFoundCoroutine(TextView view, pf.d_2 fVar) {
        super(2, fVar);
        this.view = view;
    }

    @Override
    public final pf.d_2 create(Object obj, pf.d_2 fVar) {
        return new NotFoundCoroutine(this.view, fVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotFoundCoroutine) create((qi.t_2) obj, (pf.d_2) obj2)).invokeSuspend(lf.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qf.a_2 coroutineSingletons = qf.a_2.COROUTINE_SUSPENDED;
        z2.r_2.U(obj);

        view.setText("not found");

        return lf.p_2.a;
    }

}
