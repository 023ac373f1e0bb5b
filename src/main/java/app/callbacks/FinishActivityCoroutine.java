package app.callbacks;

import com.belvetec.ang.ui.RoutingEditActivity;

/**
 * Coroutine whose body only finishes the activity. RemoveRoutingItemCoroutine launches it after
 * the rule list is saved.
 */
public final class FinishActivityCoroutine extends rf.i implements yf.c_2 {
    public final RoutingEditActivity activity;

    public FinishActivityCoroutine(RoutingEditActivity activity, pf.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final pf.d_2 create(Object obj, pf.d_2 continuation) {
        return new FinishActivityCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance and runs its body once.
        FinishActivityCoroutine coroutine = (FinishActivityCoroutine) create((qi.t_2) obj, (pf.d_2) obj2);
        lf.p_2 unit = lf.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qf.a_2 coroutineSingletons = qf.a_2.COROUTINE_SUSPENDED;
        z2.r_2.U(obj);
        this.activity.finish();
        return lf.p_2.a;
    }
}
