package service

import android.content.Context
import android.content.Intent
import config.AppConfig

/**
 * Sends a command (AppConfig.MSG_*) to the running VPN service.
 */
object ServiceController {
    @JvmStatic
    fun sendCommand(context: Context, what: Int) {
        context.sendBroadcast(
            Intent(AppConfig.BROADCAST_ACTION_SERVICE)
                .setPackage(context.packageName)
                .putExtra("key", what)
        )
    }
}
