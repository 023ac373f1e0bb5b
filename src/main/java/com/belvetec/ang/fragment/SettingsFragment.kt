/*
 * Builds the Settings tab from the pref_settings resource and gives each preference a
 * SettingsPreferenceListener whose kind number decides how it reacts. onCreatePreferences must run
 * before anything else touches the preferences, since the lazy lookups and bind need the inflated
 * preference tree. bind also calls the listener once with the stored value, so summaries and
 * dependent states match storage before any edit. The public update* methods let callers change
 * summaries and the delay-test URL's enabled state afterwards. onResume reads the per-app proxy
 * flag again because another screen can change it.
 */
package com.belvetec.ang.fragment

import android.os.Bundle
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import app.ads.SettingsPreferenceListener
import com.belvetec.ang.R
import prefs.PrefUtils

/**
 * Holds the Settings tab's preference fragment.
 */
class SettingsFragment {

    /**
     * The Settings tab: the pref_* settings in the default preferences, each with its
     * SettingsPreferenceListener kind.
     */
    class SettingsFragment : PreferenceFragmentCompat() {
        /**
         * Each lazy lookup runs on its first .value, which must come after
         * setPreferencesFromResource: before that, findPreference returns null and the lazy would
         * keep that null for good.
         */
        val perAppProxyPreference = lazy { findPreference<CheckBoxPreference>("pref_per_app_proxy") }
        val concurrencyPreference = lazy { findPreference<EditTextPreference>("pref_mux_concurrency") }
        val modePreference = lazy { findPreference<ListPreference>("pref_mode") }
        val passwordPreference = lazy { findPreference<EditTextPreference>("pref_password") }
        val uuidPreference = lazy { findPreference<EditTextPreference>("pref_uuid") }
        val httpPortPreference = lazy { findPreference<EditTextPreference>("pref_http_port") }
        val vpnDnsPreference = lazy { findPreference<EditTextPreference>("pref_vpn_dns") }
        val directDnsPreference = lazy { findPreference<EditTextPreference>("pref_domestic_dns") }
        val customDnsPreference = lazy { findPreference<EditTextPreference>("pref_custom_dns") }
        val delayTestUrlPreference = lazy { findPreference<EditTextPreference>("pref_delay_test_url") }
        val mtuPreference = lazy { findPreference<EditTextPreference>("pref_mtu") }
        val dependentCheckBoxPreference = lazy { findPreference<CheckBoxPreference>("pref_fake_dns_enabled") }

        /**
         * Unlike the lazy fields, these look the preference up again on every call.
         */
        fun socksPortPreference(): EditTextPreference? = findPreference<EditTextPreference>("pref_socks_port")

        fun remoteDnsPreference(): EditTextPreference? = findPreference<EditTextPreference>("pref_remote_dns")

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_settings, rootKey)
            // The per-app entry gets a click listener (kind 0) instead of a change listener, so it
            // reacts to taps rather than value changes, and it gets no initial call from bind.
            perAppProxyPreference.value?.onPreferenceClickListener = SettingsPreferenceListener(this, 0)
            // Kinds 1 to 16 follow the order below; pref_local_dns_enabled at the end reuses kind
            // 0, the kind the per-app click listener has.
            bind(socksPortPreference(), 1)
            bind(remoteDnsPreference(), 2)
            bind(findPreference<Preference>("pref_delay_test_enabled"), 3)
            bind(concurrencyPreference.value, 4)
            bind(findPreference<Preference>("pref_update_url"), 5)
            bind(findPreference<Preference>("pref_vpn_proxy_only"), 6)
            bind(modePreference.value, 7)
            bind(passwordPreference.value, 8)
            bind(uuidPreference.value, 9)
            bind(httpPortPreference.value, 10)
            bind(vpnDnsPreference.value, 11)
            bind(directDnsPreference.value, 12)
            bind(customDnsPreference.value, 13)
            bind(delayTestUrlPreference.value, 14)
            bind(mtuPreference.value, 15)
            bind(findPreference<Preference>("pref_bypass_domain"), 16)
            bind(findPreference<Preference>("pref_local_dns_enabled"), 0)
        }

        override fun onResume() {
            super.onResume()
            // PerAppProxyActivity may have switched per-app proxy off.
            perAppProxyPreference.value?.isChecked =
                PrefUtils.getSettingsStorage().getBoolean("pref_per_app_proxy", false)
        }

        /**
         * Attaches the listener of the given kind and lets it show the stored value once.
         */
        private fun bind(preference: Preference?, kind: Int) {
            // A key missing from the resource gives null here, and that preference is skipped
            // without a listener.
            preference ?: return
            val listener = SettingsPreferenceListener(this, kind)
            preference.onPreferenceChangeListener = listener
            // The initial call passes the value type the preference itself would send: a Boolean
            // for check boxes and switches, a String otherwise, with an empty string for an unset
            // text or list value. Its Boolean result is ignored.
            listener.onPreferenceChange(
                preference, when (preference) {
                    is TwoStatePreference -> preference.isChecked
                    is EditTextPreference -> preference.text ?: ""
                    is ListPreference -> preference.value ?: ""
                    else -> ""
                }
            )
        }

        /**
         * Changes only the delay-test URL entry; nothing happens if that entry is absent.
         */
        fun updateDelayEnabled(enabled: Boolean) {
            delayTestUrlPreference.value?.isEnabled = enabled
        }

        /**
         * Shows the given URL as the entry's summary; the stored value is not written here.
         */
        fun updateUrl(url: String) {
            findPreference<Preference>("pref_update_url")?.summary = url
        }

        /**
         * The per-app entry's summary tells which mode is active: only the chosen apps use the
         * VPN, or the chosen apps bypass it.
         */
        fun updateVpnProxyOnly(proxyOnly: Boolean) {
            perAppProxyPreference.value?.summary = getString(
                if (proxyOnly) R.string.summary_pref_vpn_proxy_only else R.string.summary_pref_vpn_bypass_apps
            )
        }

        fun updateBypassDomain(domain: String) {
            findPreference<Preference>("pref_bypass_domain")?.summary = domain
        }
    }
}
