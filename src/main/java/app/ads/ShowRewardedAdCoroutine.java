/*
 * Coroutine body that closes the loading WaitDialog, then shows HomeFragment's rewarded ad if the
 * fragment holds one. Before showing, it registers FullScreenCallback mode 0 and passes
 * RewardCallback as the reward listener. The body never suspends, so invoke runs it to completion
 * in a single call. With no ad loaded it only dismisses the dialog.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.kongzue.dialogx.dialogs.WaitDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowRewardedAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    public ShowRewardedAdCoroutine(HomeFragment homeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call builds a new instance bound to the same fragment, as the Kotlin coroutine
        // machinery expects of create.
        return new ShowRewardedAdCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowRewardedAdCoroutine coroutine = (ShowRewardedAdCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any UI work is done.
        ResultKt.throwOnFailure(result);
        WaitDialog.dismiss();
        HomeFragment homeFragment = this.fragment;
        RewardedAd rewardedAd = homeFragment.rewardedAd;
        if (rewardedAd != null) {
            // The callback is set before show is called, so the fragment's rewardedAd is cleared
            // even if showing fails.
            rewardedAd.setFullScreenContentCallback(new FullScreenCallback(0, homeFragment));
            Log.d("TAG 1", "show");
            RewardedAd currentAd = homeFragment.rewardedAd;
            if (currentAd != null) {
                currentAd.show(homeFragment.requireActivity(), new RewardCallback(homeFragment, 1));
            }
        }
        return Unit.INSTANCE;
    }
}
