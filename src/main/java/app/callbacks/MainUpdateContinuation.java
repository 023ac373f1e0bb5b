/*
 * Resumes MainActivity.checkUpdates. invokeSuspend saves the incoming result, flags state and
 * calls checkUpdates on owner with null arguments and this object, which carries the locals from
 * the last suspension.
 */
package app.callbacks;

import kotlin.jvm.internal.Ref;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetec.ang.ui.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the locals of MainActivity.checkUpdates across suspension points. owner is the fixed
 * activity, and checkUpdates fills in activity and the other fields.
 */
public final class MainUpdateContinuation extends ContinuationImpl {
    public MainActivity activity;
    public final MainActivity owner;
    public AlertDialog dialog;
    public String name;
    public Object savedResult;
    /**
     * A Ref.IntRef is a mutable int box, so a change made inside a nested lambda is also seen
     * through this field.
     */
    public Ref.IntRef serverItem;
    public TextView serverText;
    public int state;
    public ImageView speedIcon;
    public ImageView statusIcon;
    public TextView statusText;
    public ImageView serverIcon;
    public TextView speedText;

    public MainUpdateContinuation(MainActivity activity, ContinuationImpl continuation) {
        super(continuation);
        this.owner = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // The sign bit marks a resumed call, while the low bits keep the suspension label.
        this.state |= Integer.MIN_VALUE;
        return this.owner.checkUpdates(null, null, null, null, null, null, null, this);
    }
}
