/*
 * Opens RoutingEditActivity for a routing row when it is tapped, passing the row index captured at
 * bind time as the position extra.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.belvetec.ang.ui.RoutingEditActivity;

public final class RoutingEditClickListener implements View.OnClickListener {
    public final RoutingSettingAdapter adapter;
    public final int position;

    public RoutingEditClickListener(RoutingSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.startActivity(new Intent(adapter.activity, RoutingEditActivity.class).putExtra("position", position));
    }
}
