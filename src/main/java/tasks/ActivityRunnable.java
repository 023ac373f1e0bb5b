package tasks;

import com.belvetec.ang.ui.AfterConnectActivity;

/**
 * Delayed work on a screen. kind 19: the after-connect screen's two-second back window ends, so the
 * next back shows the notice again.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final AfterConnectActivity activity;

    public ActivityRunnable(int kind, AfterConnectActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.wasStarted = false;
    }
}
