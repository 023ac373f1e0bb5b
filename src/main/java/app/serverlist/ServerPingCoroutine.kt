package app.serverlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Runs the first step on the main thread, waits while a rewarded ad is loading, then runs the second step on the main thread.
suspend fun ServerListAdapter.serverPingCoroutine() {
    withContext(Dispatchers.Main) {
        serverPingLoop()
    }

    // Polls every 500 ms. If adLoading is never set back to false, the second step never runs.
    while (this.adLoading) {
        delay(500)
    }

    withContext(Dispatchers.Main) {
        serverPingTask()
    }
}
