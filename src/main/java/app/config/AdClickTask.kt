package app.config

import android.util.Log
import com.belvetec.ang.api.AdsInterface
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Counts a click on house ad [id] (ads/click) and keeps the server time from the reply.
 */
class AdClickTask(
    private val id: Int,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val res = AdsInterface.create().updateClick(id)
            if (res.isSuccessful) {
                c_2.S(res.headers()["date"])
            }
        } catch (e: Exception) {
            e.localizedMessage?.let { Log.e("Error", it) }
        }
    }
}
