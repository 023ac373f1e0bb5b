/*
 * Runs as a Kotlin suspend lambda that either shows the activity's loaded interstitial ad or, when
 * none is loaded, finishes the activity directly. create() copies the captured activity into a
 * fresh instance for each continuation, and invoke() builds one and runs invokeSuspend() at once.
 * The activity's interstitialAd, finishing and canShowAds fields are read and written in place.
 */
package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.belvetec.ang.ui.AfterConnectActivity;
import app.ads.FullScreenCallback;

public final class AfterConnectAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AfterConnectActivity activity;

    public AfterConnectAdCoroutine(AfterConnectActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AfterConnectAdCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AfterConnectAdCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        InterstitialAd interstitialAd = activity.interstitialAd;
        if (interstitialAd != null) {
            // finishing is set before the callback is attached and the ad is shown, so it is
            // already true when the ad's full-screen callback runs.
            activity.finishing = true;
            interstitialAd.setFullScreenContentCallback(new FullScreenCallback(1, activity));
            // The field is read again here, so show() is skipped if it has become null since the
            // check above.
            InterstitialAd adToShow = activity.interstitialAd;
            if (adToShow != null) {
                adToShow.show(activity);
            }
        } else {
            activity.finishing = true;
            // With no ad to show, the activity's canShowAds flag is passed on as the result.
            activity.finishWithResult(activity.canShowAds);
        }
        return Unit.INSTANCE;
    }

}
