/*
 * Holds a routing row's binding and uses its root LinearLayout as the item view, gaining the grey
 * highlight of HighlightViewHolder.
 */
package app.callbacks;

import android.widget.LinearLayout;

import core.RoutingItemBinding;
import helper.Highlightable;

public final class RoutingItemViewHolder extends HighlightViewHolder implements Highlightable {
    public final RoutingItemBinding binding;

    public RoutingItemViewHolder(RoutingItemBinding itemBinding) {
        super((LinearLayout)itemBinding.root);
        this.binding = itemBinding;
    }
}
