// Stand-in for Google Mobile Ads' InitializationStatus, which is not served on Maven Central.
// The app reads nothing from it; it only marks that initialization finished.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
