/*
 * Supplies, on each invoke, either a freshly inflated binding for the user asset screen or the
 * directory that holds user asset files, chosen by the kind fixed at construction. Kind 0 builds
 * the binding from the activity's layout inflater, and every other kind resolves the asset
 * directory.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;

import com.belvetec.ang.ui.UserAssetActivity;

import java.io.File;

import app.databinding.UserAssetActivityBinding;

public final class AssetSupplier implements Function0 {
    public final int kind;
    public final UserAssetActivity activity;

    public AssetSupplier(UserAssetActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        UserAssetActivity activity = this.activity;
        switch (kind) {
            case 0:
                return UserAssetActivityBinding.inflate(activity.getLayoutInflater());
            default:
                String path;
                // A null activity yields a File with an empty path. Otherwise the app-specific
                // external "assets" directory is used, falling back to the private internal
                // "assets" directory (mode 0) when external storage returns null.
                if (activity == null) {
                    path = "";
                } else {
                    File externalFilesDir = activity.getExternalFilesDir("assets");
                    if (externalFilesDir == null) {
                        path = activity.getDir("assets", 0).getAbsolutePath();
                    } else {
                        path = externalFilesDir.getAbsolutePath();
                    }
                }
                return new File(path);
        }
    }
}
