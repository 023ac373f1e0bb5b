/*
 * Fetches the VPN server list through the login interface and replaces the view model's servers
 * with one shuffled import block. It then stops a running VPN, or starts one when VPN consent is
 * already held and a server is selected. The class is itself a suspending function of a
 * CoroutineScope, so invoke only delegates to run. Every exit path, including a failed response, a
 * null body and any exception, dismisses the activity's loading dialog.
 */
package app.callbacks

import android.net.VpnService
import android.util.Log
import com.belvetec.ang.api.LoginInterface
import com.belvetec.ang.ui.MainActivity
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import prefs.PrefUtils
import java.util.Collections

class LoginVpnTask(
    private val login: LoginInterface,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val response = login.getLoginVpn()
            if (response.isSuccessful) {
                c_2.S(response.headers().get("date"))
                val list = response.body()
                if (list == null) {
                    activity.loadingDialog.dismiss()
                    return
                }
                activity.mainViewModel.removeAllServer()
                val servers = list.toMutableList()
                // Shuffling gives the imported servers a different order on each load.
                Collections.shuffle(servers)
                // One import line per non-empty server config
                var second: String? = ""
                for (item in servers) {
                    if (item.vpn != "") {
                        second += "-1$:$" + c_2.z(item.vpn).trim() + "\n"
                    }
                }
                activity.setServerText(second.toString())
                delay(1000L)
            } else {
                activity.loadingDialog.dismiss()
                return
            }
            // When the VPN is already running, this run stops it instead of reconnecting with the
            // fresh list.
            if (activity.mainViewModel.isRunning.value == true) {
                activity.stopVpn()
            } else {
                // VpnService.prepare returns null once consent is granted; otherwise the intent
                // goes to the permission launcher and nothing starts in this run.
                val intent = VpnService.prepare(activity.activityRef)
                if (intent == null) {
                    val selectedServer = PrefUtils.getSelectedServer()
                    if (!selectedServer.isNullOrEmpty()) {
                        // The start runs on a new thread and only if a selected server is stored
                        // in prefs.
                        Thread(StartVpnRunnable(15, activity)).start()
                    }
                } else {
                    activity.vpnPermissionLauncher.launch(intent)
                }
            }
            delay(1000L)
            activity.loadingDialog.dismiss()
        } catch (e: Exception) {
            activity.loadingDialog.dismiss()
            e.localizedMessage?.let { Log.e("Error", it) }
        }
    }
}
