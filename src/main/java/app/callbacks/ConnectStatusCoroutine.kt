package app.callbacks

import com.belvetec.ang.ui.AfterConnectActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The after-connect progress: runs the bar from 0 to 100 % (ConnectionProgressUpdater) while the
 * delay onCreate asked for comes to `ping`, then shows the interstitial or finishes
 * (AfterConnectAdCoroutine).
 */
class ConnectStatusCoroutine(
    private val activity: AfterConnectActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val progress = Ref.IntRef()
        for (i in 0..100) {
            progress.element = i
            withContext(Dispatchers.Main) {
                ConnectionProgressUpdater(activity, progress, null).invokeSuspend(Unit)
            }
            delay(30L)
        }
        withContext(Dispatchers.Main) {
            if (!activity.isFinishing) {
                AfterConnectAdCoroutine(activity, null).invokeSuspend(Unit)
            }
        }
    }
}
