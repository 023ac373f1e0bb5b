/*
 * Wraps an ItemBinding in a RecyclerView view holder, using the binding's root as the item view;
 * that root must be a LinearLayout.
 */
package app.callbacks;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public BindingViewHolder(ItemBinding itemBinding) {
        super((LinearLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
