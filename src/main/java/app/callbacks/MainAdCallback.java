/*
 * Reacts to full-screen ad events for the main screen. Each event is logged, and a click, a
 * dismissal or a failure to show also calls MainActivity.openNext with the two stored activities
 * and a code: 15 after a click, 1 otherwise.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.belvetec.ang.ui.MainActivity;

public final class MainAdCallback extends FullScreenContentCallback {
    public final MainActivity firstActivity;
    public final MainActivity secondActivity;

    public MainAdCallback(MainActivity firstActivity, MainActivity secondActivity) {
        this.firstActivity = firstActivity;
        this.secondActivity = secondActivity;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        Log.d("Ads TAG", "clcik.");
        // A click leaves interstitialAd set, unlike dismissal and failure.
        MainActivity.openNext(this.firstActivity, this.secondActivity, 15);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "Ad was dismissed.");
        MainActivity mainActivity = this.firstActivity;
        // The spent ad is cleared before openNext runs, and the show-failure path does the same.
        mainActivity.interstitialAd = null;
        MainActivity.openNext(mainActivity, this.secondActivity, 1);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "Ad failed to show.");
        MainActivity mainActivity = this.firstActivity;
        mainActivity.interstitialAd = null;
        MainActivity.openNext(mainActivity, this.secondActivity, 1);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "Ad showed fullscreen content.");
    }
}
