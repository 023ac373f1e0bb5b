/*
 * Handles the full-screen events of an ad shown for one of three owners, and clears the owner's ad
 * field so a shown or failed ad is not reused. ShowRewardedAdCoroutine registers mode 0 for a
 * HomeFragment; there, dismissal or failure only sets rewardedAd to null. In mode 1, an
 * AfterConnectActivity's interstitial ends the activity through finishWithResult(canShowAds) on
 * show, on dismissal and on failure. For a ServerListAdapter, dismissal clears the ad and
 * immediately requests a new one, while a failure to show only clears it.
 */
package app.ads;

import android.util.Log;

import app.serverlist.ServerListAdapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.belvetec.ang.ui.AfterConnectActivity;

/**
 * mode selects the owner: 0 is a HomeFragment's rewarded ad, 1 is an AfterConnectActivity's
 * interstitial, and any other value is a ServerListAdapter's rewarded ad.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final int mode;
    public final Object owner;

    public FullScreenCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0:
                {
                    Log.d("TAG 4", "Ad was dismissed.");
                    ((HomeFragment) this.owner).rewardedAd = null;
                    return;
                }
            case 1:
                {
                    Log.d("TAG", "Ad was dismissed.");
                    AfterConnectActivity afterConnectActivity = (AfterConnectActivity) this.owner;
                    afterConnectActivity.interstitialAd = null;
                    // The result delivered is the activity's own canShowAds flag, whichever event
                    // triggers it.
                    afterConnectActivity.finishWithResult(afterConnectActivity.canShowAds);
                    return;
                }
            default:
                {
                    Log.d("TAG", "Ad was dismissed.");
                    ServerListAdapter host = (ServerListAdapter) this.owner;
                    host.rewardedAd = null;
                    // Requesting again right after dismissal keeps an ad ready for the adapter.
                    // The failure path below does not request, so after a failed show the adapter
                    // holds no ad until another load runs.
                    ServerListAdapter.loadRewardedAd(host);
                    return;
                }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0:
                {
                    Log.d("TAG 3", "Ad failed to show.");
                    ((HomeFragment) this.owner).rewardedAd = null;
                    return;
                }
            case 1:
                {
                    Log.d("TAG", "Ad failed to show.");
                    AfterConnectActivity afterConnectActivity = (AfterConnectActivity) this.owner;
                    afterConnectActivity.interstitialAd = null;
                    // A failure to show ends the activity just as a successful show does, so the
                    // flow past the ad continues either way.
                    afterConnectActivity.finishing = true;
                    afterConnectActivity.finishWithResult(afterConnectActivity.canShowAds);
                    return;
                }
            default:
                {
                    Log.d("TAG", "Ad failed to show.");
                    ((ServerListAdapter) this.owner).rewardedAd = null;
                    return;
                }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.mode) {
            case 0:
                {
                    Log.d("TAG 2", "Ad showed fullscreen content.");
                    return;
                }
            case 1:
                {
                    Log.d("TAG", "Ad showed fullscreen content.");
                    AfterConnectActivity afterConnectActivity = (AfterConnectActivity) this.owner;
                    // The result is delivered as soon as the ad appears, without waiting for it to
                    // be dismissed.
                    afterConnectActivity.finishing = true;
                    afterConnectActivity.finishWithResult(afterConnectActivity.canShowAds);
                    return;
                }
            default:
                {
                    Log.d("TAG", "Ad showed fullscreen content.");
                    return;
                }
        }
    }
}
