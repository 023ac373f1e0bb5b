package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a two-line row, a title over a subtitle (item_recycler_user_asset). kind tells which row.
 */
public final class ItemBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final int kind;

    public ItemBinding(LinearLayout root, TextView title, TextView subtitle, int kind) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.kind = kind;
    }
}
