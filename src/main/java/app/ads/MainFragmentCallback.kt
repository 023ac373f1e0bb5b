/*
 * Routes one nullable value into HomeFragment's views, MainActivity and AppConfig, with the branch
 * fixed by the id given at construction. Branch 1 records the connection flag on MainActivity. On
 * connect it keeps the activity in AppConfig and opens AfterConnectActivity only while
 * pendingConnect is set. On disconnect it calls fetchIpInfo(false).
 */
package app.ads

import android.content.Intent
import android.widget.LinearLayout
import android.view.View
import app.R
import app.binding.AdBinding
import config.AppConfig
import app.helpers.AdPopulator
import com.belvetec.ang.ui.AfterConnectActivity
import com.belvetec.ang.ui.MainActivity

/**
 * One callback serves several events, chosen by id: 0 refreshes the ad, 1 applies connection
 * state, 2 updates the server view, any other id shows the value as status text.
 */
internal class MainFragmentCallback(
    private val fragment: HomeFragment,
    private val id: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when(id) {
            0 -> {
                try {
                    // With no ad items, the current ad view is left untouched.
                    if (AppConfig.adItems.isNotEmpty()) {
                        val binding = AdBinding.inflate(fragment.layoutInflater)
                        val populator = AdPopulator(14)
                        val context = fragment.requireContext()
                        populator.populate(binding, context)
                        // Old contents are removed first, so repeated refreshes leave a single ad
                        // in the container.
                        fragment.adTemplateView!!.removeAllViews()
                        fragment.adTemplateView!!.visibility = View.VISIBLE
                        fragment.adTemplateView!!.addView(binding.root as LinearLayout)
                    }
                } catch (t: Throwable) {
                    // Handle error silently
                }
            }
            1 -> {
                // A null value returns before anything changes, and a non-Boolean value throws
                // ClassCastException.
                val connected = value as Boolean? ?: return
                (fragment.activity as MainActivity).connectionState().connected = connected
                if (connected) {
                    AppConfig.mainActivity = fragment.activity as MainActivity
                    // Both paths clear pendingConnect, so one pending request opens the
                    // after-connect screen at most once.
                    if (AppConfig.pendingConnect) {
                        val intent = Intent(
                            fragment.requireActivity(), AfterConnectActivity::class.java)
                        fragment.activityLauncher.launch(intent)
                        AppConfig.pendingConnect = false
                    } else {
                        AppConfig.pendingConnect = false
                    }
                    fragment.connectButton?.setImageResource(R.drawable.power_stop)
                    fragment.statusTextView?.text = fragment.getString(R.string.connection_connected)
                } else {
                    fragment.connectButton?.setImageResource(R.drawable.power_off)
                    fragment.statusTextView?.text = fragment.getString(R.string.connection_not_connected)
                    // Only the disconnect path refreshes IP info, passing false.
                    fragment.fetchIpInfo(false)
                }
            }
            2 -> {
                fragment.updateServerView()
            }
            else -> {
                // The value must be a String or null; null clears the status line.
                val actualLatency = value as String?
                fragment.statusTextView!!.text = actualLatency
            }
        }
    }
}
