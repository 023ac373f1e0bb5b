package app.serverlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

// Runs the first step on the main thread, waits while a rewarded ad is loading, then runs the second step on the main thread.
suspend fun ServerListAdapter.runRewardedUnlock() {
    withContext(Dispatchers.Main) {
        startRewardedUnlock()
    }

    // Polls every 500 ms. If adLoading is never set back to false, the second step never runs.
    while (this.adLoading) {
        delay(500)
    }

    withContext(Dispatchers.Main) {
        showRewardedAd()
    }
}

/**
 * The rewarded unlock of the server list as the coroutine ConfigActionClickListener launches.
 */
class RewardedUnlockCoroutine(
    private val adapter: ServerListAdapter,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.runRewardedUnlock()
    }
}
