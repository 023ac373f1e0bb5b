/*
 * Coroutine body that builds and shows the update dialog on MainActivity and wires its two buttons
 * to UpdateDialogClickListener. It fills in the fixed current version and the model's latest
 * version. When the model's force version is above 6, it makes the dialog mandatory.
 */
package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.belvetec.ang.api.model.VersionModel;
import com.belvetec.ang.ui.MainActivity;

import app.resources.LayoutIds;
import com.belvetec.ang.R;
import app.resources.ViewIds;

public final class UpdateDialogShower extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final VersionModel model;

    public UpdateDialogShower(MainActivity mainActivity, VersionModel versionModel, Continuation continuation) {
        super(2, continuation);
        activity = mainActivity;
        model = versionModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateDialogShower(activity, model, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke creates a fresh instance for the continuation and runs it at once; the body has
        // no suspension points.
        UpdateDialogShower coroutine = (UpdateDialogShower) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activityRef);
        // The layout is inflated with a null parent because the dialog supplies its own container.
        View inflate = activity.getLayoutInflater().inflate(LayoutIds.dialog_update, null);
        TextView yesButton = (TextView) inflate.findViewById(ViewIds.textViewYes);
        TextView noButton = (TextView) inflate.findViewById(ViewIds.textViewNo);
        TextView currentVersionView = (TextView) inflate.findViewById(ViewIds.tv_current_version);
        TextView latestVersionView = (TextView) inflate.findViewById(ViewIds.tv_latest_version);
        currentVersionView.setText("1.6.0(6)");
        String versionName = model != null ? model.getVersionName() : null;
        // A null model shows "null(null)" because both parts become null before concatenation. For
        // example, version name 2.0 and last version 7 give "2.0(7)".
        latestVersionView.setText(versionName + "(" + (model != null ? Integer.valueOf(model.getLastVersion()) : null) + ")");
        // A forced update makes the dialog non-cancelable and relabels the no button as exit; that
        // button's listener then finishes the activity.
        if (((model != null ? model.getForceVersion() : 0) > 6)) {
            builder.setCancelable(false);
            noButton.setText(activity.getText(R.string.exit));
        }
        builder.setView(inflate).setTitle(activity.getString(R.string.update));
        AlertDialog dialog = builder.show();
        // The listeners are set after show() because each one needs the shown AlertDialog in order
        // to dismiss it.
        yesButton.setOnClickListener(new UpdateDialogClickListener(model, activity, dialog, 0));
        noButton.setOnClickListener(new UpdateDialogClickListener(model, activity, dialog, 1));

        return Unit.INSTANCE;
    }
}
