package app.callbacks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ColorIds;
import app.resources.DrawableIds;

import com.belvetec.ang.ui.MainActivity;

/**
 * Coroutine that marks a result as good: tick image and colorPing text color. It is the
 * counterpart of ErrorImageUpdater.
 */
public final class ImageAndColorUpdater extends rf.i implements yf.c_2 {
    public final ImageView imageView;
    public final MainActivity activity;
    public final TextView textView;

    public ImageAndColorUpdater(ImageView imageView, MainActivity activity, TextView textView, pf.d_2 continuation) {
        super(2, continuation);
        this.imageView = imageView;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final pf.d_2 create(Object obj, pf.d_2 continuation) {
        // create copies the same views and activity into a new instance for each launch.
        return new ImageAndColorUpdater(this.imageView, activity, textView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageAndColorUpdater coroutine = (ImageAndColorUpdater) create((qi.t_2) obj, (pf.d_2) obj2);
        lf.p_2 unit = lf.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qf.a_2 coroutineSingletons = qf.a_2.COROUTINE_SUSPENDED;
        z2.r_2.U(obj);
        MainActivity mainActivity = this.activity;
        // activityRef is read and checked right before each resource lookup instead of being kept.
        MainActivity mainActivity2 = mainActivity.activityRef;
        zf.h_2.c(mainActivity2);
        Drawable drawableColor = k0.a_2.b(mainActivity2, DrawableIds.tick);
        this.imageView.setImageDrawable(drawableColor);
        MainActivity mainActivity3 = mainActivity.activityRef;
        zf.h_2.c(mainActivity3);
        int color = k0.h_2.c(mainActivity3, ColorIds.colorPing);
        this.textView.setTextColor(color);
        return lf.p_2.a;
    }
}
