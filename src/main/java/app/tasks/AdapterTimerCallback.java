package app.tasks;

import com.belvetec.ang.service.V2RayServiceManager;

import app.serverlist.ServerListAdapter;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Timer step of the server list's switch (kind 4): once the running VPN was told to stop, starts it
 * again for the new selection.
 */
public final class AdapterTimerCallback implements Consumer<Long> {
    public final int kind;
    public final ServerListAdapter adapter;

    public AdapterTimerCallback(int kind, ServerListAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Long tick) {
        V2RayServiceManager.INSTANCE.startV2Ray(adapter.mainActivity);
    }
}
