/*
 * Edits one stored routing rule. The POSITION extra selects an index into the rulesets list, and
 * -1 means a new rule. onCreate fills the fields from the stored item, the menu hides delete for a
 * new rule, and save reads every field back, splits the comma lists, and rewrites the whole list
 * through PrefUtils.saveRulesets. Outbound tags come from a comma-separated extra or
 * AppConfig.OUTBOUND_LIST, and the spinner position indexes that same array on save.
 */
package com.belvetec.ang.ui

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import app.resources.MenuIds
import com.belvetec.ang.R
import app.resources.ViewIds
import utils.Utils
import com.belvetec.ang.dto.RulesetItem
import com.belvetec.ang.viewmodel.CancelClickListener
import config.AppConfig
import databinding.RoutingEditBinding
import json.JsonConverter
import prefs.PrefUtils
import utils.RoutingText

class RoutingEditActivity : BaseActivity() {

    val binding by lazy { RoutingEditBinding.inflate(getLayoutInflater()) }
    /**
     * Read lazily on first use; a missing extra yields -1, the new-rule case.
     */
    private val indexArg: Int by lazy { intent.getIntExtra(AppConfig.POSITION, -1) }


    // Outbound tags shown in the spinner.
    private val outboundTags:  Array<String> by lazy {
        ( intent.getStringExtra(RoutingExtras.OUTBOUND_TAGS)?.split(",")?.toTypedArray() ?: AppConfig.OUTBOUND_LIST )
    }

    /**
     * Every branch below compares this with 0 or with the list's indices to tell editing from
     * creating.
     */
    val ruleIndex: Int get() = indexArg

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = getString(R.string.routing_settings_rule_title)

        val item = if (ruleIndex >= 0) {
            // takeIf turns an empty list into null, so an empty store shows new-rule defaults; a
            // non-empty list shorter than ruleIndex throws IndexOutOfBoundsException from get.
            PrefUtils.getRulesets()?.takeIf { it.isNotEmpty() }?.get(ruleIndex)
        } else null

        // The adapter wraps outboundTags directly, so spinner positions equal array indices.
        binding.spOutboundTag.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, outboundTags)
        if (item != null) {
            binding.etRemarks.setText(RoutingText.toEditable(item.remarks))
            binding.chkLocked.isChecked = item.locked == true
            // Lists are joined with bare commas, for example [a.com, b.com] becomes "a.com,b.com",
            // the same separator that save splits on.
            binding.etDomain.setText(RoutingText.toEditable(item.domain?.joinToString(",")))
            binding.etIp.setText(RoutingText.toEditable(item.ip?.joinToString(",")))
            binding.etPort.setText(RoutingText.toEditable(item.port))
            binding.etProtocol.setText(RoutingText.toEditable(item.protocol?.joinToString(",")))
            binding.etNetwork.setText(RoutingText.toEditable(item.network))

            val sel = ( RoutingText.indexOf(item.outboundTag, outboundTags))
            binding.spOutboundTag.setSelection(sel)
        } else {
            // new rule defaults
            binding.etRemarks.setText(null)
            binding.spOutboundTag.setSelection(0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.action_server, menu)
        val delConfig = menu.findItem(ViewIds.del_config)
        // Delete is hidden only for a new rule, and only when the inflated menu has that item.
        if (ruleIndex < 0 && delConfig != null) {
            delConfig.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        ViewIds.del_config -> {
            if (ruleIndex >= 0) {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(R.string.del_config_comfirm)
                builder.setPositiveButton(android.R.string.ok) { _, _ ->
                    PrefUtils.getRulesets()?.let { list ->
                        if (list.isNotEmpty() && ruleIndex in list.indices) {
                            list.removeAt(ruleIndex)
                            PrefUtils.saveRulesets(list)
                        }
                    }
                    finish()
                }
                val cancelListener = CancelClickListener(1)
                builder.setNegativeButton(android.R.string.cancel, cancelListener)
                builder.show()
            }
            true
        }

        ViewIds.save_config -> {
            // Read or create the item
            val target =
                (if (ruleIndex >= 0) PrefUtils.getRulesets()?.takeIf { it.isNotEmpty() }?.get(ruleIndex) else null) ?: RulesetItem()

            target.remarks = binding.etRemarks.text.toString()
            target.locked = binding.chkLocked.isChecked
            // Example: " a.com, ,b.com" splits into [" a.com", " ", "b.com"], trims to ["a.com",
            // "", "b.com"], and filters to ["a.com", "b.com"]; an empty field stores null, while "
            // , " stores an empty list.
            target.domain = binding.etDomain.text.toString().ifEmpty { null }?.split(",")?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
            target.ip =
                binding.etIp.text.toString().ifEmpty { null }?.split(",")?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
            target.protocol =
                binding.etProtocol.text.toString().ifEmpty { null }?.split(",")?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
            // Port and network stay raw strings; only an empty field becomes null.
            target.port = binding.etPort.text.toString().ifEmpty { null }
            target.network = binding.etNetwork.text.toString().ifEmpty { null }

            // The position maps back into the same array the adapter was built from.
            val tag = outboundTags[binding.spOutboundTag.selectedItemPosition]
            target.outboundTag = tag

            // Remarks are required: with none, only a toast is shown, nothing is saved, and the
            // screen stays open.
            if (target.remarks.isNullOrEmpty()) {
                Utils.toast(this, R.string.sub_setting_remarks)
            } else {
                val gson = JsonConverter()
                Log.d("====", gson.toJson(target))

                // Save back
                (PrefUtils.getRulesets() ?: ArrayList()).let { rules ->
                    // An in-range index replaces that rule; otherwise the item is inserted at
                    // position 0, also into a null or empty stored list (the first rule).
                    if (ruleIndex in rules.indices) rules[ruleIndex] = target else rules.add(0, target)
                    // The whole list is written back, not just the changed rule.
                    PrefUtils.saveRulesets(rules)
                }
                Utils.toast(this, R.string.toast_success)
                // The screen closes only after a successful save.
                finish()
            }
            true
        }

        else -> super.onOptionsItemSelected(item)
    }
}
