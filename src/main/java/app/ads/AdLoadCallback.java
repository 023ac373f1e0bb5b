/*
 * Receives the outcome of a RewardedAd.load request and records it on whichever owner started the
 * request: a HomeFragment in mode 0, and a ServerListAdapter in any other mode. On success the
 * owner stores the loaded ad. On failure its ad is set to null. In both cases adLoading becomes
 * false, so later code can see that no request is still running.
 */
package app.ads;

import android.util.Log;

import app.serverlist.ServerListAdapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * With mode 0 the owner is a HomeFragment; with any other mode it is a ServerListAdapter. Both
 * branches update the same two fields.
 */
public final class AdLoadCallback extends RewardedAdLoadCallback {
    public final int mode;
    public final Object owner;

    public AdLoadCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.mode) {
            case 0:
                {
                    // The SDK error message is logged only when it is non-null.
                    String message = loadAdError.getMessage();
                    if (message != null) {
                        Log.d("TAG 6", message);
                    }
                    HomeFragment homeFragment = (HomeFragment) this.owner;
                    // With no ad and no pending load, the fragment is back in its state before the
                    // request, so the next click in ActionClickListener mode 0 requests again.
                    homeFragment.adLoading = false;
                    homeFragment.rewardedAd = null;
                    return;
                }
            default:
                {
                    String message = loadAdError.getMessage();
                    if (message != null) {
                        Log.d("TAG", message);
                    }
                    ServerListAdapter host = (ServerListAdapter) this.owner;
                    host.adLoading = false;
                    host.rewardedAd = null;
                    return;
                }
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        switch (this.mode) {
            case 0:
                {
                    Log.d("TAG 5", "Ad was loaded.");
                    HomeFragment homeFragment = (HomeFragment) this.owner;
                    // Once stored, the ad makes later mode-0 clicks skip the request, and
                    // ShowRewardedAdCoroutine reads this field when it shows the ad.
                    homeFragment.rewardedAd = rewardedAd;
                    homeFragment.adLoading = false;
                    return;
                }
            default:
                {
                    Log.d("TAG", "Ad was loaded.");
                    ServerListAdapter host = (ServerListAdapter) this.owner;
                    host.rewardedAd = rewardedAd;
                    host.adLoading = false;
                    return;
                }
        }
    }
}
