package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Waits at most 20 × 570 ms = 11.4 s and stops early once adLoading clears. The rewarded ad is
 * then shown on the main thread.
 */
suspend fun pollStatus(
    fragment: HomeFragment) {
    // Wait up to 20 rounds while the rewarded ad is still loading
    for (i in 0 until 20) {
        if (!fragment.adLoading) break
        delay(570L)
    }
    withContext(Dispatchers.Main) {
        ShowRewardedAdCoroutine(fragment, null).invokeSuspend(Unit)
    }
}

/**
 * The poll as the coroutine ActionClickListener launches.
 */
class StatusPollCoroutine(
    private val fragment: HomeFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pollStatus(fragment)
    }
}
