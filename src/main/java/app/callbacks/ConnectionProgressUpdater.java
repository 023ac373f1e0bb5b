package app.callbacks;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.akexorcist.roundcornerprogressbar.common.AnimatedRoundCornerProgressBar;
import com.belvetec.ang.ui.AfterConnectActivity;

/**
 * Copies progress.A into the bar. For example, 40 sets progress 40, secondary progress 43 and the
 * text "40%".
 */
public final class ConnectionProgressUpdater extends rf.i implements yf.c_2 {
    public final AfterConnectActivity activity;
    public final zf.q_2 progress;

    public ConnectionProgressUpdater(AfterConnectActivity afterConnectActivity, zf.q_2 progressRef, pf.d_2 continuation) {
        super(2, continuation);
        activity = afterConnectActivity;
        progress = progressRef;
    }

    @Override
    public final pf.d_2 create(Object obj, pf.d_2 continuation) {
        return new ConnectionProgressUpdater(activity, progress, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance through create with the same activity and progress reference, and
        // runs its body once. The body never returns the suspended marker.
        ConnectionProgressUpdater core = (ConnectionProgressUpdater) create((qi.t_2) obj, (pf.d_2) obj2);
        lf.p_2 unit = lf.p_2.a;
        core.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qf.a_2 suspended = qf.a_2.COROUTINE_SUSPENDED;
        z2.r_2.U(result);
        TextRoundCornerProgressBar progressBar = activity.progressBar;
        zf.h_2.c(progressBar);
        progressBar.setProgress(progress.A);
        AnimatedRoundCornerProgressBar progressBar1 = activity.progressBar;
        zf.h_2.c(progressBar1);
        // The secondary value is not clamped here, so 98 gives 101.
        progressBar1.setSecondaryProgress(progress.A + 3);
        TextRoundCornerProgressBar textRoundCornerProgressBar = activity.progressBar;
        zf.h_2.c(textRoundCornerProgressBar);
        textRoundCornerProgressBar.setProgressText(progress.A + "%");
        return lf.p_2.a;
    }
}
