package com.belvetec.ang

import android.os.Looper
import backend.BackendServer
import backend.IpServer
import com.belvetec.ang.api.IPInterface
import com.bumptech.glide.c_2
import config.AppConfig
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Starts the replacements of the backend and of the IP service (stubs/backend) on this machine,
 * points the app at them, and clears the app's static state for the test.
 */
class Backends(private val data: String = "stubs/backend/backend.json") : ExternalResource() {
    lateinit var backend: BackendServer
    lateinit var ip: IpServer

    override fun before() {
        resetAppState()
        backend = BackendServer.start(File(data))
        ip = IpServer.start(File("stubs/backend/ip.json"))
        AppConfig.apiUrl = backend.baseUrl()
        AppConfig.baseUrl = backend.baseUrl().removeSuffix("api/")
        IPInterface.BASE_URL = ip.baseUrl()
    }

    override fun after() {
        backend.stop()
        ip.stop()
        resetAppState()
    }
}

/** The app's statics outlive a test in Robolectric's sandbox: back to how a fresh start has them. */
fun resetAppState() {
    AppConfig.apiUrl = System.getProperty("ang.api.url")
    AppConfig.baseUrl = System.getProperty("ang.base.url")
    IPInterface.BASE_URL = System.getProperty("ang.ip.url")!!
    AppConfig.mainActivity = null
    AppConfig.pendingConnect = false
    AppConfig.activityPaused = false
    AppConfig.serverChanged = false
    AppConfig.freeVpnEnabled = false
    AppConfig.configId = ""
    AppConfig.adItems = ArrayList()
    AppConfig.vpnModels = ArrayList()
    c_2.serverTimeOffset = 0
}

/**
 * Runs the main looper until the condition holds (work on other threads posts back to it); its
 * clock moves on with the real one, so delays on the main thread pass too.
 */
fun waitFor(timeoutMillis: Long = 60_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
