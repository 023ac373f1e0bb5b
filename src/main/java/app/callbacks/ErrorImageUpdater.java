/*
 * Coroutine body that gives a status row its error look: the error drawable goes on the image view
 * and the text view turns to the red ping color, with the text left unchanged. create copies the
 * three captured references into a fresh instance. invoke runs that instance's body at once with
 * Unit, so nothing suspends and the caller always gets Unit back.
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

public final class ErrorImageUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView imageView;
    public final MainActivity activity;
    public final TextView textView;

    public ErrorImageUpdater(ImageView imageView, MainActivity activity, TextView textView, Continuation continuation) {
        super(2, continuation);
        this.imageView = imageView;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored because the body launches nothing and needs no scope.
        return new ErrorImageUpdater(this.imageView, activity, textView, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ErrorImageUpdater coroutine = (ErrorImageUpdater) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only if the resumed value is a failure result; the Unit passed from invoke
        // returns normally.
        ResultKt.throwOnFailure(result);
        MainActivity activity = this.activity;
        // activityRef is read right before each lookup, not cached.
        Drawable drawable = ContextCompat.getDrawable(activity.activityRef, DrawableIds.error);
        imageView.setImageDrawable(drawable);
        textView.setTextColor(ContextCompat.getColor(activity.activityRef, ColorIds.colorPingRed));
        return Unit.INSTANCE;
    }
}
