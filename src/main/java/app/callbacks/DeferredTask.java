/*
 * Runnable that, for kind 0, switches a status row to its error state: it sets the error drawable
 * on an image view and writes a red message built from an exception into a text view. The four
 * Object slots are cast only in that branch: first is the ImageView, second the MainActivity,
 * third the TextView and fourth the Exception. Other kinds do nothing.
 */
package app.callbacks;

import androidx.core.content.ContextCompat;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;


import app.resources.ColorIds;
import app.resources.DrawableIds;

import com.belvetec.ang.ui.MainActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class DeferredTask implements Runnable {
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeferredTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) second;
                // Both the drawable and the color are resolved through activityRef, which is read
                // from the activity at each lookup.
                Drawable drawable = ContextCompat.getDrawable(activity.activityRef, DrawableIds.error);
                ((ImageView) first).setImageDrawable(drawable);
                // The exception message follows the fixed prefix with no separator. A null message
                // becomes the text "null" through string concatenation.
                String message = "error num: 712" + ((Exception) fourth).getMessage();
                TextView textView = (TextView) third;
                textView.setText(message);
                textView.setTextColor(ContextCompat.getColor(activity.activityRef, ColorIds.colorPingRed));
                break;
            }
            default:
                break;
        }
    }
}
