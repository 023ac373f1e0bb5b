/*
 * Handles the two buttons of the update dialog. The update button opens a download link or the
 * app's own store page. The other button closes the dialog and may finish the activity. Either
 * button dismisses the dialog as its last step.
 */
package app.callbacks;


import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvetec.ang.api.model.VersionModel;
import com.belvetec.ang.ui.MainActivity;

public final class UpdateDialogClickListener implements View.OnClickListener {
    /**
     * 0 for the update button, any other value for the cancel button.
     */
    public final int kind;
    public final VersionModel model;
    public final MainActivity activity;
    public final AlertDialog dialog;

    public UpdateDialogClickListener(VersionModel versionModel, MainActivity mainActivity, AlertDialog alertDialog, int kind) {
        this.kind = kind;
        model = versionModel;
        activity = mainActivity;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                String link = "";
                // A null model and a null link both become the empty string here.
                String updateLink = model != null ? model.getUpdateLink() : null;
                if (updateLink == null) {
                    updateLink = "";
                }
                // without a usable update link the store page of this app is opened
                if (updateLink.equals("") || (model != null ? model.getUpdateLink() : null).length() < 3) {
                    String packageName = activity.getPackageName();
                    // Both intents are started from the application context, which is why each one
                    // carries FLAG_ACTIVITY_NEW_TASK. The web details page is the fallback when no
                    // market handler exists.
                    Context applicationContext = activity.getApplicationContext();
                    try {
                        applicationContext.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=".concat(packageName)))
                                        .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK),
                                null
                        );
                    } catch (ActivityNotFoundException unused) {
                        applicationContext.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=".concat(packageName)))
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                null
                        );
                    }
                } else {
                    if (model != null) {
                        if (model.getUpdateLink() != null) {
                            link = model.getUpdateLink();
                        }
                    }
                    // In this branch the link is known to be at least three characters long; it is
                    // opened as-is from activityRef.
                    if (link.length() >= 3) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model != null ? model.getUpdateLink() : null));
                        activity.activityRef.startActivity(intent);
                    }
                }
                dialog.dismiss();
                return;
            case 1:
            default:
                // A force version above 6 makes this button an exit: the activity is finished
                // before the dialog is dismissed.
                if (((model != null ? model.getForceVersion() : 0) > 6)) {
                    activity.finish();
                }
                dialog.dismiss();
                return;
        }
    }
}
