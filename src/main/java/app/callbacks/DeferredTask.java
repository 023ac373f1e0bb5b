package app.callbacks;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import app.resources.ColorIds;
import app.resources.DrawableIds;

import com.google.android.gms.internal.ads.u71;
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

/**
 * Runnable whose work is chosen by kind. The types of the four slots depend on kind and are cast
 * only when run executes, so a caller that pairs a kind with the wrong objects gets a
 * ClassCastException then, not at construction.
 */
public final class DeferredTask implements Runnable {
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeferredTask(Object arg1, Object arg2, Object arg3, Object arg4, int mode) {
        this.kind = mode;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) second;
                MainActivity mainActivity2 = activity.activityRef;
                zf.h_2.c(mainActivity2);
                Drawable drawable = k0.a_2.b(mainActivity2, DrawableIds.error);
                ((ImageView) first).setImageDrawable(drawable);
                // The shown text joins a fixed prefix with the exception's message, and the same
                // TextView is then turned red.
                String str = u71.j("error num: 712", ((Exception) fourth).getMessage());
                TextView textView = (TextView) third;
                textView.setText(str);
                MainActivity mainActivity = activity.activityRef;
                zf.h_2.c(mainActivity);
                textView.setTextColor(k0.h_2.c(mainActivity, ColorIds.colorPingRed));
                break;
            }
            case 1: {
                a9.e_2 userMetadata = (a9.e_2) first;
                String str1 = (String) ((AtomicMarkableReference) userMetadata.G).getReference();
                String fileKey = (String) second;
                w8.g_2 store = (w8.g_2) userMetadata.B;
                // The user-data file is written only when the reference holds a value. The value
                // is read again from the reference for the write.
                if (str1 != null) {
                    String str2 = (String) ((AtomicMarkableReference) userMetadata.G).getReference();
                    File file = store.a.c(fileKey, "user-data");
                    BufferedWriter bufferedWriter = null;
                    // Write and serialization failures are only logged, so the key/value and list
                    // steps below still run. The finally step runs even when opening the stream
                    // failed and the writer is still null.
                    try {
                        JSONObject jSONObject = new w8.f_2();
                        jSONObject.put("userId", str2);
                        String content = jSONObject.toString();
                        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), w8.g_2.b));
                        bufferedWriter.write(content);
                        bufferedWriter.flush();
                    } catch (Exception e) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                    } finally {
                        u8.g_2.b(bufferedWriter, "Failed to close user metadata file.");
                    }
                }

                Map hashMap = (Map) third;
                // An empty map or list means no write for that part.
                if (!hashMap.isEmpty()) {
                    store.h(fileKey, hashMap, false);
                }
                List list = (List) fourth;
                if (!list.isEmpty()) {
                    store.i(fileKey, list);
                }
                break;
            }
            case 2: {
                s4.i context = (s4.i) second;
                String backendName = context.a;
                p4.g_2 callback = (p4.g_2) third;
                s4.h_2 event = (s4.h_2) fourth;
                x4.a_2 scheduler = (x4.a_2) first;
                scheduler.getClass();
                Logger logger = x4.a_2.f;
                try {
                    t4.h_2 backend = scheduler.c.a(backendName);
                    // An unregistered backend is reported through the callback instead of being
                    // thrown.
                    if (backend == null) {
                        String str4 = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(str4);
                        callback.c(new IllegalArgumentException(str4));
                    } else {
                        s4.h_2 decorated = ((q4.c_2) backend).a(event);
                        a5.c_2 guard = scheduler.e;
                        ((z4.h_2) guard).f(new ab.b_2(scheduler, context, decorated, 4));
                        // The callback gets null as soon as the work is handed to guard.
                        callback.c(null);
                    }
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.c(e);
                    return;
                }
            }
            // Every kind other than 0, 1 and 2 lands here. a is called on each list element before
            // z2.h_2.b receives the same list.
            default: {
                List list2 = (List) first;
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    ((z2.f_2) it.next()).a(((h3.k_2) second).a);
                }
                z2.h_2.b((y2.a_2) third, (WorkDatabase) fourth, list2);
                break;
            }
        }
    }
}
