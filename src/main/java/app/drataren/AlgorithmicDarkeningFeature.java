/*
 * Decides whether algorithmic darkening of web content can be used: supported only from API 33,
 * and enabled only when the inherited check passes and, below API 29, the installed WebView's
 * leading version number is at least 105.
 */
package app.drataren;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import webview.WebViewPackages;

public final class AlgorithmicDarkeningFeature extends WebFeature {
	public final Pattern versionPattern;

	public AlgorithmicDarkeningFeature() {
		super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
		// The \A anchor lets find() match only digits that open the version name, so "104.0.1"
		// yields 104 and fails, and a name starting with a letter yields no match and false.
		this.versionPattern = Pattern.compile("\\A\\d+");
	}

	@Override
	public final boolean isSupported() {
		return Build.VERSION.SDK_INT >= 33;
	}

	@Override
	public final boolean isEnabledOnDevice() {
		PackageInfo packageInfo;
		if (super.isEnabledOnDevice()) {
			int i = Build.VERSION.SDK_INT;
			if (i < 29) {
				int marker = WebViewPackages.MARKER;
				// API 26–28 ask PackageLookup directly, while older releases load the package
				// reflectively; any reflective failure leaves packageInfo null, which reports
				// darkening as disabled.
				if (i >= 26) {
					packageInfo = PackageLookup.currentPackage();
				} else {
					packageInfo = null;
					try {
						packageInfo = WebViewPackages.loadPackage();
					} catch (ClassNotFoundException unused) {
					} catch (IllegalAccessException unused2) {
					} catch (InvocationTargetException unused3) {
					} catch (NoSuchMethodException unused4) {
					}
				}
				if (packageInfo == null) {
					return false;
				}
				// Older platforms need a WebView whose leading version number is at least 105.
				Matcher matcher = versionPattern.matcher(packageInfo.versionName);
				return matcher.find()
						&& Integer.parseInt(packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105;
			}
			// API 29 and later skip the version check entirely.
			return true;
		}
		return false;
	}
}
