package app.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import com.belvetec.ang.ui.MainActivity;

/**
 * Coroutine that switches the given icon and text to an error state shown in red.
 */
public final class ErrorStateCoroutine extends rf.i implements yf.c_2 {
    public final ImageView imageView;
    public final MainActivity activity;
    public final TextView textView;


    public ErrorStateCoroutine(ImageView imageView, MainActivity mainActivity, TextView textView, pf.d_2 fVar) {
        super(2, fVar);
        this.imageView = imageView;
        this.activity = mainActivity;
        this.textView = textView;
    }

    @Override
    public final pf.d_2 create(Object obj, pf.d_2 fVar) {
        MainActivity in = this.activity;
        TextView textView = this.textView;
        return new ErrorStateCoroutine(this.imageView, in, textView, fVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorStateCoroutine) create((qi.t_2) obj, (pf.d_2) obj2)).invokeSuspend(lf.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qf.a_2 coroutineSingletons = qf.a_2.COROUTINE_SUSPENDED;
        z2.r_2.U(obj);
        MainActivity in = activity;
        // activityContext must be set before this runs, because both the drawable and the colour
        // are resolved against it.
        MainActivity drawableContext = in.activityContext;

        this.imageView.setImageDrawable(k0.a_2.b(drawableContext, DrawableIds.error));
        TextView textView = this.textView;
        textView.setText(
                "error num: " + 711
        );

        MainActivity colorContext = in.activityContext;
        // The colour comes from the app's colour resources, so it follows the current theme and
        // configuration.
        textView.setTextColor(k0.h_2.c(colorContext, ColorIds.colorPingRed));

        return lf.p_2.a;
    }
}
