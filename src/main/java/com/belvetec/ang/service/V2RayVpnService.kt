/*
 * Runs the core inside an Android VpnService and talks to the screens only through broadcasts.
 * Commands arrive on BROADCAST_ACTION_SERVICE with a key extra, and reports go out on
 * BROADCAST_ACTION_ACTIVITY, limited to this package. onCreate makes the V2RayPoint before it
 * registers the receiver, so the command handlers always have one. A start reads the selected
 * server, builds its config and runs the core loop. The core then calls back through
 * V2RayVPNServiceSupportsSet: setup opens the tunnel, protect keeps sockets outside it, and
 * shutdown closes it.
 */
package com.belvetec.ang.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import java.net.InetAddress
import config.AppConfig
import libv2ray.Libv2ray
import libv2ray.V2RayPoint
import libv2ray.V2RayVPNServiceSupportsSet
import prefs.PrefUtils

/**
 * The VPN service: hands the selected server's config to the core, gives it the tunnel, and reports
 * its state (AppConfig.MSG_*) to the screens; it takes commands from ServiceController.
 */
class V2RayVpnService : VpnService(), V2RayVPNServiceSupportsSet {
    /**
     * Set in onCreate; every handler below relies on onCreate having run.
     */
    private lateinit var point: V2RayPoint
    /**
     * The open tunnel descriptor, or null when none is open; setup replaces it and shutdown clears
     * it.
     */
    private var tunnel: ParcelFileDescriptor? = null

    private val commandReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra("key", 0)) {
                // Answers a newly registered screen with the current state, so it does not wait
                // for the next change.
                AppConfig.MSG_REGISTER_CLIENT -> report(
                    if (point.isRunning) AppConfig.MSG_STATE_RUNNING else AppConfig.MSG_STATE_NOT_RUNNING, ""
                )
                AppConfig.MSG_STOP_V2RAY -> stopV2Ray()
                // The delay test runs on its own thread, off the main thread that onReceive uses.
                // An unset URL falls back to the built-in one, and any failure reports -1, which
                // MainActivity shows as a failed test.
                AppConfig.MSG_MEASURE_DELAY -> Thread {
                    val delay = try {
                        point.measureDelay(setting("pref_delay_test_url") ?: "https://www.gstatic.com/generate_204")
                    } catch (e: Exception) {
                        -1L
                    }
                    report(AppConfig.MSG_MEASURE_DELAY_SUCCESS, delay.toString())
                }.start()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Created before the receiver is registered, so no command can reach an uninitialised
        // point.
        point = Libv2ray.newV2RayPoint(this, false)
        val filter = IntentFilter(AppConfig.BROADCAST_ACTION_SERVICE)
        // From Android 13 a runtime receiver must state whether it is exported; this one is not,
        // so only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(commandReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(commandReceiver, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startV2Ray()
        // Not sticky: if the system kills the service, it is not restarted until a new start
        // command arrives.
        return START_NOT_STICKY
    }

    private fun startV2Ray() {
        // A start while the core is running is ignored, so the running config and tunnel stay as
        // they are.
        if (point.isRunning) return
        val guid = PrefUtils.getSelectedServer()
        val profile = guid?.let { PrefUtils.decodeServerConfig(it) }
        // With no selection or one that does not decode, the service reports a start failure and
        // stops.
        if (profile == null) {
            report(AppConfig.MSG_STATE_START_FAILURE, "")
            stopSelf()
            return
        }
        point.configureFileContent = V2RayServiceManager.buildConfig(profile)
        // The domain name is the stored server and port joined by a colon, so host and 443 give
        // host:443.
        point.setDomainName("${profile.server}:${profile.serverPort}")
        try {
            // If runLoop throws, the error message is sent as a start failure and the service
            // stops.
            point.runLoop(false)
            report(AppConfig.MSG_STATE_START_SUCCESS, profile.remarks)
        } catch (e: Exception) {
            Log.e(AppConfig.APP_TAG, "start failed", e)
            report(AppConfig.MSG_STATE_START_FAILURE, e.message ?: "")
            stopSelf()
        }
    }

    private fun stopV2Ray() {
        // A failed stop is only logged; the stop-success report and stopSelf happen either way.
        if (point.isRunning) {
            try {
                point.stopLoop()
            } catch (e: Exception) {
                Log.e(AppConfig.APP_TAG, "stop failed", e)
            }
        }
        report(AppConfig.MSG_STATE_STOP_SUCCESS, "")
        stopSelf()
    }

    private fun report(what: Int, content: String) {
        // setPackage keeps the broadcast inside this app, where MainActivity's receiver picks it
        // up.
        sendBroadcast(
            Intent(AppConfig.BROADCAST_ACTION_ACTIVITY).setPackage(packageName)
                .putExtra("key", what).putExtra("content", content)
        )
    }

    override fun onDestroy() {
        // The receiver goes first, so no command arrives while the core is stopping.
        unregisterReceiver(commandReceiver)
        if (point.isRunning) point.stopLoop()
        super.onDestroy()
    }

    override fun onEmitStatus(code: Long, message: String?): Long {
        Log.i(AppConfig.APP_TAG, "core: $code $message")
        return 0
    }

    override fun prepare(): Long = 0

    /**
     * Returns 0 when the socket was excluded from the tunnel and 1 when it was not, so the core's
     * own traffic to the server does not loop back into the VPN.
     */
    override fun protect(fd: Long): Long = if (protect(fd.toInt())) 0 else 1

    /**
     * Opens the tunnel for the core: one address, all routes, the MTU, DNS and per-app choice from
     * the settings.
     */
    override fun setup(config: String?): Long {
        val builder = Builder()
            .setSession(PrefUtils.getSelectedServer() ?: "")
            .setMtu(setting("pref_mtu")?.toIntOrNull() ?: 1450)
            .addAddress(InetAddress.getByName("26.26.26.1"), 30)
            .addRoute(InetAddress.getByName("0.0.0.0"), 0)
            .addDnsServer(InetAddress.getByName(setting("pref_vpn_dns")?.trim()?.ifEmpty { null } ?: "1.1.1.1"))
        // Per-app proxy: only the selected apps use the VPN, or all but them.
        if (PrefUtils.getSettingsStorage().getBoolean("pref_per_app_proxy", false)) {
            // A missing app set counts as empty, so per-app mode with no apps chosen adds no app
            // rules.
            val apps = PrefUtils.getSettingsStorage().getStringSet("pref_per_app_proxy_set", null).orEmpty()
            val only = PrefUtils.getSettingsStorage().getBoolean("pref_vpn_proxy_only", false)
            for (app in apps) {
                try {
                    // pref_vpn_proxy_only picks an allow list or a deny list. A package that is
                    // not installed throws, and that is only logged, so one missing app does not
                    // block the tunnel.
                    if (only) builder.addAllowedApplication(app) else builder.addDisallowedApplication(app)
                } catch (e: Exception) {
                    Log.w(AppConfig.APP_TAG, "no app $app")
                }
            }
        }
        // An earlier tunnel is closed before the new one is opened, so a repeated setup does not
        // leave two open.
        tunnel?.close()
        // establish returns null when the app has not been prepared for VPN, and tunnel is then
        // null.
        tunnel = builder.establish()
        return 0
    }

    /** A setting as stored; a cleared one counts as unset. */
    private fun setting(key: String) = PrefUtils.getString(key)?.ifEmpty { null }

    /**
     * With no tunnel open, close is skipped; clearing the field lets the next setup start from
     * nothing.
     */
    override fun shutdown(): Long {
        tunnel?.close()
        tunnel = null
        return 0
    }
}
