/*
 * Drives the subscriptions list and its editor the way a user reaches them, from the main screen's
 * menu. Each test checks both what the list shows and what PrefUtils has stored. Helpers seed
 * stored subscriptions, open the list, read the rows top to bottom, open the editor from the
 * intent the list started, and send raw touches with the main looper advanced after each one. The
 * Backends rule starts local servers for the backend and IP service and resets app statics around
 * every test.
 */
package com.belvetec.ang

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.belvetec.ang.dto.SubscriptionItem
import com.belvetec.ang.ui.MainActivity
import com.belvetec.ang.ui.SubEditActivity
import com.belvetec.ang.ui.SubSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The subscriptions screen, reached from the main screen's menu, and its editor. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {
    @get:Rule val backends = Backends()

    private fun store(vararg subs: Pair<String, Boolean>) =
        subs.map { PrefUtils.encodeSubscription("", SubscriptionItem(it.first, "https://127.0.0.1/${it.first}", it.second)) }

    /** The user's way in: Main's menu sub_setting opens the list. */
    private fun openList(): ActivityController<SubSettingActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clickMenuItem(ViewIds.sub_setting)
        // The list is built from the intent Main actually started, so this also exercises the real
        // menu handler rather than a hand-made intent.
        return Robolectric.buildActivity(SubSettingActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    private fun rows(list: SubSettingActivity) = list.findViewById<RecyclerView>(R.id.recycler_view)!!

    /**
     * RecyclerView children need not be in screen order, so they are sorted by their top edge
     * before the names are read.
     */
    private fun shown(list: SubSettingActivity) = rows(list).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.sortedBy { it.top }
            .map { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() }
    }

    /**
     * Reads back what PrefUtils holds as remarks-to-enabled pairs, in the order
     * decodeSubscriptions gives them.
     */
    private fun stored() = PrefUtils.decodeSubscriptions().map { it.second.remarks to it.second.enabled }

    /** Opens the editor the way the list does (row edit or menu add) and returns it. */
    private fun openEditor(list: SubSettingActivity, open: () -> Unit): ActivityController<SubEditActivity> {
        open()
        // The list's next started intent is the editor's, with whatever extras the list put in it;
        // on edit this includes the row's subscription id, as the tests check through subId.
        return Robolectric.buildActivity(SubEditActivity::class.java, shadowOf(list).nextStartedActivity).setup()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float, downTime: Long) {
        // Every event of one gesture must share the down time passed in, while the event time is
        // the current uptime.
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        // Advancing the looper 100 ms after each event lets handlers and posted callbacks run, and
        // spaces the touches in time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun listShowsEachStoredSubscription() {
        store("News" to true, "Work" to false)
        val list = openList().get()
        val rv = rows(list)
        assertEquals(listOf("News", "Work"), shown(list))
        assertEquals("https://127.0.0.1/Work", rv.getChildAt(1).findViewById<TextView>(R.id.tv_url)!!.text.toString())
        assertFalse(rv.getChildAt(1).findViewById<CompoundButton>(R.id.chk_enable)!!.isChecked)
    }

    @Test
    fun tappingTheSwitchStoresEnabled() {
        store("News" to true, "Work" to false)
        val switch = rows(openList().get()).getChildAt(1).findViewById<View>(R.id.chk_enable)!!
        val down = SystemClock.uptimeMillis()
        // Down and up at the same point with one down time form a tap, which toggles Work from
        // disabled to enabled.
        touch(switch, MotionEvent.ACTION_DOWN, 5f, 5f, down)
        touch(switch, MotionEvent.ACTION_UP, 5f, 5f, down)
        assertEquals(listOf("News" to true, "Work" to true), stored())
    }

    /** A fast drag passes two rows in one step; the stored order must be the one dropped. */
    @Test
    fun dragStoresTheDroppedOrderAndRebindingKeepsSwitches() {
        store("A" to true, "B" to false, "C" to true, "D" to false)
        val list = openList().get()
        val rv = rows(list)
        // Rows are taken to share one height, so y values in row heights aim at rows. Half a
        // height is the middle of A, 1.3 heights is inside B, and 2.9 heights is near the bottom
        // of C.
        val height = rv.getChildAt(0).height
        val x = rv.width / 4f
        val down = SystemClock.uptimeMillis()
        touch(rv, MotionEvent.ACTION_DOWN, x, height / 2f, down)
        // A one-second hold with no movement after the down gives a long press time to register
        // before the moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(rv, MotionEvent.ACTION_MOVE, x, height * 1.3f, down)
        // This move jumps from inside B to near the bottom of C in one event, passing two rows at
        // once.
        touch(rv, MotionEvent.ACTION_MOVE, x, height * 2.9f, down)
        touch(rv, MotionEvent.ACTION_UP, x, height * 2.9f, down)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Dropping A below C gives the order B, C, A, D, and each subscription keeps its enabled
        // flag through the move.
        assertEquals(listOf("B" to false, "C" to true, "A" to true, "D" to false), stored())
        assertEquals(listOf("B", "C", "A", "D"), shown(list))
    }

    @Test
    fun addThenEditSavesTheSubscription() {
        val listCtl = openList()
        val list = listCtl.get()
        val add = openEditor(list) { shadowOf(list).clickMenuItem(R.id.add_config) }.get()
        add.findViewById<EditText>(R.id.et_remarks)!!.setText("News")
        add.findViewById<EditText>(R.id.et_url)!!.setText("https://127.0.0.1/news")
        shadowOf(add).clickMenuItem(R.id.save_config)
        // A save with both remarks and URL filled in closes the editor.
        assertTrue(add.isFinishing)
        // Pausing then resuming the list is how it comes back to the front after the editor
        // closes. Idling then runs posted work before the rows are read.
        listCtl.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("News"), shown(list))

        // After one add there must be exactly one stored id, since single throws otherwise.
        val id = PrefUtils.decodeSubsList().single()
        val edit = openEditor(list) { rows(list).getChildAt(0).findViewById<View>(R.id.layout_edit)!!.performClick() }.get()
        // Opening from a row's edit area hands the editor that row's id.
        assertEquals(id, edit.subId)
        assertEquals("https://127.0.0.1/news", edit.findViewById<EditText>(R.id.et_url)!!.text.toString())
        edit.findViewById<EditText>(R.id.et_remarks)!!.setText("Daily")
        edit.findViewById<CompoundButton>(R.id.chk_enable)!!.isChecked = false
        shadowOf(edit).clickMenuItem(R.id.save_config)
        // The id list is unchanged, so the edit replaced the stored item in place rather than
        // adding a new one.
        assertEquals(listOf(id), PrefUtils.decodeSubsList())
        assertEquals(listOf("Daily" to false), stored())
    }

    /** Remarks are required; a new subscription has nothing to delete; cancelling a delete keeps it. */
    @Test
    fun editorRules() {
        store("News" to true)
        val list = openList().get()
        val add = openEditor(list) { shadowOf(list).clickMenuItem(R.id.add_config) }.get()
        add.findViewById<EditText>(R.id.et_url)!!.setText("https://127.0.0.1/x")
        shadowOf(add).clickMenuItem(R.id.save_config)
        // Saving with empty remarks keeps the editor open, toasts the remarks prompt and stores
        // nothing beyond the seeded item.
        assertFalse(add.isFinishing)
        assertEquals(add.getString(R.string.sub_setting_remarks), ShadowToast.getTextOfLatestToast())
        assertEquals(1, PrefUtils.decodeSubsList().size)
        // A new subscription's editor hides the delete item.
        assertFalse(shadowOf(add).optionsMenu.findItem(R.id.del_config).isVisible)

        val edit = openEditor(list) { rows(list).getChildAt(0).findViewById<View>(R.id.layout_edit)!!.performClick() }.get()
        // Delete asks for confirmation in an AlertDialog. The negative button cancels, so the
        // editor stays open and the item stays stored.
        shadowOf(edit).clickMenuItem(R.id.del_config)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(edit.isFinishing)
        assertEquals(listOf("News" to true), stored())
    }

    @Test
    fun deleteAsksThenRemovesAndTheListShowsIt() {
        store("News" to true, "Work" to true)
        val listCtl = openList()
        val list = listCtl.get()
        // The first id is kept so the test can later check that decodeSubscription finds nothing
        // for it.
        val id = PrefUtils.decodeSubsList()[0]
        val edit = openEditor(list) { rows(list).getChildAt(0).findViewById<View>(R.id.layout_edit)!!.performClick() }.get()
        // Here the positive button confirms, and the editor finishes once the deletion is done,
        // which waitFor polls for.
        shadowOf(edit).clickMenuItem(R.id.del_config)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { edit.isFinishing }
        listCtl.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Work"), shown(list))
        // The deleted id decodes to null.
        assertNull(PrefUtils.decodeSubscription(id))
    }
}
