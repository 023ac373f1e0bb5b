/*
 * Feeds a RecyclerView from the routing rules in the activity's rules list and lets the user
 * reorder them by dragging. Rows are built from a fixed layout whose required child views are
 * checked one at a time. Each row is then bound from a RulesetItem, with listeners that carry the
 * row's position. During a drag, onItemMove() moves the rule in the shared list, saves the list
 * and moves the row, and onItemMoveCompleted() then asks the activity to reload.
 */
package app.callbacks;

import androidx.viewbinding.ViewBindings;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.databinding.RowLayoutBinding;
import helper.ItemTouchAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.belvetec.ang.dto.RulesetItem;
import com.belvetec.ang.ui.RoutingSettingActivity;

import prefs.PrefUtils;

public final class RoutingSettingAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter implements ItemTouchAdapter {
    /**
     * Not set by any constructor here, so it must be assigned before the adapter is attached,
     * since every method reads it.
     */
    public RoutingSettingActivity activity;

    @Override
    public void onItemMoveCompleted() {
        // Rules are reloaded by the activity; the adapter keeps no copy of its own. The reload binds
        // every row again, so the positions its listeners hold follow the new order.
        this.activity.reloadRules();
    }

    /**
     * Removing first and then inserting at the target index works in both directions: rules [A, B,
     * C] with onItemMove(0, 2) become [B, C] and then [B, C, A], while onItemMove(2, 0) gives [C,
     * A, B]. The list is changed before notifyItemMoved(), so the RecyclerView's positions match
     * activity.rules.
     */
    @Override
    public void onItemMove(int from, int to) {
        // Each step of a drag moves the rule as the row moves and stores the order, so it is kept.
        activity.rules.add(to, activity.rules.remove(from));
        PrefUtils.saveRulesets(activity.rules);
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        return activity.rules.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // The cast assumes that rules holds only RulesetItem objects.
        RulesetItem item = (RulesetItem) activity.rules.get(position);
        // Holders are built by onCreateViewHolder() below, which only ever returns a
        // SelectableViewHolder, so this cast holds.
        SelectableViewHolder selectable = (SelectableViewHolder) holder;
        final RowLayoutBinding b = selectable.binding;
        b.remarks.setText(item.getRemarks());

        // Shows the domain, falling back to the IP and then to the port
        Object domainOrIp = (item.getDomain() != null) ? item.getDomain()
                : (item.getIp() != null) ? item.getIp()
                : item.getPort();

        // domainOrIp is null only when the domain, IP and port are all null, and the text is then
        // cleared.
        String domainIpText = domainOrIp != null ? domainOrIp.toString() : null;
        b.domainIp.setText(domainIpText);
        b.outboundTag.setText(item.getOutboundTag());
        b.chkEnable.setChecked(item.getEnabled());

        final ImageView imgLocked = b.imgLocked;
        // getLocked() yields a nullable Boolean, and null counts as unlocked.
        boolean locked = item.getLocked() != null && item.getLocked();
        imgLocked.setVisibility(locked ? View.VISIBLE : View.GONE);

        // Resetting the background clears any highlight that a recycled holder still carries from
        // an earlier row.
        selectable.itemView.setBackgroundColor(Color.TRANSPARENT);

        // New listeners are made on every bind, so each one carries this row's item and current
        // position.
        RoutingEditClickListener listener = new RoutingEditClickListener(this, position);
        b.layoutEdit.setOnClickListener(listener);

        b.chkEnable.setOnCheckedChangeListener(new RulesetCheckListener(item, position));
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_recycler_routing_setting, parent, false);

        // Each required child is looked up in turn, and id always holds the one being checked, so
        // a failed lookup names that exact view in the exception. info_container and item_cardview
        // are only checked for presence and are not passed to the binding.
        int id = ViewIds.chk_enable;
        SwitchCompat chkEnable = (SwitchCompat) ViewBindings.findChildViewById(view, id);
        if (chkEnable != null) {
            id = ViewIds.domainIp;
            TextView domainIp = (TextView) ViewBindings.findChildViewById(view, id);
            if (domainIp != null) {
                id = ViewIds.img_locked;
                ImageView imgLocked = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgLocked != null) {
                    id = ViewIds.info_container;
                    if (ViewBindings.findChildViewById(view, id) != null) {
                        id = ViewIds.item_cardview;
                        if (ViewBindings.findChildViewById(view, id) != null) {
                            id = ViewIds.layout_edit;
                            LinearLayout layoutEdit = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (layoutEdit != null) {
                                id = ViewIds.outboundTag;
                                TextView outboundTag = (TextView) ViewBindings.findChildViewById(view, id);
                                if (outboundTag != null) {
                                    id = ViewIds.remarks;
                                    TextView remarks = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (remarks != null) {
                                        return new SelectableViewHolder(
                                                new RowLayoutBinding((LinearLayout) view, chkEnable, domainIp, imgLocked, layoutEdit, outboundTag, remarks)
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
