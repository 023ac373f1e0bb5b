/*
 * A broadcast receiver whose kind, fixed at construction, decides how owner is cast. Kind 8 writes
 * a successful delay into the after-connect screen's ping text. Every other kind redraws the
 * server list's adapter.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvetec.ang.ui.AfterConnectActivity;
import com.belvetec.ang.ui.ServerListActivity;

import config.AppConfig;

/**
 * The app's receivers of the VPN service's reports. kind 8: the
 * after-connect screen shows the measured delay; 9: the server list redraws its rows.
 */
public final class ServiceReportReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public ServiceReportReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The message type comes from the int extra named key. A missing extra reads as 0.
        int what = intent.getIntExtra("key", 0);
        switch (kind) {
            case 8: {
                AfterConnectActivity activity = (AfterConnectActivity) owner;
                // Only a successful delay is shown, so other messages leave the text unchanged.
                // For example, a content of 120 becomes "120 ms".
                if (what == AppConfig.MSG_MEASURE_DELAY_SUCCESS && activity.getPingText() != null) {
                    activity.getPingText().setText(intent.getStringExtra("content") + " ms");
                }
                return;
            }
            default: {
                // Any kind other than 8 ends up here, so owner must be a ServerListActivity or
                // this cast throws.
                ServerListActivity activity = (ServerListActivity) owner;
                if (activity.getServerAdapter() != null) {
                    activity.getServerAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
