package app.callbacks;

import androidx.core.content.ContextCompat;
import kotlin.ResultKt;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetec.ang.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.resources.ColorIds;
import app.resources.DrawableIds;

/**
 * Sets the icon to the tick drawable and the label colour to colorPing. Both are resolved from the
 * activity's activityRef.
 */
public final class MainPingIconCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final ImageView icon;
    public final TextView label;

    public MainPingIconCoroutine(ImageView imageView, MainActivity mainActivity, TextView textView, Continuation continuation) {
        super(2, continuation);
        this.icon = imageView;
        this.activity = mainActivity;
        this.label = textView;
    }

    /**
     * The scope argument is ignored. Every instance created here reuses the same icon, activity
     * and label, so repeated launches update the same views.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MainPingIconCoroutine(this.icon, this.activity, this.label, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MainPingIconCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * There is no suspending call here, so it completes in one step and always returns Unit.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.activity;
        MainActivity context = mainActivity.activityRef;
        // The drawable and colour are resolved against activityRef rather than the activity, so
        // that context decides how they look.
        Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.tick);
        this.icon.setImageDrawable(drawable);
        this.label.setTextColor(ContextCompat.getColor(mainActivity.activityRef, ColorIds.colorPing));
        return Unit.INSTANCE;
    }
}
