package app.core;

import com.belvetec.ang.service.V2RayServiceManager;

import app.callbacks.ServerListAdapter;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Timer step of the main list's server switch (kind 26): once the running VPN was told to stop,
 * starts it again for the new selection.
 */
public final class MainListTimerCallback implements Consumer<Long> {
    public final int kind;
    public final ServerListAdapter adapter;

    public MainListTimerCallback(int kind, ServerListAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Long tick) {
        V2RayServiceManager.INSTANCE.startV2Ray(adapter.activity);
    }
}
