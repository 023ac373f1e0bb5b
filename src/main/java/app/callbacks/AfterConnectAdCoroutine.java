package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.belvetec.ang.ui.AfterConnectActivity;
import app.ads.FullScreenCallback;

/**
 * Coroutine body that either shows the loaded interstitial or finishes the activity at once.
 */
public final class AfterConnectAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AfterConnectActivity activity;

    public AfterConnectAdCoroutine(AfterConnectActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation fVar) {
        return new AfterConnectAdCoroutine(this.activity, fVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AfterConnectAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        AfterConnectActivity any = this.activity;
        InterstitialAd interstitialAd = any.interstitialAd;
        if (interstitialAd != null) {
            any.finishing = true;
            interstitialAd.setFullScreenContentCallback(new FullScreenCallback(1, any));
            // The field is read again, so show is skipped if it was cleared after the callback was
            // set.
            InterstitialAd interstitialAd2 = any.interstitialAd;
            if (interstitialAd2 != null) {
                interstitialAd2.show(any);
            }
        } else {
            any.finishing = true;
            // With no ad loaded, the activity finishes straight away and passes canShowAds as the
            // result.
            any.finishWithResult(any.canShowAds);
        }
        return Unit.INSTANCE;
    }

}
