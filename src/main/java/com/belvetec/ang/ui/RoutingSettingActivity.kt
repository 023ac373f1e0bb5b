/*
 * Shows the stored routing rulesets in a list whose rows can be moved by touch, and lets the user
 * pick a domain strategy that is saved to settings. The menu opens screens to add a rule, manage
 * user assets or import preset rulesets. The shared rules list is refilled from PrefUtils by
 * reloadRules on each resume and whenever a result returns, so changes made in the started screens
 * show on coming back. The binding, adapter and string arrays come from RoutingSettingProvider,
 * chosen by an integer argument, and are built lazily on first use.
 */
package com.belvetec.ang.ui

import app.callbacks.RoutingDialogClickListener
import app.callbacks.RoutingSettingAdapter
import app.callbacks.RoutingSettingProvider
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvetec.ang.R
import com.belvetec.ang.dto.RulesetItem
import com.belvetec.ang.viewmodel.CancelClickListener
import databinding.RoutingSettingBinding
import helper.RuleItemTouchCallback
import prefs.PrefUtils

class RoutingSettingActivity : BaseActivity() {
    /**
     * Each lazy value is built on first access by RoutingSettingProvider and cast to the expected
     * type, so a wrong type would throw ClassCastException at that first access.
     */
    private val binding by lazy { RoutingSettingProvider(this, 0).invoke() as RoutingSettingBinding }
    /**
     * Cleared and refilled in place rather than replaced, so references to this list stay valid
     * across reloads.
     */
    @JvmField val rules = ArrayList<RulesetItem>()
    private val ruleAdapter by lazy { RoutingSettingProvider(this, 1).invoke() as RoutingSettingAdapter }
    /**
     * Exposed as the Lazy object itself, not a delegated property, so readers go through
     * presetRulesets.value.
     */
    @JvmField val presetRulesets = lazy { RoutingSettingProvider(this, 3).invoke() as Array<String> }
    val domainStrategies by lazy { RoutingSettingProvider(this, 2).invoke() as Array<String> }

    /**
     * Registered during construction because AndroidX requires result callbacks to be registered
     * before the activity reaches STARTED.
     */
    init {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            reloadRules()
        }
    }

    /**
     * Leaves the list empty when PrefUtils returns null, then redraws every row, since positions
     * may all have changed.
     */
    fun reloadRules() {
        this.rules.clear()
        this.rules.addAll(PrefUtils.getRulesets() ?: ArrayList())
        ruleAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        title = getString(R.string.routing_settings_title)

        binding.recycler.setHasFixedSize(true)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = ruleAdapter

        // RuleItemTouchCallback gets the adapter, so touch gestures on rows act through it.
        val callback = RuleItemTouchCallback(ruleAdapter)
        ItemTouchHelper(callback).attachToRecyclerView(binding.recycler)

        binding.domainStrategy.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, domainStrategies)
        // A saved value that is absent or no longer in the array gives -1 from indexOfFirst, and
        // the first entry is selected instead.
        val lastSelectedDomainStrategy = PrefUtils.getString("pref_routing_domain_strategy").orEmpty()
        domainStrategies.indexOfFirst {
            it == lastSelectedDomainStrategy
        }.also {
            binding.domainStrategy.setSelection(
                if (it >= 0) it else 0
            )
        }
        // Each reported selection writes the chosen entry back under the same key that was read
        // above.
        binding.domainStrategy.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                PrefUtils.getSettingsStorage().edit().putString("pref_routing_domain_strategy", domainStrategies[position]).apply()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_routing_setting, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_rule -> {
                startActivity(Intent(this, RoutingEditActivity::class.java))
            }

            R.id.user_asset_setting -> {
                startActivity(Intent(this, UserAssetActivity::class.java))
            }

            // The dialog only asks; RoutingDialogClickListener on the positive button does the
            // import.
            R.id.import_predefined_rulesets -> {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(R.string.routing_settings_import_rulesets_tip)
                builder.setPositiveButton(android.R.string.ok, RoutingDialogClickListener(this, 0))
                // Cancel button text and listener
                builder.setNegativeButton(android.R.string.cancel, CancelClickListener(2))
                builder.show()
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items return true so the menu event is consumed here.
        return true
    }

    /**
     * Reloading on every resume picks up rules added or edited in the activities started from the
     * menu.
     */
    override fun onResume() {
        super.onResume()
        reloadRules()
    }

}
