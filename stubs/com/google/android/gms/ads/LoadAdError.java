// Stand-in for Google Mobile Ads' LoadAdError, which is not served on Maven Central.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
