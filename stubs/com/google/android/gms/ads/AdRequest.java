// Stand-in for Google Mobile Ads' AdRequest, which is not served on Maven Central.
// The app only builds an empty request and hands it to a load call.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
