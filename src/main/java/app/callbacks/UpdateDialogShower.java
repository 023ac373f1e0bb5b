package app.callbacks;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvetec.ang.api.model.VersionModel;
import com.belvetec.ang.ui.MainActivity;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

/**
 * Builds and shows the update dialog. The button listeners are attached after show() returns
 * because they need the shown dialog to dismiss it.
 */
public final class UpdateDialogShower extends rf.i implements yf.c_2 {
    public final MainActivity activity;
    public final VersionModel model;

    public UpdateDialogShower(MainActivity mainActivity, VersionModel versionModel, pf.d_2 continuation) {
        super(2, continuation);
        activity = mainActivity;
        model = versionModel;
    }

    @Override
    public final pf.d_2 create(Object obj, pf.d_2 continuation) {
        return new UpdateDialogShower(activity, model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UpdateDialogShower core = (UpdateDialogShower) create((qi.t_2) obj, (pf.d_2) obj2);
        lf.p_2 unit = lf.p_2.a;
        core.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qf.a_2 suspended = qf.a_2.COROUTINE_SUSPENDED;
        z2.r_2.U(result);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        zf.h_2.e("getLayoutInflater(...)", layoutInflater);
        View inflate = layoutInflater.inflate(LayoutIds.dialog_update, null);
        zf.h_2.e("inflate(...)", inflate);
        TextView yesButton = (TextView) inflate.findViewById(ViewIds.textViewYes);
        TextView noButton = (TextView) inflate.findViewById(ViewIds.textViewNo);
        TextView currentVersionView = (TextView) inflate.findViewById(ViewIds.tv_current_version);
        TextView latestVersionView = (TextView) inflate.findViewById(ViewIds.tv_latest_version);
        // The current version text is fixed. Both forced-version checks compare against the same
        // 6.
        currentVersionView.setText("1.6.0(6)");
        String s = model != null ? model.getVersionName() : null;
        // A null model shows "null(null)".
        latestVersionView.setText(s + "(" + (model != null ? Integer.valueOf(model.getLastVersion()) : null) + ")");
        // A forced update makes the dialog non-cancelable and relabels the negative button as
        // exit, because that button then closes the activity.
        if (((model != null ? model.getForceVersion() : 0) > 6)) {
            builder.setCancelable(false);
            noButton.setText(activity.getText(StringIds.exit));
        }
        builder.setView(inflate).setTitle(activity.getString(StringIds.update));
        AlertDialog show = builder.show();
        yesButton.setOnClickListener(new UpdateDialogClickListener(model, activity, show, 0));
        noButton.setOnClickListener(new UpdateDialogClickListener(model, activity, show, 1));

        return lf.p_2.a;
    }
}
