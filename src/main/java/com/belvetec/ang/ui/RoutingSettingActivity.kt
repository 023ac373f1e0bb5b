package com.belvetec.ang.ui

import app.callbacks.RoutingDialogClickListener
import app.callbacks.RoutingSettingAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.m_2
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvetec.ang.R
import com.belvetec.ang.viewmodel.CancelClickListener
import databinding.RoutingSettingBinding
import helper.RuleItemTouchCallback
import util.PrefUtils

class RoutingSettingActivity : BaseActivity() {
    private val binding by lazy { RoutingSettingBinding.inflate(layoutInflater) }
    val rules = ArrayList<RulesBean>()
    private val ruleAdapter by lazy { RoutingSettingAdapter(this, rules) }
    private val routingOption by lazy { resources.getStringArray(R.array.routing_option_options) }
    val domainStrategies by lazy { resources.getStringArray(R.array.domain_strategy_options) }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Result launchers must be registered before the activity is started, so registration happens
     * at construction. Whenever a screen launched through this launcher returns, the rules are
     * reloaded.
     */
    init {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            reloadRules()
        }
    }

    private fun reloadRules() {
        // The list is cleared and refilled in place because the adapter was built around this same
        // instance. A null from PrefUtils.getRulesets() leaves the list empty.
        this.rules.clear()
        this.rules.addAll(PrefUtils.getRulesets() ?: ArrayList())
        ruleAdapter.refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        title = getString(R.string.routing_settings_title)

        // The recycler's own size does not depend on how many rules it holds.
        binding.recycler.setHasFixedSize(true)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = ruleAdapter

        val callback = RuleItemTouchCallback(ruleAdapter)
        ItemTouchHelper(callback).attachToRecyclerView(binding.recycler)

        val lastSelectedDomainStrategy = PrefUtils.getString("pref_routing_domain_strategy").orEmpty()
        // If the stored strategy is empty or not among the options, indexOfFirst gives -1 and the
        // spinner falls back to the first entry.
        domainStrategies.indexOfFirst {
            it == lastSelectedDomainStrategy
        }.also {
            binding.domainStrategy.setSelection(
                if (it >= 0) it else 0
            )
        }
        binding.domainStrategy.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, view: View?, position: Int, p3: Long) {
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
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

            R.id.import_predefined_rulesets -> {
                val builder = m_2(this)
                builder.e(R.string.routing_settings_import_rulesets_tip)
                builder.f(RoutingDialogClickListener(this, 0))
                // Cancel button text and listener are set on the dialog parameters directly
                val params = builder.B as androidx.appcompat.app.i
                params.i = params.a.getText(android.R.string.cancel)
                params.j = CancelClickListener(2)
                builder.g()
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Every handled item reports true. Anything else goes to super.
        return true
    }

    /**
     * RoutingEditActivity is opened with startActivity rather than the launcher, so rules are
     * reloaded here to show its edits when this screen comes back.
     */
    override fun onResume() {
        super.onResume()
        reloadRules()
    }

}
