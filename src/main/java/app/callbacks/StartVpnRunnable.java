package app.callbacks;

import com.belvetec.ang.service.V2RayServiceManager;
import com.belvetec.ang.ui.MainActivity;

/**
 * Starts the VPN for the selected server; run on its own thread once the VPN permission is held.
 */
public final class StartVpnRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public StartVpnRunnable(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        V2RayServiceManager.INSTANCE.startV2Ray(activity);
    }
}
