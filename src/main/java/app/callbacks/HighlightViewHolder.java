/*
 * Base RecyclerView holder that marks its row by painting the item view light grey and clears the
 * mark by setting a transparent background.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HighlightViewHolder extends RecyclerView.ViewHolder {
    public void highlight() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    public void unhighlight() {
        itemView.setBackgroundColor(0);
    }

    public HighlightViewHolder(View view) {
        super(view);
    }
}
