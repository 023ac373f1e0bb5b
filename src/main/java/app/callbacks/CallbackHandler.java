/*
 * Acts on the result of an integrity-token request. For kind 0 it runs a stored background task
 * and then starts login with the token in the activity's lifecycle scope. first holds that
 * Callable and second the MainActivity, each cast only inside the kind 0 branch. Any other kind
 * does nothing, and every kind returns Unit.
 */
package app.callbacks;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.util.Log;

import java.util.concurrent.Callable;

import com.belvetec.ang.api.LoginInterface;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.belvetec.ang.ui.MainActivity;

public final class CallbackHandler implements Function1 {
    /**
     * Picks the branch in invoke; only 0 has behavior.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    @Override
    public final Object invoke(Object tokenResponse) {
        switch (kind) {
            case 0:
                IntegrityTokenResponse integrityToken = (IntegrityTokenResponse) tokenResponse;
                // The token is read from the response before the task runs and is passed unchanged
                // to the login coroutine.
                String token = integrityToken.token();
                Callable task = (Callable) first;
                // A failure in task is only logged, and a null message is not logged at all.
                // Login below starts either way.
                try {
                    task.call();
                } catch (Exception e) {
                    String localizedMessage = e.getLocalizedMessage();
                    if (localizedMessage != null) {
                        Log.e("Background Error", localizedMessage);
                    }
                }
                MainActivity activity = (MainActivity) second;
                // A new login interface is created on every call. The coroutine is launched in the
                // activity's lifecycle scope, so it is cancelled when that lifecycle is destroyed.
                LoginInterface loginInterface = LoginInterface.Companion.create();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(loginInterface, token, activity, null));
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    public CallbackHandler(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
