// Stand-in for Google Mobile Ads' FullScreenContentCallback, which is not served on Maven Central.
// Every event is a no-op here; the app overrides the ones it handles.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
