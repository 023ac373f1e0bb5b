package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerItemBinding;

/**
 * Holder for subscription rows. Its item view is the binding's root.
 */
public final class SubSettingViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerItemBinding binding;

    public SubSettingViewHolder(RecyclerItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
