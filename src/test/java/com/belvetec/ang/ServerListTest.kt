/*
 * Drives the server list screen opened from the main screen's select-server button, against the
 * four servers supplied through the Backends rule. startMain and openList share the main and
 * listScreen controllers, and openList builds the main screen only when a test has not already
 * done so. The row and header helpers read the list's view holders straight from its RecyclerView.
 * Together the tests cover row content and delay colours, selecting a free server while the VPN
 * runs, and the rewarded dialog that guards premium servers. After each test the rewarded-ad flag
 * is set back to no reward.
 */
package com.belvetec.ang

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ViewIds
import app.serverlist.AdViewHolder
import app.serverlist.ServerViewHolder
import com.belvetec.ang.service.V2RayServiceManager
import com.belvetec.ang.service.V2RayVpnService
import com.belvetec.ang.ui.MainActivity
import com.belvetec.ang.ui.ServerListActivity
import com.bumptech.glide.c_2
import com.google.android.gms.ads.rewarded.RewardedAd
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import prefs.PrefUtils

@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    @get:Rule val backends = Backends()
    /**
     * This is set by startMain and reused by openList, so a test that calls startMain first keeps
     * the same main screen and the delays it stored.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * This is kept so a test can take the list screen through pause, stop and destroy itself.
     */
    private lateinit var listScreen: ActivityController<ServerListActivity>

    /**
     * Tests that grant a reward set the flag to true, so it is set back to false here and cannot
     * carry into the next test.
     */
    @After
    fun noReward() = RewardedAd.grantNextRewardForTest(false)

    /** The main screen on the backend's four servers (one premium). */
    private fun startMain() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The view model's cache and AppConfig.vpnModels must both reach four entries before
        // guid() or row() can find every server.
        waitFor { main.get().mainViewModel.serversCache.size == 4 && AppConfig.vpnModels.size == 4 }
    }

    /** Home's select-server button. */
    private fun openList(): ServerListActivity {
        if (!::main.isInitialized) startMain()
        main.get().findViewById<View>(ViewIds.selectServer).performClick()
        // nextStartedActivity consumes the recorded intent, so later checks on the main screen see
        // only activities started after this one.
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(ServerListActivity::class.java.name, intent.component!!.className)
        // The activity is built from the recorded intent, so it receives whatever the main screen
        // put into that intent.
        listScreen = Robolectric.buildActivity(ServerListActivity::class.java, intent).setup()
        return listScreen.get().also { waitFor { true } }
    }

    /**
     * This matches the first cached server with those remarks and throws if none has them.
     */
    private fun guid(remarks: String) = main.get().mainViewModel.serversCache.first { it.profile.remarks == remarks }.guid

    /**
     * findViewHolderForAdapterPosition returns null for positions that are not laid out, and the
     * header is no ServerViewHolder, so both are dropped. first() then fails if no visible row
     * shows the given remarks.
     */
    private fun row(list: ServerListActivity, remarks: String) = (0 until list.serverList!!.size)
        .mapNotNull { list.serverRecycler!!.findViewHolderForAdapterPosition(it) as? ServerViewHolder }
        .first { it.remarksView.text == remarks }

    /**
     * Position 0 is the header entry, which is expected to be the AdViewHolder.
     */
    private fun header(list: ServerListActivity) =
        list.serverRecycler!!.findViewHolderForAdapterPosition(0) as AdViewHolder

    /**
     * Each opening builds a new dialog, so callers fetch it again after every click rather than
     * keeping a stale one.
     */
    private fun rewardedDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    @Test
    fun listShowsTheUnlockHeaderPremiumAndFreeServersWithTheirDelays() {
        // The main screen is built first so the delays below are stored before openList builds the
        // list from them.
        startMain()
        PrefUtils.encodeServerTestDelayMillis(guid("Local-Free-1"), 120)
        PrefUtils.encodeServerTestDelayMillis(guid("Local-Free-2"), -1)
        PrefUtils.encodeServerTestDelayMillis(guid("Local-Premium"), 300)
        val list = openList()

        // There are six entries: the header, then entries of types 1 and 2, then three of type 3.
        assertEquals(listOf(0, 1, 2, 3, 3, 3), list.serverList!!.map { it.type })
        assertEquals(View.GONE, list.findViewById<View>(ViewIds.loading).visibility)
        assertEquals(View.GONE, list.findViewById<View>(ViewIds.nodata).visibility)
        assertEquals(list.getString(R.string.tap_to_unlock_server), header(list).lockDescription.text.toString())

        val premium = row(list, "Local-Premium")
        assertEquals("Examplestan", premium.countryView.text.toString())
        assertNotNull(premium.flagView.drawable)
        assertNotNull(premium.flagView.colorFilter)
        // Although 300 was stored for the premium server, its row shows 150ms in the unselected
        // colour.
        assertEquals("150ms", premium.delayView.text.toString())
        assertEquals(ContextCompat.getColor(list, ColorIds.colorUnselected), premium.delayView.currentTextColor)

        val free1 = row(list, "Local-Free-1")
        assertEquals("Testland", free1.countryView.text.toString())
        assertNull(free1.flagView.colorFilter)
        assertEquals("120ms", free1.delayView.text.toString())
        // A positive delay is shown as colorPing, -1 is shown as "-1ms" in colorPingRed, and a
        // server with no stored delay shows "N/A".
        assertEquals(ContextCompat.getColor(list, ColorIds.colorPing), free1.delayView.currentTextColor)
        assertEquals("-1ms", row(list, "Local-Free-2").delayView.text.toString())
        assertEquals(ContextCompat.getColor(list, ColorIds.colorPingRed), row(list, "Local-Free-2").delayView.currentTextColor)
        assertEquals("N/A", row(list, "Local-Other-ASN").delayView.text.toString())

        // This counts only receivers registered with this exact serverReceiver instance, by
        // identity.
        val receivers = { shadowOf(list.application).registeredReceivers.count { it.broadcastReceiver === list.serverReceiver } }
        assertEquals(1, receivers())
        list.findViewById<View>(ViewIds.back).performClick()
        assertTrue(list.isFinishing)
        // Finishing alone does not destroy the activity under Robolectric, so the controller runs
        // the rest of the lifecycle. The count dropping to 0 shows that the receiver is
        // unregistered on destroy.
        listScreen.pause().stop().destroy()
        assertEquals(0, receivers())
    }

    @Test
    fun choosingAFreeServerSelectsItRestartsTheRunningVpnAndHomeShowsIt() {
        val list = openList()
        V2RayServiceManager.startV2Ray(main.get())
        // Robolectric records a started service but does not run it, so the test builds the
        // service from the recorded intent and starts it by hand.
        val service = Robolectric.buildService(V2RayVpnService::class.java, shadowOf(main.get().application).nextStartedService)
        service.create().startCommand(0, 1)
        waitFor { main.get().mainViewModel.isRunning.value == true }

        // Picking a free row needs no unlock.
        row(list, "Local-Free-2").layout.performClick()

        assertEquals(guid("Local-Free-2"), PrefUtils.getSelectedServer())
        // The main screen is brought back, and the running VPN is stopped.
        assertEquals(MainActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        waitFor { main.get().mainViewModel.isRunning.value == false }
        // The stopped service is destroyed by hand, because Robolectric does not tear it down.
        service.destroy()
        // A second later the VPN starts again on the new server; no after-connect screen for it.
        waitFor { shadowOf(main.get().application).peekNextStartedService() != null }
        Robolectric.buildService(V2RayVpnService::class.java, shadowOf(main.get().application).nextStartedService)
            .create().startCommand(0, 1)
        waitFor { main.get().mainViewModel.isRunning.value == true }
        assertNull(shadowOf(main.get()).nextStartedActivity)

        // The pause and resume make the home screen read the new selection again.
        main.pause().resume()
        assertEquals("Local-Free-2", main.get().findViewById<TextView>(ViewIds.selectServer).text.toString())
    }

    @Test
    fun aLockedPremiumServerOffersTheRewardedUnlockAndCancelClosesIt() {
        val list = openList()
        // The selection is recorded so the test can show that a click on a locked row leaves it
        // unchanged.
        val selected = PrefUtils.getSelectedServer()
        row(list, "Local-Premium").layout.performClick()

        val dialog = rewardedDialog()
        assertTrue(dialog.isShowing)
        // The time view starts empty when the clock offset is normal.
        assertEquals("", dialog.findViewById<TextView>(ViewIds.time_view).text.toString())
        assertEquals(selected, PrefUtils.getSelectedServer())
        assertNull(shadowOf(main.get()).nextStartedActivity)
        dialog.findViewById<View>(ViewIds.textViewCancel).performClick()
        assertFalse(dialog.isShowing)

        // A device clock more than three minutes off the server's says so instead of a time.
        c_2.serverTimeOffset = 5 * 60_000L
        // The header opens the same dialog as a locked row.
        header(list).serverItemLayout.performClick()
        assertEquals(list.getString(R.string.time_is_incorrect),
            rewardedDialog().findViewById<TextView>(ViewIds.time_view).text.toString())
    }

    @Test
    fun anEarnedRewardUnlocksPremiumServersForAnHour() {
        val list = openList()
        header(list).serverItemLayout.performClick()
        // The reward flag must be set before the speed button loads and shows the ad.
        RewardedAd.grantNextRewardForTest(true)
        rewardedDialog().findViewById<View>(ViewIds.textViewSpeed).performClick()
        assertFalse(rewardedDialog().isShowing)

        waitFor { c_2.I(list) }
        // The header first shows the tap-to-unlock text, so the test waits until it shows
        // something else, the countdown.
        waitFor { header(list).lockDescription.text.isNotEmpty() && header(list).lockDescription.text != list.getString(R.string.tap_to_unlock_server) }
        // An hour counting down allows 1:00:00 or any time from 0:59:00 to 0:59:59 for the seconds
        // spent in the test.
        assertTrue(header(list).lockDescription.text.matches(Regex("0:59:[0-5]\\d|1:00:00")))
        // The header's lock icon becomes the unlock drawable, and the premium flag loses its
        // dimming colour filter.
        assertEquals(DrawableIds.unlock, shadowOf(header(list).lockIcon.drawable).createdFromResId)
        assertNull(row(list, "Local-Premium").flagView.colorFilter)

        // Once the server is unlocked, the premium row selects like a free one and restarts the
        // main screen.
        row(list, "Local-Premium").layout.performClick()
        assertEquals(guid("Local-Premium"), PrefUtils.getSelectedServer())
        assertEquals(MainActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun noRewardOrNoAdLeavesPremiumServersLocked() {
        val list = openList()
        // The adapter is taken once so its ad fields can be watched across both attempts.
        val adapter = list.serverAdapter!!
        // The real unit id is saved and restored in finally, so later code gets it back even if a
        // step fails.
        val unit = AppConfig.rewardedAdUnitId
        // No ad to be had: the wait for it ends and nothing unlocks.
        AppConfig.rewardedAdUnitId = ""
        try {
            header(list).serverItemLayout.performClick()
            rewardedDialog().findViewById<View>(ViewIds.textViewSpeed).performClick()
            // With an empty unit id, the load ends with adLoading false and no ad.
            waitFor { !adapter.adLoading }
        } finally {
            AppConfig.rewardedAdUnitId = unit
        }
        assertNull(adapter.rewardedAd)
        assertFalse(c_2.I(list))

        // The ad is shown but closed without a reward: the next one is loaded, nothing unlocks.
        header(list).serverItemLayout.performClick()
        rewardedDialog().findViewById<View>(ViewIds.textViewSpeed).performClick()
        // The test waits for the ad, keeps it, then waits for a different instance, by identity,
        // which is the ad loaded after the first was closed.
        waitFor { adapter.rewardedAd != null }
        val shown = adapter.rewardedAd
        waitFor { adapter.rewardedAd != null && adapter.rewardedAd !== shown }
        assertFalse(c_2.I(list))
        // The premium row still opens the dialog instead of selecting the server.
        row(list, "Local-Premium").layout.performClick()
        assertTrue(rewardedDialog().isShowing)
        assertNotEquals(guid("Local-Premium"), PrefUtils.getSelectedServer())
    }

    @Test
    fun homeSpeedButtonRunsTheRewardedUnlock() {
        startMain()
        // The home speed button opens the same rewarded dialog without the list screen.
        main.get().findViewById<ImageView>(ViewIds.increaseSpeed).performClick()
        val dialog = rewardedDialog()
        assertTrue(dialog.isShowing)
        assertEquals("", dialog.findViewById<TextView>(ViewIds.time_view).text.toString())

        RewardedAd.grantNextRewardForTest(true)
        dialog.findViewById<View>(ViewIds.textViewSpeed).performClick()
        assertFalse(dialog.isShowing)
        waitFor { c_2.I(main.get()) }
        assertTrue(c_2.P(main.get()).startsWith("0:59:") || c_2.P(main.get()) == "1:00:00")
    }
}
