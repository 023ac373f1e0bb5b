package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belvetec.ang.dto.ProfileItem;
import com.belvetec.ang.dto.ServersCache;
import com.belvetec.ang.dto.ServersCacheType;
import com.belvetec.ang.ui.MainActivity;
import com.belvetec.ang.viewmodel.MainViewModel;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.resources.StringIds;
import app.serverlist.ServerListAdapter;
import app.service.ServiceController;
import app.settings.PrefUtils;
import app.tasks.AdapterTimerCallback;

/**
 * kind 0 expects a String guid with a MainServerAdapter holder. Other kinds expect a ProfileItem
 * with a ServerListAdapter.
 */
public final class ServerRowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object item;
    public final androidx.recyclerview.widget.n0_2 holder;
    public final int position;

    /**
     * @param kind 0 removes the server at the position, any other value selects it
     */
    public ServerRowClickListener(Object uuid, androidx.recyclerview.widget.n0_2 holder, int position, int kind) {
        this.kind = kind;
        item = uuid;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        androidx.recyclerview.widget.n0_2 adapter = holder;
        Object target = item;
        int index = position;
        switch (kind) {
            case 0: {
                String selectedServer = PrefUtils.getSelectedServer();
                String uuid = (String) target;
                // The selected server is never removed, so clicking remove on it does nothing.
                if (!uuid.equals(selectedServer)) {
                    // With confirmation on, RemoveServerConfirmListener performs the same steps.
                    // In both paths removal comes first, so the size passed afterwards is the
                    // reduced one.
                    if (PrefUtils.getSettingsStorage().c("pref_confirm_remove", false)) {
                        androidx.appcompat.app.m_2 builder = new androidx.appcompat.app.m_2(((MainServerAdapter) adapter).activity);
                        builder.e(StringIds.del_config_comfirm);
                        builder.f(new RemoveServerConfirmListener(((MainServerAdapter) adapter), uuid, index));
                        builder.g();
                    } else {
                        ((MainServerAdapter) adapter).activity.getMainViewModel().removeServer(uuid);
                        ((MainServerAdapter) adapter).a.e(index, 1);
                        ((MainServerAdapter) adapter).a.d(index, ((MainServerAdapter) adapter).activity.getMainViewModel().getServersCache().size(), null);
                    }
                }
                return;
            }
            default: {
                int vpnType = ((ProfileItem) target).getVpn_type();
                // Type 2 profiles must pass the check on the main activity. If it fails, the
                // premium dialog is shown and nothing is selected.
                if (vpnType == 2) {
                    String packageName = AppConfig.PACKAGE_NAME;
                    if (!com.bumptech.glide.c_2.I(((ServerListAdapter) adapter).mainActivity)) {
                        ((ServerListAdapter) adapter).showPremiumDialog(((ServerListAdapter) adapter).serverListActivity);
                        return;
                    }
                }
                // Any failure while selecting or refreshing is swallowed, and the main screen is
                // still reopened below.
                try {
                    ServersCache serversCache = ((ServersCacheType) ((ServerListAdapter) adapter).servers.get(index)).getServer();
                    zf.h_2.c(serversCache);
                    String uuid2 = serversCache.getGuid();
                    String selectedServerId = PrefUtils.getSelectedServer();
                    // The selection is stored before the rows are refreshed, so it persists even
                    // if a refresh throws.
                    PrefUtils.setSelectedServer(uuid2);
                    boolean isEmpty = TextUtils.isEmpty(selectedServerId);
                    MainActivity act = ((ServerListAdapter) adapter).mainActivity;
                    try {
                        // An empty previous selection has no row to redraw, so only the new row is
                        // refreshed.
                        if (!isEmpty) {
                            androidx.recyclerview.widget.n0_2 serverAdapter = act.getServerAdapter();
                            MainViewModel mainViewModel = act.getMainViewModel();
                            zf.h_2.c(selectedServerId);
                            serverAdapter.g(mainViewModel.getPosition(selectedServerId));
                        }
                        act.getServerAdapter().g(act.getMainViewModel().getPosition(uuid2));
                        // Only while the service runs: message 4 is sent and the adapter callback
                        // is scheduled.
                        if (zf.h_2.a(act.getMainViewModel().isRunning().getValue(), Boolean.TRUE)) {
                            ServiceController.sendMessage(act, 4);
                            AppConfig.serverChanged = true;
                            // runs the callback on the main thread one second later
                            TimeUnit unit = TimeUnit.MILLISECONDS;
                            bf.e_2 scheduler = gf.e_2.a;
                            Objects.requireNonNull(unit, "unit is null");
                            Objects.requireNonNull(scheduler, "scheduler is null");
                            // Math.max turns a negative delay into zero; 1000 stays 1000 ms.
                            te.b_2 timer = new af.z_2(Math.max(1000L, 0L), unit, scheduler);
                            te.h_2 mainScheduler = se.b_2.a;
                            if (mainScheduler == null) {
                                throw new NullPointerException("scheduler == null");
                            }
                            timer.g(mainScheduler).b(new ze.b_2(new AdapterTimerCallback(4, ((ServerListAdapter) adapter))));
                        }
                    } catch (Exception unused) {
                    }
                } catch (Exception unused2) {
                }
                // Set on every path, including after a swallowed failure, before MainActivity is
                // started again.
                AppConfig.serverChanged = true;
                Intent intent = new Intent(((ServerListAdapter) adapter).mainActivity, MainActivity.class);
                intent.addFlags(268435456);

                ((ServerListAdapter) adapter).mainActivity.startActivity(intent);
                return;
            }
        }
    }
}
