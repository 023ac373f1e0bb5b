/*
 * Tests routing settings. The tests list stored rulesets with their locked and enabled state, keep
 * the domain strategy, toggle a rule by touch and reorder by drag. They also add, edit and delete
 * a rule, import presets and list user assets. Rules are saved through PrefUtils.saveRulesets
 * before an activity opens, and checks compare both PrefUtils.getRulesets and the rows on screen.
 * The helpers idle the main looper before reading rows and after menu or dialog clicks, so that
 * adapter updates and dialog results posted to the looper have run.
 */
package com.belvetec.ang

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.RoutingDialogClickListener
import com.belvetec.ang.dto.RulesetItem
import com.belvetec.ang.ui.MainActivity
import com.belvetec.ang.ui.RoutingEditActivity
import com.belvetec.ang.ui.RoutingSettingActivity
import com.belvetec.ang.ui.UserAssetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    @get:Rule val backends = Backends()

    /**
     * enabled is left at its default, which the first row shows as checked.
     */
    private val locked = RulesetItem(remarks = "Ads", domain = listOf("geosite:ads"), outboundTag = "block", locked = true)
    private val lan = RulesetItem(remarks = "LAN", ip = listOf("geoip:private"), outboundTag = "direct", enabled = false)

    private fun openRouting(): ActivityController<RoutingSettingActivity> =
        Robolectric.buildActivity(RoutingSettingActivity::class.java).setup()

    /**
     * Returns only the rows currently laid out as RecyclerView children. This covers the whole
     * list for the short lists used here.
     */
    private fun rows(activity: Activity): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    private fun remarks() = PrefUtils.getRulesets()!!.map { it.remarks }

    /** Picks the item from the menu the activity built. */
    private fun menu(activity: Activity, id: Int) {
        // Uses the item from the options menu the shadow holds, so the menu must already exist.
        // assertTrue requires the activity to handle the item.
        assertTrue(activity.onOptionsItemSelected(shadowOf(activity).optionsMenu.findItem(id)!!))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun okOnLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Touches at the centre of view (then dy below it), sent through the window as a finger would. */
    private fun touch(activity: Activity, view: View, vararg moves: Pair<Int, Float>) {
        // Window coordinates, because the events are dispatched to the decor view as a real touch
        // would be.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        // Each pair is an action and a vertical offset from the centre. All events share one down
        // time, so they form a single gesture.
        moves.forEachIndexed { i, (action, dy) ->
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                at[0] + view.width / 2f, at[1] + view.height / 2f + dy, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
            // A finger held before it moves long-presses (which starts a drag).
            val held = action == MotionEvent.ACTION_DOWN && moves.getOrNull(i + 1)?.first == MotionEvent.ACTION_MOVE
            // A 1000 ms hold exceeds the platform's default long-press timeout, while 50 ms
            // between other steps does not.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (held) 1000 else 50))
        }
    }

    @Test
    fun mainMenuOpensStoredRulesAndDomainStrategyIsKept() {
        PrefUtils.saveRulesets(listOf(locked, lan))
        // commit writes at once, so the strategy is stored before the activity reads it.
        PrefUtils.getSettingsStorage().edit().putString("pref_routing_domain_strategy", "IPOnDemand").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        menu(main, R.id.routing_setting)
        val intent = shadowOf(main).nextStartedActivity
        val routing = Robolectric.buildActivity(RoutingSettingActivity::class.java, intent).setup().get()

        // Destructuring requires at least two laid-out rows.
        val (first, second) = rows(routing)
        // The domain or IP list is shown in brackets: listOf("geosite:ads") reads "[geosite:ads]".
        assertEquals(listOf("Ads", "[geosite:ads]", "block"),
            listOf(text(first, R.id.remarks), text(first, R.id.domainIp), text(first, R.id.outboundTag)))
        assertEquals(View.VISIBLE, first.findViewById<ImageView>(R.id.img_locked)!!.visibility)
        assertTrue(first.findViewById<SwitchCompat>(R.id.chk_enable)!!.isChecked)
        assertEquals(listOf("LAN", "[geoip:private]", "direct"),
            listOf(text(second, R.id.remarks), text(second, R.id.domainIp), text(second, R.id.outboundTag)))
        assertEquals(View.GONE, second.findViewById<ImageView>(R.id.img_locked)!!.visibility)
        assertFalse(second.findViewById<SwitchCompat>(R.id.chk_enable)!!.isChecked)

        val spinner = routing.findViewById<Spinner>(R.id.sp_domain_strategy)!!
        assertEquals("IPOnDemand", spinner.selectedItem)
        // Position 1 is stored as IPIfNonMatch, and a new routing screen shows the stored value.
        spinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("IPIfNonMatch", PrefUtils.getString("pref_routing_domain_strategy"))
        assertEquals("IPIfNonMatch", openRouting().get().findViewById<Spinner>(R.id.sp_domain_strategy)!!.selectedItem)
    }

    @Test
    fun tappingRowSwitchStoresEnabled() {
        PrefUtils.saveRulesets(listOf(locked, lan))
        val routing = openRouting().get()
        // The tap goes through the touch path instead of performClick, so the row's own touch
        // handling runs.
        touch(routing, rows(routing)[1].findViewById<SwitchCompat>(R.id.chk_enable)!!,
            MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_UP to 0f)

        // Only lan's enabled flag changes; the order and the locked rule stay as they were.
        assertEquals(listOf(locked, lan.copy(enabled = true)), PrefUtils.getRulesets())
    }

    @Test
    fun dragMovesRuleAndOrderIsKept() {
        PrefUtils.saveRulesets(listOf(locked, lan))
        val routing = openRouting().get()
        val row = rows(routing)[0]
        // Held, then moved down past the next row's bottom, then let go.
        touch(routing, row, MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to row.height * 0.6f,
            MotionEvent.ACTION_MOVE to row.height * 1.1f, MotionEvent.ACTION_UP to row.height * 1.1f)
        // The gesture moves to 0.6 and then 1.1 row heights below the first row's centre. That
        // carries it past the next row, which swaps the two rules.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

        assertEquals(listOf("LAN", "Ads"), remarks())
        assertEquals(listOf("LAN", "Ads"), rows(openRouting().get()).map { text(it, R.id.remarks) })
    }

    @Test
    fun addEditAndDeleteRule() {
        val controller = openRouting()
        val routing = controller.get()
        menu(routing, R.id.add_rule)
        // Pausing marks leaving the routing screen; resuming it later refreshes the rows.
        controller.pause()
        val add = Robolectric.buildActivity(RoutingEditActivity::class.java, shadowOf(routing).nextStartedActivity).setup().get()
        // Remarks are required.
        menu(add, R.id.save_config)
        // Saving without remarks shows the remarks hint toast and keeps the editor open.
        assertEquals(add.getString(R.string.sub_setting_remarks), ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
        add.findViewById<EditText>(R.id.et_remarks)!!.setText("Mine")
        // The text is split at commas and trimmed, and empty parts are dropped. " a.com, ,b.com"
        // is stored as a.com and b.com and shown again as "a.com,b.com".
        add.findViewById<EditText>(R.id.et_domain)!!.setText(" a.com, ,b.com")
        // Outbound position 1 stores "direct".
        add.findViewById<Spinner>(R.id.sp_outbound_tag)!!.setSelection(1)
        menu(add, R.id.save_config)
        assertTrue(add.isFinishing)
        // The fields not set here keep their defaults.
        val mine = RulesetItem(remarks = "Mine", domain = listOf("a.com", "b.com"), outboundTag = "direct")
        assertEquals(listOf(mine), PrefUtils.getRulesets())
        controller.resume()
        assertEquals(listOf("Mine"), rows(routing).map { text(it, R.id.remarks) })

        rows(routing)[0].findViewById<View>(R.id.layout_edit)!!.performClick()
        controller.pause()
        val edit = Robolectric.buildActivity(RoutingEditActivity::class.java, shadowOf(routing).nextStartedActivity).setup().get()
        assertEquals("a.com,b.com", edit.findViewById<EditText>(R.id.et_domain)!!.text.toString())
        edit.findViewById<EditText>(R.id.et_remarks)!!.setText("Renamed")
        menu(edit, R.id.save_config)
        assertEquals(listOf(mine.copy(remarks = "Renamed")), PrefUtils.getRulesets())
        controller.resume()
        assertEquals(listOf("Renamed"), rows(routing).map { text(it, R.id.remarks) })

        rows(routing)[0].findViewById<View>(R.id.layout_edit)!!.performClick()
        controller.pause()
        val delete = Robolectric.buildActivity(RoutingEditActivity::class.java, shadowOf(routing).nextStartedActivity).setup().get()
        // Delete asks first, and only the dialog's positive button removes the rule.
        menu(delete, R.id.del_config)
        okOnLatestDialog()
        assertTrue(delete.isFinishing)
        controller.resume()
        // After the delete, getRulesets gives an empty list, since remarks() would throw on null.
        assertEquals(emptyList<String?>(), remarks())
        assertEquals(0, rows(routing).size)
    }

    @Test
    fun importPresetKeepsLockedRulesAndAddsTheSet() {
        PrefUtils.saveRulesets(listOf(locked, lan))
        val routing = openRouting().get()
        menu(routing, R.id.import_predefined_rulesets)
        // The import asks for confirmation before listing the presets.
        okOnLatestDialog()
        val presets = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(3, presets.adapter.count)
        // Choice 1 keeps the locked Ads rule first and replaces the rest with the preset's rule.
        presets.performItemClick(presets.getChildAt(1), 1, 1)

        // The import finishes after the click, and its toast marks the end.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(routing.getString(R.string.toast_success), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Ads", "All traffic through the proxy"), remarks())
        assertEquals(listOf("Ads", "All traffic through the proxy"), rows(routing).map { text(it, R.id.remarks) })
    }

    @Test
    fun importOfAChoiceWithoutRulesChangesNothingAndToastsFailure() {
        PrefUtils.saveRulesets(listOf(locked, lan))
        val routing = openRouting().get()
        // Calls the listener directly with index 3, which lies beyond the three listed presets.
        RoutingDialogClickListener(routing, 1).onClick(null, 3)

        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(routing.getString(R.string.toast_failure), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(locked, lan), PrefUtils.getRulesets())
    }

    @Test
    fun userAssetsListNameSizeAndDate() {
        val routing = openRouting().get()
        val dir = routing.getExternalFilesDir("assets")!!
        // 3000 bytes shows as 2.9 KB, since 3000 / 1024 is about 2.93. The file date follows the
        // separator.
        File(dir, "geoip.dat").writeBytes(ByteArray(3000))
        menu(routing, R.id.user_asset_setting)
        val assets = Robolectric.buildActivity(UserAssetActivity::class.java, shadowOf(routing).nextStartedActivity).setup().get()

        val row = rows(assets).single()
        assertEquals("geoip.dat", text(row, R.id.asset_name))
        assertTrue(text(row, R.id.asset_properties), text(row, R.id.asset_properties).startsWith("2.9 KB  •  "))
    }
}
