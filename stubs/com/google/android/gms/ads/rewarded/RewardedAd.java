// Stand-in for Google Mobile Ads' RewardedAd, which is not served on Maven Central.
// A load succeeds unless the unit id is null or empty; results and show events are posted to the
// main looper. show() reports "showed" and then "dismissed". It grants NO reward unless a test has
// called grantNextRewardForTest(true) first; that request is used up by the next show().
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static volatile boolean grantNextReward = false;

    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    /** For tests only: whether the next show() grants a reward (default false). */
    public static void grantNextRewardForTest(boolean grant) {
        grantNextReward = grant;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            handler.post(() -> callback.onAdFailedToLoad(
                    new LoadAdError(1, "Ad unit id is empty.", "com.google.android.gms.ads")));
        } else {
            handler.post(() -> callback.onAdLoaded(new RewardedAd()));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        boolean grant = grantNextReward;
        grantNextReward = false;
        FullScreenContentCallback callback = this.fullScreenContentCallback;
        Handler handler = new Handler(Looper.getMainLooper());
        if (callback != null) {
            handler.post(callback::onAdShowedFullScreenContent);
        }
        if (grant && listener != null) {
            handler.post(() -> listener.onUserEarnedReward(new RewardItem(1, "reward")));
        }
        if (callback != null) {
            handler.post(callback::onAdDismissedFullScreenContent);
        }
    }
}
