package app.callbacks;

import com.belvetec.ang.ui.RoutingEditActivity;

import java.util.ArrayList;

import app.settings.PrefUtils;

/**
 * Coroutine that deletes the rule at the activity's index from the stored rules, then launches
 * FinishActivityCoroutine.
 */
public final class RemoveRoutingItemCoroutine extends rf.i implements yf.c_2 {
    public Object scope;
    public final RoutingEditActivity activity;

    public RemoveRoutingItemCoroutine(RoutingEditActivity activity, pf.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final pf.d_2 create(Object obj, pf.d_2 continuation) {
        RemoveRoutingItemCoroutine coroutine = new RemoveRoutingItemCoroutine(this.activity, continuation);
        // The scope passed to create is kept so the finish coroutine can be launched in that same
        // scope.
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RemoveRoutingItemCoroutine coroutine = (RemoveRoutingItemCoroutine) create((qi.t_2) obj, (pf.d_2) obj2);
        lf.p_2 unit = lf.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qf.a_2 coroutineSingletons = qf.a_2.COROUTINE_SUSPENDED;
        z2.r_2.U(obj);
        qi.t_2 coroutineScope = (qi.t_2) this.scope;
        int i = RoutingEditActivity.DEFAULT_INDEX;
        RoutingEditActivity routingEditActivity = this.activity;
        int routeIndex = routingEditActivity.getRuleIndex();
        // A negative index removes nothing, but the activity is still finished.
        if (routeIndex >= 0) {
            ArrayList routeList = PrefUtils.decodeRoutingRules();
            // A null or empty list is skipped. An index past the end makes remove throw.
            if (routeList != null && !routeList.isEmpty()) {
                routeList.remove(routeIndex);
                PrefUtils.encodeRoutingRules(routeList);
            }
        }
        xi.e_2 dispatcher = qi.e0_2.a;
        // Finishing is launched with vi.n_2.a as context and runs whether or not a rule was
        // removed.
        qi.v_2.p(coroutineScope, vi.n_2.a, null, new FinishActivityCoroutine(routingEditActivity, null), 2);
        return lf.p_2.a;
    }
}
