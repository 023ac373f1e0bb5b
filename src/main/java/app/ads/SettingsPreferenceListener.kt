/*
 * Handles preference clicks and changes for SettingsFragment.SettingsFragment, with preferenceKind
 * choosing which preference a change applies to. A click opens PerAppProxyActivity and ticks the
 * per-app proxy preference. A change either copies the new value into a preference's summary, with
 * a fixed default when it is empty, or passes it to an update method on the fragment.
 */
package app.ads

import android.content.Intent
import android.text.TextUtils

import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener

import com.belvetec.ang.fragment.SettingsFragment
import com.belvetec.ang.ui.PerAppProxyActivity

import java.io.Serializable

/**
 * Listener implementation for preference changes
 */
class SettingsPreferenceListener(
    val settingsFragment: SettingsFragment.SettingsFragment,
    val preferenceKind: Int
) : OnPreferenceClickListener, OnPreferenceChangeListener {

    /**
     * Ignores which preference was clicked and the kind. It returns false, so the click is not
     * reported as handled by this listener.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        settingsFragment.startActivity(Intent(settingsFragment.activity, PerAppProxyActivity::class.java))
        // Ticks the per-app proxy box as soon as the activity is launched, before the user picks
        // any apps there.
        settingsFragment.perAppProxyPreference.value?.isChecked = true
        return false
    }

    /**
     * Returns true for every kind that gets past its cast, so the new value is stored; a value of
     * the wrong type throws ClassCastException instead.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        when (preferenceKind) {
            1 -> {
                val socksPort = newValue as String
                // Only the summary falls back: an empty port shows 10853, while the stored value
                // itself stays empty. The other defaulted kinds below work the same way.
                settingsFragment.socksPortPreference()?.summary = if (TextUtils.isEmpty(socksPort)) "10853" else socksPort
            }
            2 -> {
                settingsFragment.remoteDnsPreference()?.summary = newValue as String
            }
            3 -> {
                settingsFragment.updateDelayEnabled(newValue as Boolean)
            }
            4 -> {
                // A value that does not parse as an Int, such as "abc" or "", shows 8.
                val concurrencyValue = (newValue as String).toIntOrNull()
                val finalConcurrency = concurrencyValue ?: 8
                settingsFragment.concurrencyPreference.value?.summary = finalConcurrency.toString()
            }
            5 -> {
                settingsFragment.updateUrl(newValue as String)
            }
            6 -> {
                settingsFragment.updateVpnProxyOnly(newValue as Boolean)
            }
            7 -> {
                val mode = newValue as String
                settingsFragment.modePreference.value?.summary = mode
            }
            8 -> {
                val password = newValue as String
                settingsFragment.passwordPreference.value?.summary = password
            }
            9 -> {
                val uuid = newValue as String
                settingsFragment.uuidPreference.value?.summary = uuid
            }
            10 -> {
                val httpPort = newValue as String
                settingsFragment.httpPortPreference.value?.summary = if (TextUtils.isEmpty(httpPort)) "10808" else httpPort
            }
            11 -> {
                var vpnDns = newValue as String
                // Kinds 11 and 12 compare with "" directly; for a non-null string this matches the
                // TextUtils.isEmpty test used by the port kinds.
                vpnDns = if (vpnDns == "") "1.1.1.1" else vpnDns
                settingsFragment.vpnDnsPreference.value?.summary = vpnDns
            }
            12 -> {
                var directDns = newValue as String
                directDns = if (directDns == "") "223.5.5.5" else directDns
                settingsFragment.directDnsPreference.value?.summary = directDns
            }
            13 -> {
                val customDns = newValue as String
                settingsFragment.customDnsPreference.value?.summary = customDns
            }
            14 -> {
                val delayTestUrl = newValue as String
                settingsFragment.delayTestUrlPreference.value?.summary = (
                   if (delayTestUrl == "") "https://www.gstatic.com/generate_204" else delayTestUrl
                )
            }
            15 -> {
                val tunMtu = newValue as String
                settingsFragment.mtuPreference.value?.summary = if (TextUtils.isEmpty(tunMtu)) "1450" else tunMtu
            }
            16 -> {
                // Uses toString rather than a cast, so this kind accepts a value of any type.
                settingsFragment.updateBypassDomain(newValue.toString())
            }
            else -> {
                // Any unlisted kind, 0 included, treats the value as a Boolean. It enables or
                // disables the dependent box and the socks port together and sets remote DNS to
                // the opposite, so the two sides are never enabled at once.
                val isEnabled = newValue as Boolean
                settingsFragment.dependentCheckBoxPreference.value?.isEnabled = isEnabled
                settingsFragment.socksPortPreference()?.isEnabled = isEnabled
                settingsFragment.remoteDnsPreference()?.isEnabled = !isEnabled
            }
        }
        return true
    }
}
