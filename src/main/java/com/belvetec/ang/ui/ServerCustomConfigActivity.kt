/*
 * Edits a custom server as text. It loads the server stored under the guid extra, pretty-prints it
 * as JSON into the editor and keeps that text in configFlow. Saving parses the editor text with
 * Gson into a ProfileItem, forces the custom type, stores it under the same guid, and restarts the
 * VPN only when the edited server is the selected one and was reported as running. Delete goes
 * through a confirmation dialog first.
 */
package com.belvetec.ang.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.callbacks.ActionDialogClickListener
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.ViewIds
import com.belvetec.ang.R
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ProfileItem
import utils.Utils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.PrefUtils

/**
 * The editor of a custom config: the stored server as raw JSON text, saved back or deleted.
 */
class ServerCustomConfigActivity : BaseActivity() {

    val guid: String by lazy { intent.getStringExtra("guid") ?: "" }
    /**
     * All three conditions must hold. Example: with the VPN running but a different server
     * selected, saving this one does not restart it.
     */
    private val isRunning by lazy {
        intent.getBooleanExtra("isRunning", false) && guid.isNotEmpty() && guid == PrefUtils.getSelectedServer()
    }
    private val editor by lazy { findViewById<EditText>(R.id.editor) }

    /** The raw config text as last shown or saved. */
    @JvmField
    val configFlow = MutableStateFlow("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_server_custom_config)
        title = EConfigType.CUSTOM.name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A guid with no stored server leaves the editor empty.
        configFlow.value = PrefUtils.decodeServerConfig(guid)?.let { GsonBuilder().setPrettyPrinting().create().toJson(it) } ?: ""
        editor.setText(configFlow.value)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.action_server, menu)
        menu.findItem(ViewIds.del_config)?.isVisible = guid.isNotEmpty()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        ViewIds.del_config -> {
            // The OK button is handled by ActionDialogClickListener with kind 3; cancel only
            // closes the dialog.
            AlertDialog.Builder(this).setMessage(R.string.del_config_comfirm)
                .setPositiveButton(android.R.string.ok, ActionDialogClickListener(this, 3))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            true
        }
        ViewIds.save_config -> {
            saveServer()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /** Text that does not read as a server stays in the editor with a failure toast. */
    private fun saveServer() {
        // configFlow takes the edited text before parsing, so it holds that text even when saving
        // fails.
        configFlow.value = editor.text.toString()
        val profile = try {
            // Gson returns null for empty text, and malformed JSON throws, which the catch turns
            // into null. Both cases end in the failure toast.
            Gson().fromJson(configFlow.value, ProfileItem::class.java)
        } catch (e: Exception) {
            null
        }
        if (profile == null) {
            Utils.toast(this, R.string.toast_failure)
            return
        }
        // The type is forced to custom whatever the JSON says, so this screen never stores another
        // type.
        profile.configType = EConfigType.CUSTOM
        PrefUtils.encodeServerConfig(guid, profile)
        Utils.toast(this, R.string.toast_success)
        if (isRunning) ServerActivity.restartVpn(this)
        finish()
    }
}
