/*
 * Receives the result of an interstitial ad load and writes it into the screen that asked for it.
 * The screen code picks the target: 0 casts the activity to AfterConnectActivity, and any other
 * value casts it to MainActivity, so a mismatched pair throws ClassCastException inside the
 * callback. Both outcomes reset adRequested to false. Success stores the loaded ad, and failure
 * sets it to null.
 */
package app.callbacks;

import android.util.Log;

import com.belvetec.ang.ui.AfterConnectActivity;
import com.belvetec.ang.ui.BaseActivity;
import com.belvetec.ang.ui.MainActivity;

public final class AdLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final int screen;
    /**
     * Held as the common base type; each callback casts it to the concrete screen that screen
     * selects.
     */
    public final BaseActivity activity;

    /**
     * @param screen 0 for the after-connect screen, any other value for the main screen
     */
    public AdLoadCallback(BaseActivity baseActivity, int screen) {
        this.screen = screen;
        this.activity = baseActivity;
    }

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
        switch (screen) {
            case 0:
                // On the after-connect screen a failure also sets finishing to true and logs
                // domain, code and message as one line under the ads tag.
                Log.d("TAG", loadAdError.getMessage());
                ((AfterConnectActivity) activity).interstitialAd = null;
                ((AfterConnectActivity) activity).adRequested = false;
                ((AfterConnectActivity) activity).finishing = true;

                String error =
                        "domain: " + loadAdError.getDomain() + ", code: " + loadAdError.getCode() + ", message: " + loadAdError.getMessage();
                Log.d("ads", error);
                break;
            case 1:
            default:
                // The main screen logs the message only when it is non-null, while the
                // after-connect branch passes it to Log.d unchecked.
                String message = loadAdError.getMessage();
                if (message != null) {
                    Log.d("TAG", message);
                }
                ((MainActivity) activity).interstitialAd = null;
                ((MainActivity) activity).adRequested = false;
                loadAdError.getDomain();
                loadAdError.getCode();
                loadAdError.getMessage();
                break;
        }
    }

    @Override
    public final void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
        // A loaded ad replaces any ad already stored on the screen, and adRequested goes back to
        // false on both screens.
        switch (screen) {
            case 0:
                Log.d("TAG", "Ad was loaded.");
                ((AfterConnectActivity) activity).interstitialAd = loadedAd;
                ((AfterConnectActivity) activity).adRequested = false;
                break;
            case 1:
            default:
                Log.d("TAG", "Ad was loaded.");
                ((MainActivity) activity).interstitialAd = loadedAd;
                ((MainActivity) activity).adRequested = false;
                break;
        }
    }
}
