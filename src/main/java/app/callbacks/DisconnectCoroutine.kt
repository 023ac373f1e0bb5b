package app.callbacks

import com.belvetec.ang.ui.MainActivity
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Stops the VPN that the disconnect dialog asked to stop, then closes the wait dialog.
 */
class DisconnectCoroutine(
    private val activity: MainActivity,
    private val activityRef: MainActivity?,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            activity.stopVpn()
            activity.disconnectRequested = false
            WaitDialog.dismiss()
        }
    }
}
