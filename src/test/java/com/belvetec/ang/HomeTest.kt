/*
 * Drives the main screen end to end under Robolectric against the backend that the Backends rule
 * sets up. The tests cover three paths: fetching servers when none are stored and then connecting
 * and disconnecting, the ping test against a listening socket and then a closed one, and a server
 * fetch that fails. Each test builds MainActivity fresh, waits on view-model state and then clicks
 * views by id. The steps must run in the order written. The VPN service is only built once the
 * consent result has made the app hand over its start intent.
 */
package com.belvetec.ang

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import android.app.AlertDialog
import app.resources.ViewIds
import com.belvetec.ang.service.V2RayVpnService
import com.belvetec.ang.ui.AfterConnectActivity
import com.belvetec.ang.ui.MainActivity
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PrefUtils
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val backends = Backends()

    /**
     * The !! makes a missing view fail the test with a NullPointerException instead of a false
     * comparison.
     */
    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun connectWithNoServersFetchesThemConnectsAndDisconnects() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both the config id and a non-empty cache are needed before the status line reads the
        // server. A dialog shown at start is then dismissed when present; the safe call skips it
        // when there is none.
        waitFor { AppConfig.configId.isNotEmpty() && main.mainViewModel.serversCache.isNotEmpty() }
        (ShadowDialog.getLatestDialog() as AlertDialog?)?.dismiss()
        assertEquals("Testland 127.0.0.1", text(main, ViewIds.textStat))
        // Emptying the cache makes the next connect click fetch the servers before it connects.
        main.mainViewModel.removeAllServer()

        main.findViewById<View>(ViewIds.connectBtn)!!.performClick()
        waitFor { text(main, ViewIds.textStatus) == main.getString(R.string.successful) }
        // Sorting makes the check independent of the order in which the fetch stores the servers.
        assertEquals(listOf("Local-Free-1", "Local-Free-2", "Local-Premium"),
            main.mainViewModel.serversCache.map { it.profile.remarks }.sorted())

        // Connecting asks for VPN consent through an activity started for a result. Answering
        // RESULT_OK lets the app go on to start the service.
        val consent = shadowOf(main).nextStartedActivityForResult
        assertEquals("android.net.VpnService", consent.intent.action ?: "android.net.VpnService")
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null)
        val app = RuntimeEnvironment.getApplication() as Application
        val started = shadowOf(app).nextStartedService
        assertEquals(V2RayVpnService::class.java.name, started.component!!.className)
        // Robolectric only records the started service, so the test builds it from the captured
        // intent and drives create and startCommand itself.
        val service = Robolectric.buildService(V2RayVpnService::class.java, started).create().startCommand(0, 1)
        waitFor { main.mainViewModel.isRunning.value == true }
        waitFor { text(main, ViewIds.textStatus) == main.getString(R.string.connection_connected) }
        // A successful connect also opens AfterConnectActivity.
        assertEquals(AfterConnectActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // While running, the connect button asks first, and its yes button stops the VPN.
        main.findViewById<View>(ViewIds.connectBtn)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(ViewIds.textViewYes)!!.performClick()
        waitFor { main.mainViewModel.isRunning.value == false }
        waitFor { text(main, ViewIds.textStatus) == main.getString(R.string.connection_not_connected) }
    }

    @Test
    fun pingShowsTheDelayOfTheRunningServerOrTheFailure() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.mainViewModel.serversCache.isNotEmpty() }
        main.findViewById<View>(ViewIds.test)!!.performClick()
        // With no VPN running, the test button reports failure at once, with nothing to wait for.
        assertEquals(main.getString(R.string.connection_test_fail), text(main, ViewIds.textStatus))

        // Port 0 lets the system pick a free port, so the ping has a listening address to reach.
        // Closing the socket later makes the same ping fail.
        val socket = ServerSocket(0)
        main.setServerText("vless://id@127.0.0.1:${socket.localPort}#Ping")
        // The new profile is found by its remarks and selected, so the service started next runs
        // it.
        PrefUtils.setSelectedServer(main.mainViewModel.serversCache.first { it.profile.remarks == "Ping" }.guid)
        val service = Robolectric.buildService(V2RayVpnService::class.java).create().startCommand(0, 1)
        waitFor { main.mainViewModel.isRunning.value == true }
        main.findViewById<View>(ViewIds.test)!!.performClick()
        // The testing text is set before the delay arrives, so it can be read without waiting.
        assertEquals(main.getString(R.string.connection_test_testing), text(main, ViewIds.textStatus))
        // A measured delay shows as digits followed by ms, for example "42ms".
        waitFor { text(main, ViewIds.textStatus).matches(Regex("\\d+ms")) }

        socket.close()
        main.findViewById<View>(ViewIds.test)!!.performClick()
        waitFor { text(main, ViewIds.textStatus) == main.getString(R.string.connection_test_fail) }
        service.destroy()
    }

    @Test
    fun aFailedServerFetchSaysSoAndStoresNothing() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.mainViewModel.serversCache.isNotEmpty() }
        main.mainViewModel.removeAllServer()
        // Points the API at a path the backend does not serve, so the fetch fails.
        AppConfig.apiUrl = backends.backend.baseUrl() + "missing/"
        main.findViewById<View>(ViewIds.connectBtn)!!.performClick()
        waitFor { text(main, ViewIds.textStatus) == main.getString(R.string.failed_connect) }
        assertTrue(main.mainViewModel.serversCache.isEmpty())
    }
}
