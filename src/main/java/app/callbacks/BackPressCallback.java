/*
 * Handles the system back press for two screens, chosen by the type given at construction: 0
 * treats the activity as an AfterConnectActivity, and any other value treats it as a MainActivity.
 * Type 0 needs a second press, hinted by a notification, before it finishes the screen. The other
 * type asks for confirmation in an exit dialog. The callback is created enabled, so it takes back
 * presses as soon as it is registered.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import app.ads.DismissClickListener;
import app.resources.LayoutIds;
import com.belvetec.ang.R;
import app.resources.ViewIds;
import tasks.ActivityRunnable;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.belvetec.ang.ui.AfterConnectActivity;
import com.belvetec.ang.ui.BaseActivity;
import com.belvetec.ang.ui.MainActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    /**
     * Selects the branch in handleOnBackPressed(); the cast there must match the activity passed
     * in, or a ClassCastException is thrown.
     */
    public final int type;
    public final BaseActivity activity;

    public BackPressCallback(BaseActivity activity, int type) {
        super(true);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (type) {
            case 0:
                // A second back press within two seconds leaves the screen
                AfterConnectActivity activity = (AfterConnectActivity)this.activity;
                if (activity.wasStarted) {
                    // Leaving by back press always passes false as the result.
                    activity.finishWithResult(false);
                } else {
                    PopNotification.show(R.string.improve).showLong();
                    activity.wasStarted = true;
                    // The runnable, built with code 19 and the activity, runs on the main thread
                    // after 2000 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(19, activity), 2000L);
                }
                break;
            default:
                MainActivity mainActivity = (MainActivity)this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity.activityRef);
                LayoutInflater layoutInflater = mainActivity.getLayoutInflater();
                // The layout is inflated with no parent, because the dialog supplies its container
                // through setView().
                View dialogView = layoutInflater.inflate(LayoutIds.dialog_exit, null);
                TextView textViewYes = (TextView)dialogView.findViewById(ViewIds.textViewYes);
                TextView textViewNo = (TextView)dialogView.findViewById(ViewIds.textViewNo);
                builder.setView(dialogView);
                builder.setTitle(mainActivity.getString(R.string.exit));
                // show() builds and displays the dialog; the listeners are attached afterwards
                // because each needs the dialog instance it returns.
                AlertDialog dialog = builder.show();
                textViewYes.setOnClickListener(new DialogClickListener(dialog, mainActivity, 1));
                textViewNo.setOnClickListener(new DismissClickListener(dialog, 2));
                break;
        }
    }
}
