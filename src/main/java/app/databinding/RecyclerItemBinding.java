package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The views of item_recycler_sub_setting that SubSettingAdapter binds.
 */
public final class RecyclerItemBinding {
    public final LinearLayout root;
    public final SwitchCompat chkEnable;
    public final LinearLayout layoutEdit;
    public final TextView tvName;
    public final TextView tvUrl;

    /**
     * kind names the layout in the shrunk code's merged binding; only the subscription row is left.
     */
    public RecyclerItemBinding(LinearLayout root, SwitchCompat chkEnable, LinearLayout layoutEdit, TextView tvName, TextView tvUrl, int kind) {
        this.root = root;
        this.chkEnable = chkEnable;
        this.layoutEdit = layoutEdit;
        this.tvName = tvName;
        this.tvUrl = tvUrl;
    }
}
