/*
 * Coroutine body that gives a status row its success look: the tick drawable goes on the image
 * view and the text view takes the regular ping color, with the text unchanged. It has the same
 * structure as the error updater and differs only in that drawable and color. Its create copies
 * the captured references, and its invoke runs the body at once with Unit.
 */
package app.callbacks;

import androidx.core.content.ContextCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ColorIds;
import app.resources.DrawableIds;

import com.belvetec.ang.ui.MainActivity;

public final class ImageAndColorUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView imageView;
    public final MainActivity activity;
    public final TextView textView;

    public ImageAndColorUpdater(ImageView imageView, MainActivity activity, TextView textView, Continuation continuation) {
        super(2, continuation);
        this.imageView = imageView;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // value is dropped because the body launches nothing and needs no scope.
        return new ImageAndColorUpdater(this.imageView, activity, textView, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body is run synchronously, so the coroutine always completes within this call.
        ImageAndColorUpdater coroutine = (ImageAndColorUpdater) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // With the Unit supplied by invoke, this never throws.
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.activity;
        // activityRef is read right before each resource lookup instead of being kept.
        Drawable drawable = ContextCompat.getDrawable(mainActivity.activityRef, DrawableIds.tick);
        this.imageView.setImageDrawable(drawable);
        this.textView.setTextColor(ContextCompat.getColor(mainActivity.activityRef, ColorIds.colorPing));
        return Unit.INSTANCE;
    }
}
