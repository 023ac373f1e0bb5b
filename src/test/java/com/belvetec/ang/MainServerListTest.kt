/*
 * Exercises the server rows on the main screen: listing, removal with and without confirmation,
 * the server editor's save and delete, a restart when the running server is saved, the three share
 * choices, and the separate custom-config editor. start keeps the ActivityController in main, so
 * resumeMain can pause and resume the screen after an editor closes. The tests expect the list to
 * show the edits only after that step. row scrolls the RecyclerView and idles the looper before
 * reading a holder, because only laid-out rows have one. Positions index serversCache and the
 * adapter alike.
 */
package com.belvetec.ang

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ProfileItem
import com.belvetec.ang.ui.MainActivity
import com.belvetec.ang.ui.ServerActivity
import com.belvetec.ang.ui.ServerCustomConfigActivity
import com.belvetec.ang.service.V2RayVpnService
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefUtils
import java.time.Duration

/** The main screen's server rows: listed from the backend's servers, removed, edited, shared. */
@RunWith(RobolectricTestRunner::class)
class MainServerListTest {
    @get:Rule
    val backends = Backends()

    /**
     * Set by start. Calling resumeMain before start throws UninitializedPropertyAccessException.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** Starts the main screen; the backend's four servers are stored and listed, newest first. */
    private fun start(): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        // The tests read rows only once both the stored servers and AppConfig.vpnModels are
        // filled.
        waitFor { activity.mainViewModel.serversCache.size > 0 && AppConfig.vpnModels.isNotEmpty() }
        // Dismisses the dialog shown during setup so it does not sit over the list. This throws if
        // no dialog was shown.
        ShadowDialog.getLatestDialog().dismiss()
        return activity
    }

    private fun MainActivity.row(position: Int): View {
        val list = findViewById<RecyclerView>(ViewIds.recycler_view)!!
        // Scrolling only requests a layout. Idling the main looper for 100 ms lets it run, so the
        // holder exists, and the !! fails the test if the row is still not bound.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun MainActivity.rowName(position: Int) = row(position).findViewById<TextView>(ViewIds.tv_name).text.toString()

    /**
     * Reads the guid from the cache at the same index the adapter row has.
     */
    private fun MainActivity.guid(position: Int) = mainViewModel.serversCache[position].guid

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun confirm() {
        // Idling after the click lets the work the click posts run before the test asserts.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Back from an editor. */
    private fun resumeMain() {
        // Runs the main screen's pause and resume callbacks, as returning from another activity
        // would.
        main.pause().resume()
    }

    @Test
    fun listsTheStoredServersWithTypeAndSelection() {
        val activity = start()

        assertEquals(4, activity.serverAdapter.itemCount)
        assertEquals(listOf("Local-Other-ASN", "Local-Premium", "Local-Free-2"), (0..2).map { activity.rowName(it) })
        assertEquals("VLESS", activity.row(1).findViewById<TextView>(ViewIds.tv_type).text.toString())
        // The first row is the selected server; only its indicator is visible.
        assertEquals(activity.guid(0), PrefUtils.getSelectedServer())
        assertEquals(View.VISIBLE, activity.row(0).findViewById<View>(ViewIds.layout_indicator).visibility)
        assertEquals(View.INVISIBLE, activity.row(1).findViewById<View>(ViewIds.layout_indicator).visibility)
    }

    @Test
    fun removeKeepsTheSelectedServerAndAsksFirstWhenSet() {
        val activity = start()
        val premium = activity.guid(1)

        // Row 0 is the selected server, and removing it leaves the count at 4.
        activity.row(0).findViewById<View>(ViewIds.layout_remove).performClick()
        assertEquals(4, activity.serverAdapter.itemCount)

        // A server that is not selected is removed at once, from both the store and the server
        // list, and the next row moves up into its place.
        activity.row(1).findViewById<View>(ViewIds.layout_remove).performClick()
        assertEquals(3, activity.serverAdapter.itemCount)
        assertNull(PrefUtils.decodeServerConfig(premium))
        assertFalse(PrefUtils.decodeServerList().contains(premium))
        assertEquals("Local-Free-2", activity.rowName(1))

        // With pref_confirm_remove set, removal waits for the dialog's positive button.
        PrefUtils.getSettingsStorage().edit().putBoolean("pref_confirm_remove", true).apply()
        val free2 = activity.guid(1)
        activity.row(1).findViewById<View>(ViewIds.layout_remove).performClick()
        assertEquals(3, activity.serverAdapter.itemCount)
        confirm()
        assertEquals(2, activity.serverAdapter.itemCount)
        assertNull(PrefUtils.decodeServerConfig(free2))
        assertEquals("Local-Free-1", activity.rowName(1))
    }

    @Test
    fun editorShowsSavesAndDeletesTheServer() {
        val activity = start()
        val guid = activity.guid(1)

        // The edit click starts ServerActivity with the guid and the config type as extras. The
        // editor built from that intent loads the stored fields.
        activity.row(1).findViewById<View>(ViewIds.layout_edit).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ServerActivity::class.java.name, intent.component!!.className)
        assertEquals(guid, intent.getStringExtra("guid"))
        assertEquals(EConfigType.VLESS.value, intent.getIntExtra("createConfigType", 0))
        val editor = Robolectric.buildActivity(ServerActivity::class.java, intent).setup().get()
        assertEquals("127.0.0.1", editor.findViewById<EditText>(ViewIds.et_address).text.toString())
        assertEquals("10803", editor.findViewById<EditText>(ViewIds.et_port).text.toString())
        assertEquals("9e4a2f18-7c3b-4d6e-b1a2-6f8c3d5e7a03", editor.findViewById<EditText>(ViewIds.et_id).text.toString())
        editor.findViewById<EditText>(ViewIds.et_remarks).setText("Renamed")
        editor.findViewById<EditText>(ViewIds.et_port).setText("10805")
        // Saving finishes the editor with a Success toast and stores the new port under the same
        // guid.
        shadowOf(editor).clickMenuItem(ViewIds.save_config)
        assertTrue(editor.isFinishing)
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
        assertEquals("10805", PrefUtils.decodeServerConfig(guid)!!.serverPort)
        resumeMain()
        assertEquals("Renamed", activity.rowName(1))

        activity.row(1).findViewById<View>(ViewIds.layout_edit).performClick()
        val again = Robolectric.buildActivity(ServerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Delete asks first, so the profile is still stored until the dialog is confirmed.
        shadowOf(again).clickMenuItem(ViewIds.del_config)
        assertNotNull(PrefUtils.decodeServerConfig(guid))
        confirm()
        assertTrue(again.isFinishing)
        assertNull(PrefUtils.decodeServerConfig(guid))
        resumeMain()
        // After the delete and the resume there are 3 rows, and Local-Free-2 moves up to position
        // 1.
        assertEquals(3, activity.serverAdapter.itemCount)
        assertEquals("Local-Free-2", activity.rowName(1))
    }

    @Test
    fun savingTheRunningServerRestartsTheVpn() {
        val activity = start()
        // Broadcasting MSG_STATE_RUNNING marks the VPN as running without starting any service.
        activity.sendBroadcast(Intent(AppConfig.BROADCAST_ACTION_ACTIVITY).putExtra("key", AppConfig.MSG_STATE_RUNNING))
        waitFor { activity.mainViewModel.isRunning.value == true }
        val app = shadowOf(activity.application)
        // Cleared so that the later nextStartedService checks see only services started by the
        // saves.
        app.clearStartedServices()

        activity.row(1).findViewById<View>(ViewIds.layout_edit).performClick()
        val other = Robolectric.buildActivity(ServerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Counts the broadcasts sent so far, so only those sent after the save are checked.
        val sent = app.broadcastIntents.size
        shadowOf(other).clickMenuItem(ViewIds.save_config)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Saving a server that is not selected sends no service broadcast and starts nothing.
        assertTrue(app.broadcastIntents.drop(sent).none { it.action == AppConfig.BROADCAST_ACTION_SERVICE })
        assertNull(app.nextStartedService)

        activity.row(0).findViewById<View>(ViewIds.layout_edit).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // Editing the selected row passes isRunning true to the editor.
        assertTrue(intent.getBooleanExtra("isRunning", false))
        val selected = Robolectric.buildActivity(ServerActivity::class.java, intent).setup().get()
        shadowOf(selected).clickMenuItem(ViewIds.save_config)
        // Saving the running server first sends MSG_STOP_V2RAY. The service start only shows up
        // after the looper advances 500 ms, so it is checked in two steps.
        val stop = app.broadcastIntents.last { it.action == AppConfig.BROADCAST_ACTION_SERVICE }
        assertEquals(AppConfig.MSG_STOP_V2RAY, stop.getIntExtra("key", 0))
        assertNull(app.nextStartedService)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(V2RayVpnService::class.java.name, app.nextStartedService.component!!.className)
    }

    @Test
    fun shareShowsTheQrCodeCopiesTheLinkAndSharesTheFullContent() {
        val activity = start()
        // Opens the share menu on row 1 and picks the item at the given index. Here 0 shows a QR
        // code, 1 copies the link and 2 shares the full content.
        val share = { choice: Int ->
            activity.row(1).findViewById<View>(ViewIds.layout_share).performClick()
            latestDialog().listView.performItemClick(null, choice, 0)
        }

        share(0)
        val qr = ShadowDialog.getLatestDialog().findViewById<ImageView>(ViewIds.iv_qcode)
        assertNotNull(qr.drawable)

        share(1)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied link is built from row 1's stored id, address, port and remarks.
        assertEquals(
            "vless://9e4a2f18-7c3b-4d6e-b1a2-6f8c3d5e7a03@127.0.0.1:10803?encryption=none&security=none&type=tcp#Local-Premium",
            clipboard.primaryClip!!.getItemAt(0).text.toString()
        )
        assertEquals("Success", ShadowToast.getTextOfLatestToast())

        share(2)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT. Its text holds the profile as
        // JSON, including serverPort.
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("\"serverPort\":\"10803\""))
    }

    @Test
    fun customConfigHasItsOwnEditorAndNoShareLink() {
        // Returns the guid the profile is stored under, which the later reads use.
        val guid = PrefUtils.encodeServerConfig(
            "", ProfileItem(configType = EConfigType.CUSTOM, remarks = "Own", server = "127.0.0.1", serverPort = "10801")
        )
        // With this profile stored and selected before start, the list shows it alone.
        PrefUtils.setSelectedServer(guid)
        val activity = start()
        assertEquals(1, activity.serverAdapter.itemCount)

        activity.row(0).findViewById<View>(ViewIds.layout_share).performClick()
        // The copy-link choice gives nothing for a custom profile: the clipboard stays empty and a
        // Failed toast shows.
        latestDialog().listView.performItemClick(null, 1, 0)
        assertNull((activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip)
        assertEquals("Failed", ShadowToast.getTextOfLatestToast())
        activity.row(0).findViewById<View>(ViewIds.layout_share).performClick()
        // For a custom profile, choice 0 opens a chooser instead of the QR dialog.
        latestDialog().listView.performItemClick(null, 0, 0)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        activity.row(0).findViewById<View>(ViewIds.layout_edit).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ServerCustomConfigActivity::class.java.name, intent.component!!.className)
        val editor = Robolectric.buildActivity(ServerCustomConfigActivity::class.java, intent).setup().get()
        val text = editor.findViewById<EditText>(R.id.editor)
        assertTrue(text.text.contains("\"remarks\": \"Own\""))
        // Text that is not valid JSON keeps the editor open with a Failed toast.
        text.setText("{ not a server")
        shadowOf(editor).clickMenuItem(ViewIds.save_config)
        assertFalse(editor.isFinishing)
        assertEquals("Failed", ShadowToast.getTextOfLatestToast())
        // Valid JSON replaces the remarks under the same guid, and the type stays CUSTOM.
        text.setText("{\"remarks\": \"Mine\", \"server\": \"127.0.0.1\"}")
        shadowOf(editor).clickMenuItem(ViewIds.save_config)
        assertTrue(editor.isFinishing)
        assertEquals("Mine", PrefUtils.decodeServerConfig(guid)!!.remarks)
        assertEquals(EConfigType.CUSTOM, PrefUtils.decodeServerConfig(guid)!!.configType)
    }
}
