package core;

import android.widget.LinearLayout;

/**
 * The root view of a routing row, held by RoutingItemViewHolder.
 */
public final class RoutingItemBinding {
    public final LinearLayout root;

    public RoutingItemBinding(LinearLayout root) {
        this.root = root;
    }
}
