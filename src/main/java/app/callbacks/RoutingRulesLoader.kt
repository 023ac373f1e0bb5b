/*
 * Parses a JSON array of rulesets and saves it after the locked rulesets already stored. It then
 * reports on the main thread whether anything was imported.
 */
package app.callbacks

import com.google.gson.Gson
import com.belvetec.ang.dto.RulesetItem
import com.belvetec.ang.ui.RoutingSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PrefUtils

class RoutingRulesLoader(
    private val rulesJson: String?,
    private val activity: RoutingSettingActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        var enabled = false
        // Null, empty, unparsable or empty-array input leaves enabled false and does not touch the
        // saved rulesets.
        if (!rulesJson.isNullOrEmpty()) {
            try {
                val rules = Gson()
                    .fromJson(rulesJson, Array<RulesetItem>::class.java)
                    .toMutableList()

                if (rules.isNotEmpty()) {
                    // Locked rulesets are kept ahead of the imported ones
                    val kept = ArrayList<RulesetItem>()
                    PrefUtils.getRulesets()?.forEach {
                        if (it.locked == true) kept.add(it)
                    }
                    kept.addAll(rules)
                    // Example: saved [A locked, B unlocked] plus imported [C] is saved as [A, C],
                    // so unlocked saved rulesets are dropped.
                    PrefUtils.saveRulesets(kept)
                    enabled = true
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        withContext(Dispatchers.Main) {
            // The toast coroutine gets only the flag, so a parse error and empty input report the
            // same way.
            RoutingSettingToastCoroutine(enabled, activity, null).invokeSuspend(Unit)
        }
    }
}
