package app.callbacks;

import android.util.Log;

import com.belvetec.ang.api.LoginInterface;
import com.belvetec.ang.ui.MainActivity;

/**
 * Callback whose meaning of first and second depends on kind. Every branch returns the same unit
 * value.
 */
public final class CallbackHandler implements yf.b_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    @Override
    public final Object f(Object obj) {
        lf.p_2 unit;
        lf.p_2 unit2 = lf.p_2.a;
        Object obj1 = first;
        Object obj3 = second;
        switch (kind) {
            case 0:
                com.google.android.play.core.integrity.h_2 integrityToken = (com.google.android.play.core.integrity.h_2) obj;
                int i = MainActivity.CLASS_INIT;
                String token = integrityToken.a;
                c9.d_2 task2 = (c9.d_2) obj1;
                // A failure in task2 is only logged, and a null message is not logged at all.
                // Login below starts either way.
                try {
                    task2.call();
                } catch (Exception e) {
                    String localizedMessage = e.getLocalizedMessage();
                    if (localizedMessage != null) {
                        Log.e("Background Error", localizedMessage);
                    }
                }
                MainActivity activity = (MainActivity) obj3;
                activity.getClass();
                LoginInterface loginInterface = LoginInterface.Companion.create();
                // Login runs in the activity's lifecycle scope with the integrity token taken
                // above.
                qi.v_2.p(androidx.lifecycle.u0_2.e(activity), null, null, new LoginCoroutine(loginInterface, token, activity, null), 3);
                unit = unit2;
                break;
            case 1:
                // The throwable is not used. The callback object is only removed from C.
                Throwable th = (Throwable) obj;
                ((ri.c_2)obj1).C.removeCallbacks((je.s_2)obj3);
                unit = unit2;
                break;
            default:
                // The throwable is not used here either.
                Throwable th2 = (Throwable) obj;
                ((yi.b_2)obj3).getClass();
                ((yi.c_2)obj1).e(null);
                unit = unit2;
        }
        return unit;
    }

    public CallbackHandler(Object obj1, int mode, Object obj2) {
        this.kind = mode;
        this.first = obj1;
        this.second = obj2;
    }
}
