/*
 * RecyclerView adapter for the subscription settings list that also takes drag-to-reorder
 * callbacks. Rows come from the activity's in-memory subscriptions list. Each move swaps entries
 * in the stored subscription list and animates the row. When the drag completes, the activity's
 * list is decoded again from prefs and every row is rebound. Each bound row shows a name, a URL
 * and an enabled switch, and gets an edit click listener and a checked-change listener that both
 * carry the row's key.
 */
package app.callbacks;

import androidx.viewbinding.ViewBindings;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActionClickListener;
import app.databinding.RecyclerItemBinding;
import helper.ItemTouchAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import prefs.PrefUtils;

import com.belvetec.ang.dto.SubscriptionItem;
import com.belvetec.ang.ui.SubSettingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter over activity.subscriptions. Each entry holds a String first, passed to the listeners as
 * the item key, and a SubscriptionItem second.
 */
public final class SubSettingAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {
    /**
     * Every callback reads this without a null check, so it must be set before the adapter is
     * attached.
     */
    public SubSettingActivity activity;

    @Override
    public final void onItemMoveCompleted() {
        // The in-memory list is replaced only here. During a drag it still holds the old order
        // while the stored list and the row positions change. After the decode,
        // notifyDataSetChanged rebinds all rows in the stored order.
        SubSettingActivity subSettingActivity = this.activity;
        subSettingActivity.subscriptions = PrefUtils.decodeSubscriptions();
        SubSettingAdapter adapter = (SubSettingAdapter) subSettingActivity.adapterLazy.getValue();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        // Each call reads, swaps and writes back the stored list. For example, swap(list, 0, 2)
        // turns [A, B, C] into [C, B, A].
        ArrayList subsList = PrefUtils.decodeSubsList();
        // An empty stored list skips the swap and the save, but the row move is still notified.
        if (!subsList.isEmpty()) {
            Collections.swap(subsList, fromPosition, toPosition);
            PrefUtils.encodeSubsList(subsList);
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final int getItemCount() {
        // The count follows the in-memory list, not the stored one.
        return ((List) this.activity.subscriptions).size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so that the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_recycler_sub_setting, viewGroup, false);
        // id always holds the ID last looked up, so the exception below names the first missing
        // view.
        int id = ViewIds.chk_enable;
        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(itemView, id);
        if (switchCompat != null) {
            id = ViewIds.info_container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(itemView, id);
            if (linearLayout != null) {
                // The inflated layout's root must itself be a LinearLayout, or this cast throws.
                LinearLayout root = (LinearLayout) itemView;
                id = ViewIds.item_cardview;
                CardView cardView = (CardView) ViewBindings.findChildViewById(itemView, id);
                if (cardView != null) {
                    id = ViewIds.layout_edit;
                    LinearLayout layout_edit = (LinearLayout) ViewBindings.findChildViewById(itemView, id);
                    if (layout_edit != null) {
                        id = ViewIds.layout_share;
                        LinearLayout layout_share = (LinearLayout) ViewBindings.findChildViewById(itemView, id);
                        if (layout_share != null) {
                            id = ViewIds.tv_name;
                            TextView tv_name = (TextView) ViewBindings.findChildViewById(itemView, id);
                            if (tv_name != null) {
                                id = ViewIds.tv_url;
                                TextView tv_url = (TextView) ViewBindings.findChildViewById(itemView, id);
                                if (tv_url != null) {
                                    RecyclerItemBinding binding = new RecyclerItemBinding(root, switchCompat, layout_edit, tv_name, tv_url, 1);
                                    return new SubSettingViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns the last tried ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubSettingViewHolder viewHolder = (SubSettingViewHolder) holder;
        SubSettingActivity subSettingActivity = this.activity;
        // A position outside the list throws from List.get. The key read here is captured by both
        // listeners below, so clicks and toggles act on the subscription shown at bind time.
        String subId = (String) ((kotlin.Pair) ((List) subSettingActivity.subscriptions).get(position)).getFirst();
        SubscriptionItem subscriptionItem = (SubscriptionItem) ((kotlin.Pair) ((List) subSettingActivity.subscriptions).get(position)).getSecond();
        RecyclerItemBinding binding = viewHolder.binding;

        ((TextView) binding.tvName).setText(subscriptionItem.getRemarks());
        ((TextView) binding.tvUrl).setText(subscriptionItem.getUrl());

        SwitchCompat switchCompat = (SwitchCompat) binding.chkEnable;
        switchCompat.setChecked(subscriptionItem.getEnabled());
        // The background is reset on every bind because holders are reused.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);

        // The edit area's listener holds this adapter and the row key.
        ActionClickListener actionClickListener = new ActionClickListener(this, 2, subId);
        ((LinearLayout) binding.layoutEdit).setOnClickListener(actionClickListener);

        // Each bind installs a new listener for this row's item and key, replacing any listener
        // left from the holder's previous row.
        switchCompat.setOnCheckedChangeListener(new SubscriptionCheckedListener(subscriptionItem, subId));
    }
}
