package app.callbacks

import com.belvetec.ang.R
import com.belvetec.ang.ui.RoutingSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Imports the preset picked at index (preset_rulesets): reads its JSON and hands it to RoutingRulesLoader.
 */
class RoutingSelectionCoroutine(
    private val activity: RoutingSettingActivity,
    private val index: Int,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An index without a file hands on null, which the loader reports as a failure.
        val json = PRESETS.getOrNull(index)?.let { id ->
            activity.resources.openRawResource(id).bufferedReader().use { it.readText() }
        }
        RoutingRulesLoader(json, activity).run()
    }

    companion object {
        /** The JSON of each entry of preset_rulesets, in the same order. */
        private val PRESETS = intArrayOf(R.raw.preset_bypass_lan, R.raw.preset_global_proxy, R.raw.preset_global_direct)
    }
}
