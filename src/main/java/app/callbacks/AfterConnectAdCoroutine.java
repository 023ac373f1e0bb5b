package app.callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.belvetec.ang.ui.AfterConnectActivity;
import app.ads.FullScreenCallback;

/**
 * Coroutine body that either shows the loaded interstitial or finishes the activity at once.
 */
public final class AfterConnectAdCoroutine extends rf.i implements yf.c_2 {
    public final AfterConnectActivity activity;

    public AfterConnectAdCoroutine(AfterConnectActivity activity, pf.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final pf.d_2 create(Object obj, pf.d_2 fVar) {
        return new AfterConnectAdCoroutine(this.activity, fVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AfterConnectAdCoroutine) create((qi.t_2) obj, (pf.d_2) obj2)).invokeSuspend(lf.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qf.a_2 coroutineSingletons = qf.a_2.COROUTINE_SUSPENDED;
        z2.r_2.U(obj);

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
        return lf.p_2.a;
    }

}
