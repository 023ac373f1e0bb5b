/*
 * Row holder for RowLayoutBinding that marks selection through the Highlightable interface,
 * painting the row background light gray to highlight and transparent to clear.
 */
package app.callbacks;

import android.graphics.Color;
import android.widget.LinearLayout;

import app.databinding.RowLayoutBinding;
import helper.Highlightable;

public final class SelectableViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements Highlightable {
    public final RowLayoutBinding binding;

    public SelectableViewHolder(RowLayoutBinding binding) {
        // The binding's root is cast to LinearLayout, so the row layout's root must be a
        // LinearLayout.
        super((LinearLayout) binding.rootView);
        this.binding = binding;
    }

    @Override
    public final void unhighlight() {
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void highlight() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }
}
