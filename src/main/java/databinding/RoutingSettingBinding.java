/*
 * Groups the routing settings screen's root, its rule list and its domain-strategy spinner, all
 * supplied by the caller; nothing is looked up here.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_routing_setting that RoutingSettingActivity uses (built by RoutingSettingProvider kind 0).
 */
public final class RoutingSettingBinding {
    public final RelativeLayout root;
    public final RecyclerView recycler;
    public final Spinner domainStrategy;

    public RoutingSettingBinding(RelativeLayout root, RecyclerView recycler, Spinner domainStrategy) {
        this.root = root;
        this.recycler = recycler;
        this.domainStrategy = domainStrategy;
    }
}
