/*
 * Switches a status image and label to an error display from a Kotlin suspend lambda. create()
 * copies the three captured references into a new instance for each continuation, and invoke()
 * creates one and runs invokeSuspend() immediately. It sets the error drawable, a fixed error text
 * and a red ping colour directly on the views, so it must run on the main thread.
 */
package app.callbacks;

import androidx.core.content.ContextCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import com.belvetec.ang.ui.MainActivity;

public final class ErrorStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView imageView;
    public final MainActivity activity;
    public final TextView textView;


    public ErrorStateCoroutine(ImageView imageView, MainActivity mainActivity, TextView textView, Continuation continuation) {
        super(2, continuation);
        this.imageView = imageView;
        this.activity = mainActivity;
        this.textView = textView;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ErrorStateCoroutine(this.imageView, this.activity, this.textView, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ErrorStateCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows when the resumed result carries an exception, so a failed resume
        // never touches the views.
        ResultKt.throwOnFailure(result);
        // activityRef must be set before this runs, because both the drawable and the colour
        // are resolved against it.
        MainActivity drawableContext = activity.activityRef;

        this.imageView.setImageDrawable(ContextCompat.getDrawable(drawableContext, DrawableIds.error));
        TextView textView = this.textView;
        // The text is fixed, with a constant code appended; it does not change with the cause of
        // the error.
        textView.setText(
                "error num: " + 711
        );

        MainActivity colorContext = activity.activityRef;
        // getColor resolves the colour resource to an ARGB int, which is what setTextColor
        // expects; passing the raw resource id would show the wrong colour.
        textView.setTextColor(ContextCompat.getColor(colorContext, ColorIds.colorPingRed));

        return Unit.INSTANCE;
    }
}
