/*
 * Deletes the routing rule being edited from the stored rulesets, then closes the edit screen. The
 * index comes from the activity. The ruleset list is read from prefs, the entry at that index is
 * removed, and the shortened list is saved back. create keeps the incoming scope in the scope
 * field so that invokeSuspend can launch the finishing coroutine as a child of that same scope.
 */
package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.belvetec.ang.ui.RoutingEditActivity;

import java.util.ArrayList;

import prefs.PrefUtils;

public final class RemoveRoutingItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create and cast to CoroutineScope in invokeSuspend, so create must run before
     * the body.
     */
    public Object scope;
    public final RoutingEditActivity activity;

    public RemoveRoutingItemCoroutine(RoutingEditActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RemoveRoutingItemCoroutine coroutine = new RemoveRoutingItemCoroutine(this.activity, continuation);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RemoveRoutingItemCoroutine coroutine = (RemoveRoutingItemCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RoutingEditActivity routingEditActivity = this.activity;
        int routeIndex = routingEditActivity.getRuleIndex();
        // A negative index leaves storage untouched. The index must also be below the list size,
        // because ArrayList.remove(int) throws otherwise.
        if (routeIndex >= 0) {
            ArrayList routeList = PrefUtils.getRulesets();
            // A null or empty list skips both the removal and the save.
            if (routeList != null && !routeList.isEmpty()) {
                // routeIndex is an int, so this removes by position, not by matching value.
                routeList.remove(routeIndex);
                PrefUtils.saveRulesets(routeList);
            }
        }
        // Finishing is launched with Dispatchers.getMain() as context and runs whether or not a rule was
        // removed.
        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FinishActivityCoroutine(routingEditActivity, null));
        return Unit.INSTANCE;
    }
}
