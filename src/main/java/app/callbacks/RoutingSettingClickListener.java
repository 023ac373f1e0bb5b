/*
 * On a dialog button press, starts a RoutingRulesLoader with the stored text and activity on the
 * IO dispatcher in the activity's lifecycle scope, so the load is cancelled if that lifecycle is
 * destroyed. The button index is ignored.
 */
package app.callbacks;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.DialogInterface;

import com.belvetec.ang.ui.RoutingSettingActivity;

public final class RoutingSettingClickListener implements DialogInterface.OnClickListener {
    public final RoutingSettingActivity activity;
    public final String text;

    public RoutingSettingClickListener(RoutingSettingActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RoutingSettingActivity routingSettingActivity = this.activity;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(routingSettingActivity);
        // launch returns at once, so onClick does not wait for the load.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RoutingRulesLoader(this.text, routingSettingActivity));
    }
}
