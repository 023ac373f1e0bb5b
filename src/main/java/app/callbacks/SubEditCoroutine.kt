package app.callbacks

import com.belvetec.ang.ui.SubEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PrefUtils
import kotlin.coroutines.Continuation

/**
 * Deletes the subscription that SubEditActivity edits, then finishes the screen on the main thread.
 */
class SubEditCoroutine(
    private val activity: SubEditActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PrefUtils.removeSubscription(activity.subId)
        withContext(Dispatchers.Main) {
            activity.finish()
        }
    }
}
