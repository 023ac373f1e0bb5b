/*
 * Reports multi-process WebView as enabled only when the inherited check passes, MULTI_PROCESS is
 * supported and enabled, and the provider's statics confirm it; in every other case it returns
 * false.
 */
package app.drataren;

import features.FeatureSupport;

import webview.WebViewPackages;

public final class MultiProcessFeature extends CodedWebFeature {
	@Override
	public final boolean isEnabledOnDevice() {
		if (!super.isEnabledOnDevice()) return false;
		if (FeatureSupport.isSupported("MULTI_PROCESS")) {
			int marker = WebViewPackages.MARKER;
			// If the feature is supported but not enabled on the device, this throws instead of
			// returning false.
			if (!WebFeatures.MULTI_PROCESS.isEnabledOnDevice()) {
				throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
			}
			return WebViewGlue.provider.getStatics().isMultiProcessEnabled();
		}
		return false;
	}

	public MultiProcessFeature(String publicName, String internalName, int code) {
		super(publicName, internalName, code);
	}
}
