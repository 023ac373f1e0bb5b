/*
 * Robolectric tests of the after-connect flow against the Backends rule's servers. They drive
 * MainActivity and AfterConnectActivity through their lifecycles, then check the shadow
 * application's broadcasts to the VPN service, its registered receivers, the results returned and
 * the shared flags in AppConfig. waitFor holds each test until asynchronous state, such as a delay
 * result or the screen finishing, appears.
 */
package com.belvetec.ang

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.ViewIds
import com.belvetec.ang.service.V2RayServiceManager
import com.belvetec.ang.service.V2RayVpnService
import com.belvetec.ang.ui.AfterConnectActivity
import com.belvetec.ang.ui.MainActivity
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import prefs.PrefUtils
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AfterConnectTest {
    @get:Rule val backends = Backends()
    private val app get() = RuntimeEnvironment.getApplication()
    private var vpnServer: ServerSocket? = null

    @After
    fun closeServer() {
        vpnServer?.close()
    }

    /** The main screen on the backend's servers, with something listening where the selected one points. */
    private fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.mainViewModel.serversCache.size == 4 }
        // Both !! assume a server is selected and its config stored, and the port text must parse
        // as a number.
        val port = PrefUtils.decodeServerConfig(PrefUtils.getSelectedServer()!!)!!.serverPort.toInt()
        vpnServer = ServerSocket(port)
        return main
    }

    /** Runs the VPN service the app started. */
    private fun runService() = Robolectric.buildService(V2RayVpnService::class.java, shadowOf(app).nextStartedService)
        .create().startCommand(0, 1)

    /**
     * Counts all matching broadcasts since the test began; a missing "key" extra reads as 0, which
     * no command constant uses.
     */
    private fun commands(what: Int) = shadowOf(app).broadcastIntents
        .count { it.action == AppConfig.BROADCAST_ACTION_SERVICE && it.getIntExtra("key", 0) == what }

    /**
     * Compared by identity, so only this screen's statusReceiver counts.
     */
    private fun receivers(screen: AfterConnectActivity) = shadowOf(app).registeredReceivers.count { it.broadcastReceiver === screen.statusReceiver }

    /**
     * Gathers the text of every TextView below a view, depth first, so a test can find a message
     * without its view id.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aConnectTheUserAskedForOpensTheScreenWhoseResultOffersTheRewardedUnlockOnHome() {
        val main = startMain()
        main.findViewById<View>(ViewIds.connectBtn).performClick()
        // The system asks for the VPN consent; the user gives it.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivity, Activity.RESULT_OK, null)
        // After consent but before the service runs the flag is still set; it must be cleared once
        // the running state arrives.
        assertTrue(AppConfig.pendingConnect)
        runService()
        waitFor { main.mainViewModel.isRunning.value == true }
        assertFalse(AppConfig.pendingConnect)

        val request = shadowOf(main).nextStartedActivity
        assertEquals(AfterConnectActivity::class.java.name, request.component!!.className)
        val screen = Robolectric.buildActivity(AfterConnectActivity::class.java, request).setup().get()
        assertEquals(main.getString(R.string.title_logcat), screen.title.toString())
        waitFor { screen.interstitialAd != null }
        assertFalse(screen.adRequested)
        // Checked again after the screen finishes, so a second measurement request sent during the
        // wait fails the test.
        assertEquals(1, commands(AppConfig.MSG_MEASURE_DELAY))

        waitFor(15_000) { screen.isFinishing }
        assertEquals(1, commands(AppConfig.MSG_MEASURE_DELAY))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertTrue(result.getBooleanExtra("result", false))

        // Passing the screen's result back to the main screen must open an alert dialog that
        // contains textViewSpeed.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<View>(ViewIds.textViewSpeed))
    }

    @Test
    fun progressRunsToAHundredPercentWhileTheMeasuredDelayComesIn() {
        startMain()
        V2RayServiceManager.startV2Ray(app)
        runService()
        val screen = Robolectric.buildActivity(AfterConnectActivity::class.java).setup().get()
        val bar = screen.progressBar!!

        waitFor { bar.progress >= 40f }
        // The label shows the progress as a whole percent, and the secondary bar runs three points
        // ahead.
        assertEquals("${bar.progress.toInt()}%", bar.progressText)
        assertEquals(bar.progress + 3, bar.secondaryProgress)
        waitFor { screen.pingText!!.text.endsWith(" ms") }
        assertTrue(screen.pingText!!.text.removeSuffix(" ms").toString().toLong() >= 0)
        waitFor(15_000) { bar.progress == 100f }
        assertEquals("100%", bar.progressText)
    }

    @Test
    fun withoutAnInterstitialItFinishesAtTheEndAndReportsNothingOnPause() {
        // With an empty ad unit id the screen gets no interstitial; finally restores the value
        // because AppConfig is shared by every test.
        AppConfig.interstitialAdUnitId = ""
        try {
            val controller = Robolectric.buildActivity(AfterConnectActivity::class.java).setup()
            val screen = controller.get()
            waitFor { screen.finishing }
            assertEquals(null, screen.interstitialAd)
            waitFor(15_000) { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("result", false))
            // Without an interstitial, pausing sends no stop command and leaves activityPaused
            // false, unlike in the pause test.
            controller.pause()
            assertEquals(0, commands(AppConfig.MSG_STOP_V2RAY))
            assertFalse(AppConfig.activityPaused)
        } finally {
            AppConfig.interstitialAdUnitId = "interstitial"
        }
    }

    @Test
    fun backTwiceWithinTwoSecondsLeavesWithAFalseResult() {
        val screen = Robolectric.buildActivity(AfterConnectActivity::class.java).setup().get()
        screen.onBackPressedDispatcher.onBackPressed()
        // Runs posted work so the notice is on screen before its text is searched.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(screen.window.decorView).contains(screen.getString(R.string.improve)))
        assertFalse(screen.isFinishing)

        // 2.1 seconds lets the two-second back window close, so the next back shows the notice
        // again and only the one after it leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // A default of true means an absent extra fails the check, so the extra must be present
        // and false.
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra("result", true))
    }

    @Test
    fun pausingStopsTheVpnAndTheReceiverIsRegisteredOnceAcrossStopAndRestart() {
        val controller = Robolectric.buildActivity(AfterConnectActivity::class.java).setup()
        val screen = controller.get()
        // One registration after setup, none after stop, and exactly one again after restart,
        // never doubled.
        assertEquals(1, receivers(screen))

        controller.pause()
        assertEquals(1, commands(AppConfig.MSG_STOP_V2RAY))
        assertTrue(AppConfig.activityPaused)
        controller.stop()
        assertEquals(0, receivers(screen))
        controller.restart().resume()
        assertEquals(1, receivers(screen))
        controller.pause().stop().destroy()
        assertEquals(0, receivers(screen))
    }
}
