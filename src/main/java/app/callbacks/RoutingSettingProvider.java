/*
 * Builds one of four things on demand for the routing settings screen, chosen by mode. Mode 0
 * inflates the layout and checks its required views for a RoutingSettingBinding, mode 1 builds an
 * adapter tied to the activity, mode 2 loads the routing_domain_strategy string array, and any
 * other mode loads the preset_rulesets array. Each call makes a new object.
 */
package app.callbacks;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.ang.ui.RoutingSettingActivity;

import databinding.RoutingSettingBinding;
import kotlin.jvm.functions.Function0;
import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RoutingSettingProvider implements Function0 {
    public final int mode;
    public final RoutingSettingActivity activity;

    public RoutingSettingProvider(RoutingSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The layout is inflated detached, and its root must be a RelativeLayout for the
                // cast in the binding.
                View inflate = activity.getLayoutInflater().inflate(LayoutIds.activity_routing_setting, null, false);
                int id = ViewIds.main_content;
                // Required views are looked up in a fixed order, and id holds the ID last tried.
                // The exception therefore names the first view that was not found.
                if (((CoordinatorLayout) ViewBindings.findChildViewById(inflate, id)) != null) {
                    id = ViewIds.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
                    if (recyclerView != null) {
                        id = ViewIds.sp_domain_strategy;
                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, id);
                        if (spinner != null) {
                            // Only the recycler view and spinner are kept; the coordinator layout
                            // is only checked for presence.
                            return new RoutingSettingBinding((RelativeLayout) inflate, recyclerView, spinner);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            case 1:
                RoutingSettingAdapter routingSettingAdapter = new RoutingSettingAdapter();
                // The activity is assigned after construction because the constructor takes no
                // arguments.
                routingSettingAdapter.activity = activity;
                return routingSettingAdapter;
            case 2:
                // getStringArray throws Resources.NotFoundException if the ID has no array
                // resource.
                return activity.getResources().getStringArray(AttrIds.routing_domain_strategy);
            default:
                return activity.getResources().getStringArray(AttrIds.preset_rulesets);
        }
    }
}
