/*
 * Holds the seven views of one routing rule row as final fields. It does no lookups itself, so
 * whoever builds it must pass views taken from the same inflated row.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The views of one routing rule row (item_recycler_routing_setting), built by RoutingSettingAdapter.
 */
public final class RowLayoutBinding {
    public final LinearLayout rootView;
    public final SwitchCompat chkEnable;
    public final TextView domainIp;
    public final ImageView imgLocked;
    public final LinearLayout layoutEdit;
    public final TextView outboundTag;
    public final TextView remarks;

    /**
     * Each argument is stored as given, with no null check.
     */
    public RowLayoutBinding(LinearLayout rootView, SwitchCompat chkEnable, TextView domainIp, ImageView imgLocked,
            LinearLayout layoutEdit, TextView outboundTag, TextView remarks) {
        this.rootView = rootView;
        this.chkEnable = chkEnable;
        this.domainIp = domainIp;
        this.imgLocked = imgLocked;
        this.layoutEdit = layoutEdit;
        this.outboundTag = outboundTag;
        this.remarks = remarks;
    }
}
