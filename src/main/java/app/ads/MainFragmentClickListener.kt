/*
 * One click listener type serves several buttons, chosen by id: 0 tests the current server's real
 * ping, 1 opens ServerListActivity, 2 sets MainActivity's connected state to false, and any other
 * id calls handleConnectClick. Exceptions in branch 2 and the default branch are logged only when
 * they carry a message, and are never rethrown.
 */
package app.ads

import android.content.Intent
import android.util.Log
import android.view.View
import app.R
import com.belvetec.ang.ui.MainActivity
import com.belvetec.ang.ui.ServerListActivity

internal class MainFragmentClickListener(private val fragment: HomeFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(id) {
            0 -> {
                val activity = fragment.activity as MainActivity
                // "== true" treats a null isRunning value as not running, so it shows the failure
                // text.
                if (activity.mainViewModel.isRunning.value == true) {
                    fragment.statusTextView!!.text = fragment.getString(R.string.connection_test_testing)
                    (fragment.activity as MainActivity).mainViewModel.testCurrentServerRealPing()
                } else {
                    fragment.statusTextView!!.text = fragment.getString(R.string.connection_test_fail)
                }
            }
            1 -> {
                fragment.startActivity(Intent(fragment.requireActivity(), ServerListActivity::class.java))
            }
            2 -> {
                try {
                    val activity = fragment.activity as MainActivity
                    // A host that is not MainActivity throws ClassCastException here, which is
                    // caught and logged.
                    activity.setConnectedState(false)
                } catch (e : Exception) {
                    e.localizedMessage?.let { Log.e("Error", it) }
                }
            }
            else -> {
                // A failed connect is logged, not rethrown.
                try {
                    fragment.handleConnectClick()
                } catch (e : Exception) {
                    e.localizedMessage?.let { Log.e("Error", it) }
                }
            }
        }
    }
}
