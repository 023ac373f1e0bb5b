/*
 * Handles taps on a server row: kind 0 deletes the server and any other kind makes it the selected
 * server. Selecting saves the new choice, refreshes the old and new rows, stops a running service
 * and schedules a delayed adapter callback, then reopens MainActivity in a new task. Both branches
 * read the selected server from the preference state kept through PrefUtils.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belvetec.ang.dto.ProfileItem;
import com.belvetec.ang.dto.ServersCache;
import com.belvetec.ang.dto.ServersCacheType;
import com.belvetec.ang.ui.MainActivity;

import java.util.concurrent.TimeUnit;

import config.AppConfig;
import com.belvetec.ang.R;
import app.serverlist.ServerListAdapter;
import service.ServiceController;
import prefs.PrefUtils;
import app.tasks.AdapterTimerCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * kind 0 expects a String guid with the main list's app.callbacks.ServerListAdapter. Other kinds
 * expect a ProfileItem with a ServerListAdapter.
 */
public final class ServerRowClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Holds a guid String for kind 0 and a ProfileItem for any other kind.
     */
    public final Object item;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public final int position;

    /**
     * @param kind 0 removes the server at the position, any other value selects it
     */
    public ServerRowClickListener(Object uuid, androidx.recyclerview.widget.RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        item = uuid;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Object target = item;
        int index = position;
        switch (kind) {
            case 0: {
                String selectedServer = PrefUtils.getSelectedServer();
                String uuid = (String) target;
                // The currently selected server is never removed; a tap on it does nothing.
                if (!uuid.equals(selectedServer)) {
                    // Confirmation defaults to off, so without the setting the server is removed
                    // at once. With the setting on, RemoveServerConfirmListener does the same
                    // removal when OK is pressed.
                    if (PrefUtils.getSettingsStorage().getBoolean("pref_confirm_remove", false)) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(((app.callbacks.ServerListAdapter) adapter).activity);
                        builder.setMessage(R.string.del_config_comfirm);
                        builder.setPositiveButton(android.R.string.ok, new RemoveServerConfirmListener(((app.callbacks.ServerListAdapter) adapter), uuid, index));
                        builder.show();
                    } else {
                        ((app.callbacks.ServerListAdapter) adapter).activity.getMainViewModel().removeServer(uuid);
                        ((app.callbacks.ServerListAdapter) adapter).notifyItemRangeRemoved(index, 1);
                        ((app.callbacks.ServerListAdapter) adapter).notifyItemRangeChanged(index, ((app.callbacks.ServerListAdapter) adapter).activity.getMainViewModel().getServersCache().size(), null);
                    }
                }
                return;
            }
            default: {
                int vpnType = ((ProfileItem) target).getVpn_type();
                // A profile with vpn type 2 stops here when the call on mainActivity returns
                // false, and the premium dialog is shown instead of selecting the server.
                if (vpnType == 2) {
                    if (!com.bumptech.glide.c_2.I(((ServerListAdapter) adapter).mainActivity)) {
                        ((ServerListAdapter) adapter).showPremiumDialog(((ServerListAdapter) adapter).serverListActivity);
                        return;
                    }
                }
                try {
                    // The server is taken from the adapter's list at the captured position. An
                    // out-of-range index or a wrong element type is swallowed by the outer catch,
                    // which leaves the selection unchanged.
                    ServersCache serversCache = ((ServersCacheType) ((ServerListAdapter) adapter).servers.get(index)).getServer();
                    String guid = serversCache.getGuid();
                    // The previous selection is read before the new one is saved so that both rows
                    // can be refreshed.
                    String selectedServerId = PrefUtils.getSelectedServer();
                    PrefUtils.setSelectedServer(guid);
                    boolean isEmpty = TextUtils.isEmpty(selectedServerId);
                    MainActivity act = ((ServerListAdapter) adapter).mainActivity;
                    // Failures while refreshing rows or stopping the service are swallowed by the
                    // inner catch, after the new selection has already been saved.
                    try {
                        if (!isEmpty) {
                            // Skipped when there was no previous selection, as on the first
                            // choice.
                            act.getServerAdapter().notifyItemChanged(act.getMainViewModel().getPosition(selectedServerId));
                        }
                        act.getServerAdapter().notifyItemChanged(act.getMainViewModel().getPosition(guid));
                        // Only while the service runs: the stop message is sent and the adapter callback
                        // is scheduled.
                        if (Intrinsics.areEqual(act.getMainViewModel().isRunning().getValue(), Boolean.TRUE)) {
                            ServiceController.sendCommand(act, AppConfig.MSG_STOP_V2RAY);
                            AppConfig.serverChanged = true;
                            // runs the callback on the main thread one second later
                            Observable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new AdapterTimerCallback(4, ((ServerListAdapter) adapter)));
                        }
                    } catch (Exception unused) {
                    }
                } catch (Exception unused2) {
                }
                // These steps run whether or not the blocks above failed, so MainActivity reopens
                // even when the selection did not change.
                AppConfig.serverChanged = true;
                Intent intent = new Intent(((ServerListAdapter) adapter).mainActivity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                ((ServerListAdapter) adapter).mainActivity.startActivity(intent);
                return;
            }
        }
    }
}
