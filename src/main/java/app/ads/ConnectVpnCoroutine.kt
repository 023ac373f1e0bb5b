/*
 * Fetches VPN entries, either the free list or the set for AppConfig.configId. It saves the
 * returned config through MainActivity, replaces the server list and starts the fragment's
 * connection. Status text is posted to the main looper, so this suspend function need not run on
 * the main thread. An HTTP failure marks lastConnectResult, while a thrown exception only shows
 * the failure text.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.R
import config.AppConfig
import com.bumptech.glide.c_2
import com.belvetec.ang.api.LoginInterface
import com.belvetec.ang.ui.MainActivity

/**
 * The host activity must be a MainActivity; otherwise the casts throw ClassCastException, which
 * the catch below handles.
 */
suspend fun connectVpn(
    apiInterface : LoginInterface, fragment : HomeFragment) {
    try {
        val response = if (AppConfig.freeVpnEnabled) {
            apiInterface.getFreeVpn()
        } else {
            apiInterface.getconfig(AppConfig.configId)
        }
        if (response.isSuccessful) {
            c_2.S(response.headers()["date"])
            val responseBody = response.body()
            // A null body ends the call with nothing saved and no status text shown.
            responseBody?.let {
                var list = ""
                // Entries with an empty vpn string are skipped. Each kept entry adds one line of
                // free, id and the trimmed c_2.z result, joined by the literal "$:$". For example,
                // free 1 and id 7 give "1$:$7$:$…\n".
                for (i in 0 until it.vpn.size) {
                    if (it.vpn[i].vpn != "") {
                        list = list + it.vpn[i].free + "\$:\$" + it.vpn[i].id + "\$:\$" + c_2.z(it.vpn[i].vpn).trim() + "\n"
                    }
                }
                (fragment.activity as MainActivity).saveConfig(it.config)
                if (it.vpn.isNotEmpty()) {
                    (fragment.activity as MainActivity).mainViewModel.removeAllServer()
                }
                AppConfig.vpnModels = it.vpn
                (fragment.activity as MainActivity).setServerText(list)
                fragment.startConnection()
                val successText = fragment.getString(R.string.successful)
                Handler(Looper.getMainLooper()).post { fragment.statusTextView!!.text = successText }
            }
        } else {
            val failedText = fragment.getString(R.string.failed_connect)
            Handler(Looper.getMainLooper()).post { fragment.statusTextView!!.text = failedText }
            // The string "null" is stored only here, not when an exception is thrown.
            AppConfig.lastConnectResult = "null"
        }
    } catch (e: Exception) {
        // Errors are logged (a null message logs nothing), and the failure is shown while attached.
        e.localizedMessage?.let { Log.e("Error", it) }
        fragment.context?.getString(R.string.failed_connect)?.let { failedText ->
            Handler(Looper.getMainLooper()).post { fragment.statusTextView?.text = failedText }
        }
    }
}
