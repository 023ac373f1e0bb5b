/*
 * Holds the locals of MainActivity.loadServers across suspension points. When resumed, it saves
 * the incoming result, flags state and calls loadServers again with itself as the continuation, so
 * that the call carries on from its saved locals.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetec.ang.ui.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainResumeContinuation extends ContinuationImpl {
    public AlertDialog dialog;
    public final MainActivity activity;
    public Object result;
    public Object savedResult;
    public TextView serverText;
    public int state;
    public ImageView speedIcon;
    public ImageView statusIcon;
    public TextView statusText;
    public ImageView serverIcon;
    public TextView speedText;

    public MainResumeContinuation(MainActivity activity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        // The sign bit marks a resumed call, so the null arguments passed next are expected to
        // give way to the values held in this object.
        this.state |= Integer.MIN_VALUE;
        return this.activity.loadServers(null, false, null, null, null, null, null, null, this);
    }
}
