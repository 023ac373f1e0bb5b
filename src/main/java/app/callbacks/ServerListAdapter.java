package app.callbacks;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.ang.R;
import com.belvetec.ang.dto.ProfileItem;
import com.belvetec.ang.dto.ServersCache;
import com.belvetec.ang.ui.MainActivity;
import com.google.gson.Gson;

import app.ads.ActionClickListener;
import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import me.drakeet.support.toast.ToastCompat;
import prefs.PrefUtils;
import utils.Utils;

/**
 * The main screen's list of the stored servers (MainActivity.serverAdapter): a tap selects a row,
 * and each row can be edited, shared or removed.
 */
public final class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ServerViewHolder> {
    public final MainActivity activity;
    /** Whether the VPN runs; the editor gets it as the isRunning extra. */
    public boolean isRunning;
    /** Whether a new selection has to restart the running VPN. */
    public boolean ready;

    public ServerListAdapter(MainActivity activity) {
        this.activity = activity;
        activity.getMainViewModel().isRunning().observe(activity, running -> {
            isRunning = Boolean.TRUE.equals(running);
            ready = isRunning;
        });
        // Back from an editor, the rows show the stored servers again.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                activity.getMainViewModel().reloadServerList();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return activity.getMainViewModel().getServersCache().size();
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_recycler_main, parent, false));
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        ServersCache item = activity.getMainViewModel().getServersCache().get(position);
        String guid = item.getGuid();
        ProfileItem profile = item.getProfile();
        holder.name.setText(profile.getRemarks());
        holder.type.setText(profile.getConfigType().name());
        holder.indicator.setVisibility(guid.equals(PrefUtils.getSelectedServer()) ? View.VISIBLE : View.INVISIBLE);
        holder.info.setOnClickListener(view -> select(view, profile, guid));
        holder.edit.setOnClickListener(new ConfigActionClickListener(guid, this, profile, 0));
        holder.share.setOnClickListener(view -> new AlertDialog.Builder(activity)
                .setItems(activity.getResources().getStringArray(AttrIds.share_method), new QrCodeClickListener(profile, this, guid))
                .show());
        holder.remove.setOnClickListener(new ServerRowClickListener(guid, this, position, 0));
    }

    /** Redraws one row; a position of -1 (no such server) is ignored. */
    public void refreshItem(int position) {
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /** Shares the whole stored server as text. */
    public void shareFullContent(String guid) {
        ProfileItem profile = PrefUtils.decodeServerConfig(guid);
        if (profile == null) {
            Utils.toast(activity, R.string.toast_failure);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, new Gson().toJson(profile));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /**
     * Selects the server of a tapped row: app.ads.ActionClickListener kind 1 selects it and restarts
     * a running VPN. A premium server (vpn_type 2) needs an active unlock.
     */
    private void select(View view, ProfileItem profile, String guid) {
        if (profile.getVpn_type() == 2 && !com.bumptech.glide.c_2.I(activity)) {
            ToastCompat.makeText(activity, activity.getString(R.string.tap_to_unlock_server), Toast.LENGTH_SHORT).show();
            return;
        }
        new ActionClickListener(guid, 1, this).onClick(view);
        activity.getServerUpdates().setValue(true);
    }

    /** The views of one item_recycler_main row. */
    public static final class ServerViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView type;
        final View indicator;
        final View info;
        final View edit;
        final View share;
        final View remove;

        ServerViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(ViewIds.tv_name);
            type = itemView.findViewById(ViewIds.tv_type);
            indicator = itemView.findViewById(ViewIds.layout_indicator);
            info = itemView.findViewById(ViewIds.info_container);
            edit = itemView.findViewById(ViewIds.layout_edit);
            share = itemView.findViewById(ViewIds.layout_share);
            remove = itemView.findViewById(ViewIds.layout_remove);
        }
    }
}
