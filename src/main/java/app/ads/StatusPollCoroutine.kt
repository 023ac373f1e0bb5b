package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits at most 20 × 570 ms = 11.4 s and stops early once connected clears. The rewarded ad is
 * then shown on the main thread.
 */
suspend fun pollStatus(
    fragment: HomeFragment) {
    // Wait up to 20 rounds while the connection flag stays set
    for (i in 0 until 20) {
        if (!fragment.connected) break
        delay(570L)
    }
    withContext(Dispatchers.Main) {
        showRewardedAd(fragment)
    }
}
