package app.callbacks;

import android.graphics.Color;
import android.view.View;

/**
 * Row holder that turns light grey when highlighted. Clearing sets a transparent background, not
 * the layout's original one.
 */
public abstract class HighlightViewHolder extends androidx.recyclerview.widget.p1_2 {
    public void highlight() {
        A.setBackgroundColor(Color.LTGRAY);
    }

    public void clearHighlight() {
        A.setBackgroundColor(0);
    }

    public HighlightViewHolder(View view) {
        super(view);
    }
}
