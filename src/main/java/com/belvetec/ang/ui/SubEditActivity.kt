/*
 * Edits one subscription's remarks, URL and enabled flag. When subId names a stored subscription,
 * onCreate fills the three fields from it; otherwise the fields start empty with enabled checked.
 * Save builds a fresh SubscriptionItem from the three fields and stores it under subId, and delete
 * asks for confirmation first.
 */
package com.belvetec.ang.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.callbacks.ActionDialogClickListener
import com.belvetec.ang.R
import com.belvetec.ang.dto.SubscriptionItem
import com.belvetec.ang.viewmodel.CancelClickListener
import utils.Utils
import prefs.PrefUtils

/**
 * Edits the subscription given by the "subId" extra, or a new one when there is none.
 */
class SubEditActivity : BaseActivity() {
    /**
     * Empty when no "subId" extra is passed, which means a new subscription.
     */
    val subId: String by lazy { intent.getStringExtra("subId").orEmpty() }

    private val etRemarks by lazy { findViewById<EditText>(R.id.et_remarks) }
    private val etUrl by lazy { findViewById<EditText>(R.id.et_url) }
    private val chkEnable by lazy { findViewById<CompoundButton>(R.id.chk_enable) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_edit)
        title = getString(R.string.title_sub_edit)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A subId with no stored subscription behaves like a new one here, but the delete action
        // still shows, because the menu checks only subId.
        val item = if (subId.isNotEmpty()) PrefUtils.decodeSubscription(subId) else null
        if (item != null) {
            etRemarks.setText(item.remarks)
            etUrl.setText(item.url)
            chkEnable.isChecked = item.enabled
        } else {
            // New subscriptions default to enabled.
            chkEnable.isChecked = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_server, menu)
        // A new subscription has nothing to delete, so the delete action is hidden.
        if (subId.isEmpty()) {
            menu.findItem(R.id.del_config)?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.del_config -> {
            // The empty-subId check is repeated here, so the action does nothing for a new
            // subscription even if the item is shown.
            if (subId.isNotEmpty()) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.del_config_comfirm)
                    .setPositiveButton(android.R.string.ok, ActionDialogClickListener(this, 4))
                    .setNegativeButton(android.R.string.cancel, CancelClickListener(3))
                    .show()
            }
            true
        }

        R.id.save_config -> {
            // The item is built only from these three fields, so any other stored field of an
            // existing subscription is not carried over.
            val target = SubscriptionItem(
                remarks = etRemarks.text.toString(),
                url = etUrl.text.toString(),
                enabled = chkEnable.isChecked,
            )
            // Remarks are required. Without them, a toast is shown and the editor stays open.
            if (target.remarks.isEmpty()) {
                Utils.toast(this, R.string.sub_setting_remarks)
            } else {
                // subId is passed as it is, which is empty for a new subscription.
                PrefUtils.encodeSubscription(subId, target)
                Utils.toast(this, R.string.toast_success)
                finish()
            }
            true
        }

        else -> super.onOptionsItemSelected(item)
    }
}
