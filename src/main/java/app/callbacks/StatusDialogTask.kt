/*
 * Resolves the backend connection state for a status dialog, showing progress on its fourth icon
 * and label, and only then loads servers into the other three rows. When connectionState is
 * already 1, it only marks the fourth row. Otherwise it may take a stored domain into AppConfig,
 * runs DomainCheckTask, and calls MainActivity.findWorkingDomain when the check fails. It then
 * polls once a second until the state settles. A final state other than 1 shows an error on the
 * fourth row and skips loading servers, and any exception is only logged.
 */
package app.callbacks

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.goodl.aes.FooTools
import com.belvetec.ang.ui.MainActivity
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class StatusDialogTask(
    private val activity: MainActivity,
    private val dialog: AlertDialog,
    private val enabled: Boolean,
    private val firstIcon: ImageView,
    private val firstLabel: TextView,
    private val secondIcon: ImageView,
    private val secondLabel: TextView,
    private val thirdIcon: ImageView,
    private val thirdLabel: TextView,
    private val fourthIcon: ImageView,
    private val fourthLabel: TextView
) {

    suspend fun run() {
        // Attempt counter shared with the label updater
        val state = Ref.IntRef()
        try {
            if (activity.connectionState.value == 1) {
                withContext(Dispatchers.Main) {
                    ImageAndColorUpdater(
                        fourthIcon,
                        this@StatusDialogTask.activity,
                        fourthLabel, null
                    ).invokeSuspend(Unit)
                }
            } else {
                val preferences = this@StatusDialogTask.activity.getSharedPreferences("key", Context.MODE_PRIVATE)
                val domain = preferences.getString("domain", "")
                // A missing or empty "domain" preference keeps AppConfig's current URLs; apiUrl is
                // baseUrl plus "api/", so a stored value ending in "/" gives an apiUrl ending in
                // "/api/".
                if (domain != "") {
                    val decoded = FooTools.method33(domain).trim()
                    if (decoded != "") {
                        AppConfig.baseUrl = decoded
                        AppConfig.apiUrl = decoded + "api/"
                    }
                }

                try {
                    // coroutineScope waits for DomainCheckTask(2).run(); true posts 1 and applies
                    // baseUrl to the activity, while false or any exception posts 0.
                    val check = coroutineScope { DomainCheckTask(2).run() }
                    if (check) {
                        activity.connectionState.postValue(1)
                        activity.applyDomain(AppConfig.baseUrl)
                    } else {
                        activity.connectionState.postValue(0)
                    }
                } catch (exception: Exception) {
                    activity.connectionState.postValue(0)
                }

                // postValue reaches the value through the main thread: pass through it before reading.
                withContext(Dispatchers.Main) {}
                if (activity.connectionState.value == 0) {
                    // The fallback search runs only when the check left the state at 0.
                    MainActivity.findWorkingDomain(this@StatusDialogTask.activity)
                }

                // Poll once a second until connected (1) or given up (2)
                state.element = 0
                // The shown code puts no cap on attempts: the loop ends only when the state reads
                // 1 or 2, or when an exception is thrown.
                while (activity.connectionState.value != 1) {
                    if (activity.connectionState.value == 2) {
                        break;
                    }
                    delay(1000L)
                    withContext(Dispatchers.Main) {
                        ConnectingTextUpdater(fourthLabel, activity, state, null).invokeSuspend(Unit)
                    }
                    // Incrementing after the update means the first label update, about one second
                    // in, sees 0, the next sees 1, and so on.
                    state.element++
                }

                // After the loop, a state other than 1 can only be 2, so the error row is shown
                // and servers are never loaded.
                if (activity.connectionState.value != 1) {
                    withContext(Dispatchers.Main) {
                        ErrorImageUpdater(fourthIcon, activity, fourthLabel, null).invokeSuspend(Unit)
                    }
                    return
                } else {
                    withContext(Dispatchers.Main) {
                        ImageAndColorUpdater(fourthIcon, activity, fourthLabel, null).invokeSuspend(Unit)
                    }
                }
            }

            // Reached only when connected, either at the start or after polling.
            activity.loadServers(
                dialog, enabled, firstIcon, firstLabel,
                secondIcon, secondLabel, thirdIcon, thirdLabel
            )
        } catch (exception: Exception) {
            // Failures while loading servers or updating views are only logged, and the dialog is
            // left open as it is.
            exception.localizedMessage?.let { Log.e("Error", it) }
        }
    }

}
