/*
 * Sends the sign-in call with the token and AppConfig.configId, and passes the reply's date header
 * to c_2.S. Any exception is logged under the tag Error instead of reaching the caller's scope.
 */
package app.callbacks

import android.util.Log
import com.belvetec.ang.api.LoginInterface
import com.belvetec.ang.api.model.SafetyNetVM
import com.belvetec.ang.ui.MainActivity
import com.bumptech.glide.c_2
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Signs in: posts the sign-in token with the network's asn to userlogin/new.
 */
class LoginCoroutine(
    private val login: LoginInterface,
    private val token: String,
    private val activity: MainActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = login.login(SafetyNetVM(token), AppConfig.configId)
            // The reply body is never read. The header value is null when the reply has no date
            // header.
            c_2.S(response.headers()["date"])
        } catch (e: Exception) {
            // An exception with no message is not logged at all.
            e.localizedMessage?.let { Log.e("Error", it) }
        }
    }
}
