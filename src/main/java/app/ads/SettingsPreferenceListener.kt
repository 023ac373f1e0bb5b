package app.ads

import android.content.Intent
import android.text.TextUtils

import androidx.preference.Preference
import androidx.preference.l_2
import androidx.preference.m_2

import com.belvetec.ang.fragment.SettingsFragment
import com.belvetec.ang.ui.PerAppProxyActivity

import java.io.Serializable

/**
 * Listener implementation for preference changes
 */
class SettingsPreferenceListener(
    val settingsFragment: SettingsFragment.SettingsFragment,
    val preferenceKind: Int
) : m_2, l_2 {

    override fun a(preference: Preference): Boolean {
        settingsFragment.startActivity(Intent(settingsFragment.activity, PerAppProxyActivity::class.java))
        settingsFragment.perAppProxyPreference.value?.z(true)
        return false
    }

    /**
     * preferenceKind, fixed at construction, picks the branch. Each cast assumes the value type
     * for that kind, and a mismatch throws ClassCastException.
     */
    override fun b(preference: Preference, newValue: Serializable) {
        when (preferenceKind) {
            1 -> {
                val socksPort = newValue as String
                // An empty port falls back to a fixed default. Any other text is passed on
                // unchanged, without a range check.
                settingsFragment.socksPortPreference()?.w(if (TextUtils.isEmpty(socksPort)) "10853" else socksPort)
            }
            2 -> {
                settingsFragment.remoteDnsPreference()?.w(newValue as String)
            }
            3 -> {
                settingsFragment.updateDelayEnabled(newValue as Boolean)
            }
            4 -> {
                // A non-numeric value falls back to 8. For example, "abc" gives "8" and "16" stays
                // "16".
                val concurrencyValue = (newValue as String).toIntOrNull()
                val finalConcurrency = concurrencyValue ?: 8
                settingsFragment.concurrencyPreference.value?.w(finalConcurrency.toString())
            }
            5 -> {
                settingsFragment.updateUrl(newValue as String)
            }
            6 -> {
                settingsFragment.updateVpnProxyOnly(newValue as Boolean)
            }
            7 -> {
                val mode = newValue as String
                settingsFragment.modePreference.value?.w(mode)
            }
            8 -> {
                val password = newValue as String
                settingsFragment.passwordPreference.value?.w(password)
            }
            9 -> {
                val uuid = newValue as String
                settingsFragment.uuidPreference.value?.w(uuid)
            }
            10 -> {
                val httpPort = newValue as String
                settingsFragment.httpPortPreference.value?.w(if (TextUtils.isEmpty(httpPort)) "10808" else httpPort)
            }
            11 -> {
                var vpnDns = newValue as String
                // Only the exact empty string is replaced by the fixed default, so " " is kept as
                // it is.
                vpnDns = if (vpnDns == "") "1.1.1.1" else vpnDns
                settingsFragment.vpnDnsPreference.value?.w(vpnDns)
            }
            12 -> {
                var directDns = newValue as String
                directDns = if (directDns == "") "223.5.5.5" else directDns
                settingsFragment.directDnsPreference.value?.w(directDns)
            }
            13 -> {
                val customDns = newValue as String
                settingsFragment.customDnsPreference.value?.w(customDns)
            }
            14 -> {
                val delayTestUrl = newValue as String
                // An empty URL is replaced by the fixed default probe URL.
                settingsFragment.delayTestUrlPreference.value?.w(
                   if (delayTestUrl == "") "https://www.gstatic.com/generate_204" else delayTestUrl
                )
            }
            15 -> {
                val tunMtu = newValue as String
                settingsFragment.mtuPreference.value?.w(if (TextUtils.isEmpty(tunMtu)) "1450" else tunMtu)
            }
            16 -> {
                // toString() accepts any value type, so this branch never throws a cast error.
                settingsFragment.updateBypassDomain(newValue.toString())
            }
            else -> {
                // Every kind outside 1–16 is handled as a Boolean toggle. Remote DNS always gets
                // the inverse of the other two.
                val isEnabled = newValue as Boolean
                settingsFragment.dependentCheckBoxPreference.value?.u(isEnabled)
                settingsFragment.socksPortPreference()?.u(isEnabled)
                settingsFragment.remoteDnsPreference()?.u(!isEnabled)
            }
        }
    }
}
