package app.callbacks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ColorIds;
import app.resources.DrawableIds;

import com.belvetec.ang.ui.MainActivity;

/**
 * Coroutine that marks a result as failed: error image and colorPingRed text color. This matches
 * kind 0 of DeferredTask without setting the message.
 */
public final class ErrorImageUpdater extends rf.i implements yf.c_2 {
    public final ImageView imageView;
    public final MainActivity activity;
    public final TextView textView;

    public ErrorImageUpdater(ImageView imageView, MainActivity activity, TextView textView, pf.d_2 continuation) {
        super(2, continuation);
        this.imageView = imageView;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final pf.d_2 create(Object obj, pf.d_2 continuation) {
        // A new instance is created with the same views for each launch.
        return new ErrorImageUpdater(this.imageView, activity, textView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorImageUpdater coroutine = (ErrorImageUpdater) create((qi.t_2) obj, (pf.d_2) obj2);
        lf.p_2 unit = lf.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qf.a_2 coroutineSingletons = qf.a_2.COROUTINE_SUSPENDED;
        z2.r_2.U(obj);
        MainActivity activity = this.activity;
        // activityRef is read and checked right before each lookup, not cached.
        MainActivity activity2 = activity.activityRef;
        zf.h_2.c(activity2);
        Drawable drawable = k0.a_2.b(activity2, DrawableIds.error);
        imageView.setImageDrawable(drawable);
        MainActivity activity3 = activity.activityRef;
        zf.h_2.c(activity3);
        int i = k0.h_2.c(activity3, ColorIds.colorPingRed);
        textView.setTextColor(i);
        return lf.p_2.a;
    }
}
