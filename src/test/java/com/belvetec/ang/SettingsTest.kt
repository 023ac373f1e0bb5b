/*
 * Exercises the Settings and About tabs of the main screen and the per-app proxy list built by
 * PerAppProxyActivity. openTab builds the main screen and switches its bottom navigation, and
 * settingsFragment then finds the fragment in content_fragment. Assertions read the stored values
 * through the settings getter, which asks PrefUtils again on every access. installApps adds
 * packages to Robolectric's package manager before the proxy list is built. enter() stands in for
 * pressing OK in an EditTextPreference dialog.
 */
package com.belvetec.ang

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.belvetec.ang.fragment.SettingsFragment
import com.belvetec.ang.ui.MainActivity
import com.belvetec.ang.ui.PerAppProxyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import prefs.PrefUtils

/** The Settings and About tabs of the main screen and the per-app proxy list. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val backends = Backends()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter rather than a stored value, so every read goes back to PrefUtils' storage.
     */
    private val settings get() = PrefUtils.getSettingsStorage()

    /** The main screen switched to the given bottom navigation item. */
    private fun openTab(item: Int) = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        it.get().binding.navigationMenu.selectedItemId = item
        // A waitFor pass with an always-true condition is run before the controller is returned.
        waitFor { true }
    }

    /**
     * The cast throws if the content fragment is not the settings fragment, for example when
     * another tab is selected.
     */
    private fun ActivityController<MainActivity>.settingsFragment() =
        get().supportFragmentManager.findFragmentById(ViewIds.content_fragment) as SettingsFragment.SettingsFragment

    private fun settingsTab() = openTab(ViewIds.bottomNavigationSettingsMenuId).settingsFragment()

    private fun installApps(vararg apps: Pair<String, String>) {
        for ((pkg, label) in apps) {
            val info = PackageInfo()
            info.packageName = pkg
            // nonLocalizedLabel gives each package a plain label with no string resource behind
            // it, which the list shows as its name.
            info.applicationInfo = ApplicationInfo().also { it.packageName = pkg; it.nonLocalizedLabel = label }
            shadowOf(app.packageManager).installPackage(info)
        }
    }

    /** What the preference's edit dialog does on OK. */
    private fun EditTextPreference.enter(value: String) {
        // callChangeListener returns false when the preference's listener rejects the value, and
        // then nothing is stored. Otherwise setting text persists it, as the dialog's OK does.
        if (callChangeListener(value)) text = value
    }

    @Test
    fun settingsTabShowsAndStoresEachSetting() {
        val fragment = settingsTab()
        fun summary(key: String) = fragment.findPreference<Preference>(key)!!.summary.toString()
        assertEquals("1.1.1.1", summary("pref_vpn_dns"))
        assertEquals("223.5.5.5", summary("pref_domestic_dns"))
        assertEquals("1450", summary("pref_mtu"))
        assertEquals("10853", summary("pref_socks_port"))
        assertEquals("10808", summary("pref_http_port"))
        assertEquals("8", summary("pref_mux_concurrency"))
        assertEquals("https://www.gstatic.com/generate_204", summary("pref_delay_test_url"))
        assertEquals(app.getString(R.string.summary_pref_vpn_proxy_only), summary("pref_per_app_proxy"))

        // The user clears MTU in its dialog: the summary shows the default, the cleared text is stored.
        fragment.findPreference<Preference>("pref_mtu")!!.performClick()
        waitFor { true }
        // The edit dialog is the fragment added last to the parent fragment manager, and it is
        // shown as an appcompat AlertDialog.
        val dialog = (fragment.parentFragmentManager.fragments.last() as PreferenceDialogFragmentCompat).dialog as AlertDialog
        // android.R.id.edit is the id of the text field in the preference dialog's layout.
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText("")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { true }
        // The summary falls back to 1450 even though the empty text is what gets stored.
        assertEquals("1450", summary("pref_mtu"))
        assertEquals("", settings.getString("pref_mtu", null))
    }

    @Test
    fun settingsFallBackAndSetDependentEnables() {
        val fragment = settingsTab()
        fun pref(key: String) = fragment.findPreference<Preference>(key)!!
        // This checks that the raw value is stored exactly as entered, then returns the summary so
        // the caller can see any fallback.
        fun enter(key: String, value: String): String {
            fragment.findPreference<EditTextPreference>(key)!!.enter(value)
            assertEquals(value, settings.getString(key, null))
            return pref(key).summary.toString()
        }
        assertEquals("10853", enter("pref_socks_port", ""))
        assertEquals("10808", enter("pref_http_port", ""))
        assertEquals("1.1.1.1", enter("pref_vpn_dns", ""))
        // Only an empty value falls back to the default; a single space is kept and shown as it
        // is.
        assertEquals(" ", enter("pref_vpn_dns", " "))
        assertEquals("223.5.5.5", enter("pref_domestic_dns", ""))
        assertEquals("https://www.gstatic.com/generate_204", enter("pref_delay_test_url", ""))
        // The non-numeric "abc" is stored, but the summary falls back to 8, while "16" is shown as
        // it is.
        assertEquals("8", enter("pref_mux_concurrency", "abc"))
        assertEquals("16", enter("pref_mux_concurrency", "16"))
        assertEquals("1.0.0.1", enter("pref_remote_dns", "1.0.0.1"))
        assertEquals("example.org", enter("pref_bypass_domain", "example.org"))

        // Local DNS off (the default): fake DNS and the socks port off, remote DNS on; a click turns it round.
        assertFalse(pref("pref_fake_dns_enabled").isEnabled || pref("pref_socks_port").isEnabled)
        assertTrue(pref("pref_remote_dns").isEnabled)
        // A click on a checkbox preference toggles it and stores the new value, which the next
        // assertions read back.
        pref("pref_local_dns_enabled").performClick()
        assertTrue(pref("pref_fake_dns_enabled").isEnabled && pref("pref_socks_port").isEnabled)
        assertFalse(pref("pref_remote_dns").isEnabled)
        assertTrue(settings.getBoolean("pref_local_dns_enabled", false))
        pref("pref_delay_test_enabled").performClick()
        assertFalse(pref("pref_delay_test_url").isEnabled)
        // Turning this on switches the per-app entry's summary to the bypass-apps wording.
        pref("pref_vpn_proxy_only").performClick()
        assertEquals(app.getString(R.string.summary_pref_vpn_bypass_apps), pref("pref_per_app_proxy").summary)
    }

    @Test
    fun perAppProxyListsAppsAndStoresSelection() {
        installApps("org.zeta.mail" to "Zeta Mail", "com.alpha.chat" to "alpha Chat", "net.beta.maps" to "Beta Maps")
        // "gone.app" is not installed, and the assertions below show it stays in the stored set.
        settings.edit().putStringSet("pref_per_app_proxy_set", setOf("org.zeta.mail", "gone.app")).apply()
        val main = openTab(ViewIds.bottomNavigationSettingsMenuId)
        val fragment = main.settingsFragment()
        fragment.findPreference<Preference>("pref_per_app_proxy")!!.performClick()
        // The main screen is paused here so that resume() at the end reruns its resume step.
        main.pause()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PerAppProxyActivity::class.java.name, started.component!!.className)
        // Opening the per-app list from Settings also turns the per-app setting on.
        assertTrue(settings.getBoolean("pref_per_app_proxy", false))

        val activity = Robolectric.buildActivity(PerAppProxyActivity::class.java, started).setup().get()
        waitFor { true }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun checked(i: Int) = row(i).findViewById<CheckBox>(R.id.check_box)!!.isChecked
        // Each row becomes its shown name paired with its checkbox state.
        val rows = (0 until list.adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.name)!!.text.toString() to checked(it) }
        // The stored selection first, then the rest by name, case ignored.
        assertEquals(
            listOf("Zeta Mail" to true, "alpha Chat" to false, app.getString(R.string.app_name) to false, "Beta Maps" to false),
            rows
        )
        assertTrue(activity.findViewById<SwitchCompat>(R.id.switch_per_app_proxy)!!.isChecked)

        // Checking a row adds its package and keeps entries that are not installed, such as
        // gone.app.
        row(1).performClick()
        waitFor { true }
        assertTrue(checked(1))
        assertEquals(setOf("org.zeta.mail", "gone.app", "com.alpha.chat"), settings.getStringSet("pref_per_app_proxy_set", null))
        // Unchecking the first row removes org.zeta.mail from the stored set.
        row(0).performClick()
        assertEquals(setOf("gone.app", "com.alpha.chat"), settings.getStringSet("pref_per_app_proxy_set", null))

        // Switched off here, the Settings tab shows it off again on return.
        activity.findViewById<SwitchCompat>(R.id.switch_per_app_proxy)!!.performClick()
        // The default given here is true, so the assertion passes only if false was actually
        // written.
        assertFalse(settings.getBoolean("pref_per_app_proxy", true))
        // On resume, the Settings tab reads the stored value back into the checkbox.
        main.resume()
        assertFalse(fragment.findPreference<CheckBoxPreference>("pref_per_app_proxy")!!.isChecked)
    }

    @Test
    fun perAppProxyWithoutStoredSelectionSortsByName() {
        installApps("com.zeta" to "zeta", "com.alpha" to "Alpha")
        val activity = Robolectric.buildActivity(PerAppProxyActivity::class.java).setup().get()
        // With no stored selection, all apps, the app itself included, are sorted by name ignoring
        // case, so "Alpha" comes before "zeta".
        assertEquals(listOf("Alpha", app.getString(R.string.app_name), "zeta"), activity.apps.map { it.appName })
    }

    @Test
    fun aboutTabShowsTextsAndJoinOpensLink() {
        val main = openTab(ViewIds.bottomNavigationAppsMenuId).get()
        // The version is shown in parentheses.
        assertEquals("(1.6.0)", main.findViewById<TextView>(ViewIds.txt_version)!!.text)
        assertEquals(app.getString(R.string.about_text), main.findViewById<TextView>(ViewIds.txt_desc)!!.text)
        main.findViewById<TextView>(ViewIds.join)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        // Join starts an ACTION_VIEW intent for the join_link string.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse(app.getString(R.string.join_link)), opened.data)
    }
}
