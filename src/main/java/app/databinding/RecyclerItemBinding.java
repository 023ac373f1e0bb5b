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
     * kind is the caller's row number (1, the subscription row); the binding does not keep it.
     */
    public RecyclerItemBinding(LinearLayout root, SwitchCompat chkEnable, LinearLayout layoutEdit, TextView tvName, TextView tvUrl, int kind) {
        this.root = root;
        this.chkEnable = chkEnable;
        this.layoutEdit = layoutEdit;
        this.tvName = tvName;
        this.tvUrl = tvUrl;
    }
}
