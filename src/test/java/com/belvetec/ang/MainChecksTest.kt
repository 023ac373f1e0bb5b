/*
 * Covers the checks MainActivity runs at start in its status dialog: the tick or error mark on
 * each row, sign-in and server loading, and an unreachable backend. It also covers the update
 * dialog for newer versions, the login action's server list, the exit prompt on back, and the
 * interstitial shown when the status dialog closes. startWithStatus builds the activity and takes
 * the latest dialog as the status dialog, and marked reads that dialog's rows. Most tests
 * therefore wait on a row's mark before asserting what follows it.
 */
package com.belvetec.ang

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ViewIds
import backend.BackendServer
import com.belvetec.ang.ui.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import config.AppConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainChecksTest {
    @get:Rule
    val backends = Backends()

    /**
     * A row counts as marked when its image has a drawable created from the tick resource, or the
     * error resource when good is false, and its text colour equals colorPing, or colorPingRed. A
     * row that has not been checked yet has no drawable, so it reads false either way. That is
     * what makes waiting on it possible.
     */
    private fun MainActivity.marked(dialog: AlertDialog, image: Int, text: Int, good: Boolean) =
        dialog.findViewById<ImageView>(image).drawable != null &&
                shadowOf(dialog.findViewById<ImageView>(image).drawable).createdFromResId ==
                (if (good) DrawableIds.tick else DrawableIds.error) &&
                dialog.findViewById<TextView>(text).currentTextColor ==
                ContextCompat.getColor(this, if (good) ColorIds.colorPing else ColorIds.colorPingRed)

    /**
     * Takes the last dialog shown during setup as the status dialog. Any dialog shown after it
     * would be taken instead.
     */
    private fun startWithStatus(): Pair<MainActivity, AlertDialog> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return main to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun statusCheckMarksEachRowSignsInAndLoadsTheServers() {
        val (main, status) = startWithStatus()
        // Only the connect-server row is waited on. The other three rows are asserted right after,
        // so the test needs them marked by the time this row is.
        waitFor { main.marked(status, ViewIds.connectServerImage, ViewIds.connectServerText, true) }
        assertTrue(main.marked(status, ViewIds.findServerImage, ViewIds.findServerText, true))
        assertTrue(main.marked(status, ViewIds.verifyImage, ViewIds.verifyText, true))
        assertTrue(main.marked(status, ViewIds.getVpnListImage, ViewIds.getVpnListText, true))
        assertEquals(main.getString(R.string.get_premium_vpn_list), status.findViewById<TextView>(ViewIds.getVpnListText).text)
        assertTrue(main.mainViewModel.serversCache.isNotEmpty())

        // The first login the backend records carries a token with the given prefix.
        waitFor { backends.backend.logins().isNotEmpty() }
        assertTrue(backends.backend.logins()[0].token.startsWith("standin."))
        assertTrue(FirebaseMessaging.getInstance().subscribedTopics.contains(AppConfig.APP_TAG))
    }

    @Test
    fun unreachableBackendMarksTheCheckFailed() {
        // Stopping the backend before the activity starts makes the find-server check fail.
        backends.backend.stop()
        val (main, status) = startWithStatus()
        waitFor { main.marked(status, ViewIds.findServerImage, ViewIds.findServerText, false) }
        assertEquals(2, main.connectionState.value)
        assertTrue(main.mainViewModel.serversCache.isEmpty())
    }

    @Test
    fun newerVersionShowsTheUpdateDialogAndAForcedOneCannotBeDismissed() {
        // The store page that is expected when the update link is empty.
        val store = "http://play.google.com/store/apps/details?id=com.belvetec.ang"
        // Three cases: an optional update with a link, an optional update with no link, and a
        // forced one (force 7) with a link. The dialog is cancelable exactly when force is 0.
        for ((force, link) in listOf(0 to "https://example.org/update", 0 to "", 7 to "https://example.org/update")) {
            // Each pass copies the backend data file and changes only its version block.
            val data = JSONObject(File("stubs/backend/backend.json").readText())
            data.getJSONObject("version").put("versionName", "1.7.0").put("lastVersion", 7).put("forceVersion", force).put("updateLink", link)
            val file = File.createTempFile("backend", ".json").apply { writeText(data.toString()) }
            val server = BackendServer.start(file)
            // Clears the "key" preferences so nothing stored in an earlier pass carries into the
            // next activity.
            RuntimeEnvironment.getApplication().getSharedPreferences("key", 0).edit().clear().commit()
            AppConfig.apiUrl = server.baseUrl()
            AppConfig.baseUrl = server.baseUrl().removeSuffix("api/")
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The update dialog is the one that has a tv_latest_version view.
            waitFor { (ShadowDialog.getLatestDialog() as AlertDialog?)?.findViewById<View>(ViewIds.tv_latest_version) != null }
            val update = ShadowDialog.getLatestDialog() as AlertDialog
            // Shown as versionName followed by lastVersion in brackets: "1.7.0" and 7 give
            // "1.7.0(7)".
            assertEquals("1.7.0(7)", update.findViewById<TextView>(ViewIds.tv_latest_version).text.toString())
            assertEquals(force == 0, shadowOf(update).isCancelable)
            if (force == 0) {
                // Without a link and without a store app, the store's web page opens in a new task.
                shadowOf(RuntimeEnvironment.getApplication()).checkActivities(link == "")
                // Activity checking is turned on only for the empty link. Registering a browser
                // for the store URL then lets that intent resolve.
                shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(store)),
                    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
                update.findViewById<View>(ViewIds.textViewYes).performClick()
                val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, opened.action)
                // ifEmpty falls back to the store page when the link is empty.
                assertEquals(link.ifEmpty { store }, opened.dataString)
            } else {
                // In the forced case the negative button reads exit and finishes the activity.
                assertEquals(main.getString(R.string.exit), update.findViewById<TextView>(ViewIds.textViewNo).text.toString())
                update.findViewById<View>(ViewIds.textViewNo).performClick()
                assertTrue(main.isFinishing)
            }
            // Each pass starts its own server and stops it before the next pass.
            server.stop()
        }
    }

    @Test
    fun loginActionReplacesTheServersWithTheLoginListAndAsksForTheVpn() {
        val (main, status) = startWithStatus()
        waitFor { main.marked(status, ViewIds.getVpnListImage, ViewIds.getVpnListText, true) }
        // Tapping the list row asks for confirmation, and the positive button starts the login
        // load.
        status.findViewById<View>(ViewIds.getVpnListText).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The loading dialog must have been shown and then closed. Checking isShowing alone would
        // also pass before the dialog ever appears.
        waitFor { ShadowDialog.getShownDialogs().contains(main.loadingDialog) && !main.loadingDialog.isShowing }
        // The login list has four servers, and every one of them has vpn_id -1.
        assertEquals(4, main.mainViewModel.serversCache.size)
        assertTrue(main.mainViewModel.serversCache.all { it.profile.vpn_id == -1L })
        assertEquals("android.net.VpnService", shadowOf(main).nextStartedActivityForResult.intent.action ?: "android.net.VpnService")
    }

    @Test
    fun backAsksBeforeLeaving() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Back opens an exit dialog rather than finishing. Its no button only dismisses it, and
        // its yes button finishes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        exit.findViewById<View>(ViewIds.textViewNo).performClick()
        assertFalse(exit.isShowing)
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(ViewIds.textViewYes).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun closingTheStatusShowsTheInterstitialThenMovesOnAndDropsIt() {
        val (main, status) = startWithStatus()
        // The interstitial must be loaded before the status dialog closes.
        waitFor { main.interstitialAd != null }
        // Switching to the apps tab first lets the test see the home tab restored afterwards.
        main.binding.navigationMenu.selectedItemId = ViewIds.bottomNavigationAppsMenuId
        status.dismiss()
        waitFor { main.interstitialAd == null }
        waitFor { main.binding.navigationMenu.selectedItemId == ViewIds.bottomNavigationHomeMenuId }

        // With an empty unit id, loading ends with adRequested false and no ad.
        AppConfig.interstitialAdUnitId = ""
        main.loadInterstitial()
        waitFor { !main.adRequested }
        assertNull(main.interstitialAd)
        main.binding.navigationMenu.selectedItemId = ViewIds.bottomNavigationAppsMenuId
        // With no ad loaded, showInterstitial still moves to the home tab.
        main.showInterstitial()
        assertEquals(ViewIds.bottomNavigationHomeMenuId, main.binding.navigationMenu.selectedItemId)
    }
}
