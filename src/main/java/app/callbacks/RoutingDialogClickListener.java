/*
 * Click handler for the routing dialogs, with two roles chosen by kind. Kind 0 opens a list dialog
 * of preset ruleset names and registers a kind 1 instance of this same class as its item listener.
 * Any other kind treats the clicked position i as the chosen preset and passes it to a routing
 * selection coroutine.
 */
package app.callbacks;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.DialogInterface;

import com.belvetec.ang.ui.RoutingSettingActivity;

import java.util.Collection;

public final class RoutingDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RoutingSettingActivity activity;

    public RoutingDialogClickListener(RoutingSettingActivity activity, int mode) {
        this.kind = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RoutingSettingActivity activity = this.activity;
        switch (kind) {
            case 0:
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                // The lazy value must be a String array, or the cast throws. It is copied through
                // a list into a new String array that serves as the dialog items.
                Object value = activity.presetRulesets.getValue();
                CharSequence[] charSequenceArr = (CharSequence[]) ((Collection) java.util.Arrays.asList((String[]) value)).toArray(new String[0]);
                // When a preset is tapped, this second instance receives the tapped item's index
                // as i.
                RoutingDialogClickListener listener = new RoutingDialogClickListener(activity, 1);
                alertDialogBuilder.setItems(charSequenceArr, listener);
                alertDialogBuilder.show();
                break;
            default:
                try {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                    // The work runs in the activity's lifecycle scope on Dispatchers.getIO(). The catch
                    // covers only the launch, not the coroutine's own failures.
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RoutingSelectionCoroutine(activity, i, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
