/*
 * Edits one server profile. Its guid, config type, running state and subscription come from
 * ServerViewProvider lookups. onCreate picks the layout from the type, and every fill and save
 * step skips a view that its provider returns as null, through the nullable Spinner extensions and
 * ?.let. The network and stream security spinners drive showHeaderTypes and showSecurity, which
 * rebuild the header list and hide or show the TLS and REALITY rows. Saving copies the shown
 * fields into the stored profile, or into a new one, writes it under guid and calls restartVpn
 * when isRunning was set.
 */
package com.belvetec.ang.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.callbacks.ActionDialogClickListener
import app.callbacks.ServerResourceProvider
import app.callbacks.ServerViewProvider
import app.resources.AttrIds
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.ViewIds
import com.belvetec.ang.R
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ProfileItem
import com.belvetec.ang.service.V2RayServiceManager
import utils.Utils
import config.AppConfig
import prefs.PrefUtils
import service.ServiceController

/**
 * The editor of a stored server (all types but custom): one layout per config type; saves the
 * fields back or deletes the server.
 */
class ServerActivity : BaseActivity() {

    /**
     * An empty guid is treated as a new server: the delete action is hidden. config is then
     * decoded under the empty key.
     */
    val guid: String by lazy { ServerViewProvider(this, 0).invoke() as String }
    /**
     * This is read once, so the restart decision after saving reflects the state when the screen
     * first needed it.
     */
    private val isRunning by lazy { ServerViewProvider(this, 2).invoke() as Boolean }
    private val createConfigType by lazy { ServerViewProvider(this, 13).invoke() as EConfigType }
    /**
     * Used only when a new profile is built, where null becomes an empty id.
     */
    private val subscriptionId by lazy { ServerViewProvider(this, 25).invoke() as String? }
    /** The stored server; null for a new one. */
    val config: ProfileItem? by lazy { PrefUtils.decodeServerConfig(guid) }

    private val etRemarks by lazy { ServerResourceProvider(this, 10).invoke() as EditText? }
    private val etAddress by lazy { ServerResourceProvider(this, 11).invoke() as EditText? }
    private val etPort by lazy { ServerResourceProvider(this, 12).invoke() as EditText? }
    private val etId by lazy { ServerViewProvider(this, 1).invoke() as EditText? }
    private val spFlow by lazy { ServerViewProvider(this, 3).invoke() as Spinner? }
    private val spSecurity by lazy { ServerViewProvider(this, 4).invoke() as Spinner? }
    private val spNetwork by lazy { ServerViewProvider(this, 14).invoke() as Spinner? }
    private val spHeaderType by lazy { ServerViewProvider(this, 15).invoke() as Spinner? }
    private val spHeaderTypeTitle by lazy { ServerViewProvider(this, 16).invoke() as TextView? }
    private val etRequestHost by lazy { ServerViewProvider(this, 18).invoke() as EditText? }
    private val etPath by lazy { ServerViewProvider(this, 20).invoke() as EditText? }
    private val spStreamSecurity by lazy { ServerViewProvider(this, 5).invoke() as Spinner? }
    private val spAllowInsecure by lazy { ServerViewProvider(this, 6).invoke() as Spinner? }
    private val layAllowInsecure by lazy { ServerViewProvider(this, 7).invoke() as LinearLayout? }
    private val etSni by lazy { ServerViewProvider(this, 8).invoke() as EditText? }
    private val laySni by lazy { ServerViewProvider(this, 9).invoke() as LinearLayout? }
    private val spStreamFingerprint by lazy { ServerViewProvider(this, 10).invoke() as Spinner? }
    private val layStreamFingerprint by lazy { ServerViewProvider(this, 12).invoke() as LinearLayout? }
    private val spStreamAlpn by lazy { ServerViewProvider(this, 21).invoke() as Spinner? }
    private val layStreamAlpn by lazy { ServerViewProvider(this, 23).invoke() as LinearLayout? }
    private val etPublicKey by lazy { ServerViewProvider(this, 24).invoke() as EditText? }
    private val layPublicKey by lazy { ServerViewProvider(this, 26).invoke() as LinearLayout? }
    private val etShortId by lazy { ServerViewProvider(this, 27).invoke() as EditText? }
    private val layShortId by lazy { ServerViewProvider(this, 28).invoke() as LinearLayout? }
    private val etSpiderX by lazy { ServerViewProvider(this, 29).invoke() as EditText? }
    private val laySpiderX by lazy { ServerResourceProvider(this, 0).invoke() as LinearLayout? }

    /**
     * Casts a provider result to the string array that the spinners take. A null result throws
     * here, because the target type is not nullable.
     */
    @Suppress("UNCHECKED_CAST")
    private fun array(value: Any?) = value as Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            when (createConfigType) {
                EConfigType.VLESS -> LayoutIds.activity_server_vless
                EConfigType.TROJAN -> LayoutIds.activity_server_trojan
                EConfigType.SHADOWSOCKS -> LayoutIds.activity_server_shadowsocks
                EConfigType.SOCKS -> LayoutIds.activity_server_socks
                else -> LayoutIds.activity_server_vmess
            }
        )
        title = createConfigType.name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A new server starts from a ProfileItem holding only the config type, so every field
        // shows that constructor's defaults.
        val profile = config ?: ProfileItem(configType = createConfigType)
        etRemarks?.setText(profile.remarks)
        etAddress?.setText(profile.server)
        etPort?.setText(profile.serverPort)
        etId?.setText(profile.password)
        spFlow.show(resources.getStringArray(AttrIds.flows), profile.flow)
        // Shadowsocks takes its method list from provider kind 2; every other type takes it from
        // kind 1.
        val securityKind = if (createConfigType == EConfigType.SHADOWSOCKS) 2 else 1
        spSecurity.show(array(ServerResourceProvider(this, securityKind).invoke()), profile.method)
        spNetwork.show(array(ServerResourceProvider(this, 4).invoke()), profile.network)
        showHeaderTypes(profile.network, profile.headerType)
        etRequestHost?.setText(profile.host)
        etPath?.setText(profile.path)
        spStreamSecurity.show(array(ServerViewProvider(this, 22).invoke()), profile.security)
        spAllowInsecure.show(array(ServerResourceProvider(this, 3).invoke()), profile.allowInsecure)
        etSni?.setText(profile.sni)
        spStreamFingerprint.show(array(ServerResourceProvider(this, 7).invoke()), profile.fingerPrint)
        spStreamAlpn.show(array(ServerResourceProvider(this, 8).invoke()), profile.alpn)
        etPublicKey?.setText(profile.publicKey)
        etShortId?.setText(profile.shortId)
        etSpiderX?.setText(profile.spiderX)
        // Runs after all fields are filled, so row visibility matches the stored security before
        // any listener is attached.
        showSecurity(profile.security)

        // The listeners are set after the initial fill. Passing the header spinner's current value
        // keeps that choice whenever the new network's list still contains it.
        spNetwork.onSelected { showHeaderTypes(it, spHeaderType.value()) }
        spStreamSecurity.onSelected { showSecurity(it) }
    }

    private fun Spinner?.show(entries: Array<String>, value: String) {
        // A missing spinner is skipped, which is how fields absent from this type's layout stay
        // untouched.
        val spinner = this ?: return
        spinner.adapter = ArrayAdapter(this@ServerActivity, android.R.layout.simple_spinner_item, entries)
        // A value not in the entries falls back to the first entry. Example: "h2" against ["none",
        // "http"] gives indexOf -1, coerced to position 0.
        spinner.setSelection(entries.indexOf(value).coerceAtLeast(0))
    }

    /**
     * This gives an empty string for a missing spinner or one with no selected item, for example
     * an empty entry list.
     */
    private fun Spinner?.value() = this?.selectedItem as String? ?: ""

    private fun Spinner?.onSelected(action: (String) -> Unit) {
        this?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The callback passes the selected text, not the position, so callers compare against
            // network and security names.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                action(this@onSelected.value())

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /** The header types (or modes, for grpc and xhttp) that the network offers. */
    private fun showHeaderTypes(network: String, headerType: String) {
        // Networks not listed here get no entries. Example: "ws" empties the header spinner, and
        // saving then writes an empty headerType.
        val entries = when (network) {
            "tcp" -> array(ServerResourceProvider(this, 5).invoke())
            "kcp", "quic" -> array(ServerResourceProvider(this, 6).invoke())
            "grpc" -> array(ServerViewProvider(this, 11).invoke())
            "xhttp" -> array(ServerResourceProvider(this, 9).invoke())
            else -> arrayOf<String>()
        }
        spHeaderType.show(entries, headerType)
        spHeaderTypeTitle?.setText(
            if (network == "grpc" || network == "xhttp") R.string.server_lab_mode_type else R.string.server_lab_head_type
        )
    }

    /** The TLS fields show with a stream security, the REALITY ones only with reality. */
    private fun showSecurity(security: String) {
        // Example: "tls" shows the four TLS rows and hides the three REALITY rows; "reality" shows
        // all seven; "" hides all seven.
        val tls = if (security.isEmpty()) View.GONE else View.VISIBLE
        val reality = if (security == "reality") View.VISIBLE else View.GONE
        listOf(laySni, layStreamFingerprint, layStreamAlpn, layAllowInsecure).forEach { it?.visibility = tls }
        listOf(layPublicKey, layShortId, laySpiderX).forEach { it?.visibility = reality }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.action_server, menu)
        // A new server has nothing to delete.
        menu.findItem(ViewIds.del_config)?.isVisible = guid.isNotEmpty()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        ViewIds.del_config -> {
            // The OK button is handled by ActionDialogClickListener with kind 2; cancel only
            // closes the dialog.
            AlertDialog.Builder(this).setMessage(R.string.del_config_comfirm)
                .setPositiveButton(android.R.string.ok, ActionDialogClickListener(this, 2))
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

    /** Only the fields this type's layout shows are written; the others keep their stored values. */
    private fun saveServer() {
        // An existing server is edited in place on the decoded object, which is why unwritten
        // fields keep their stored values.
        val profile = config ?: ProfileItem(configType = createConfigType, subscriptionId = subscriptionId ?: "")
        etRemarks?.let { profile.remarks = it.text.toString() }
        // Network fields are trimmed; remarks are kept exactly as typed.
        etAddress?.let { profile.server = it.text.toString().trim() }
        etPort?.let { profile.serverPort = it.text.toString().trim() }
        etId?.let { profile.password = it.text.toString().trim() }
        spFlow?.let { profile.flow = it.value() }
        spSecurity?.let { profile.method = it.value() }
        spNetwork?.let { profile.network = it.value() }
        spHeaderType?.let { profile.headerType = it.value() }
        etRequestHost?.let { profile.host = it.text.toString().trim() }
        etPath?.let { profile.path = it.text.toString().trim() }
        spStreamSecurity?.let { profile.security = it.value() }
        spAllowInsecure?.let { profile.allowInsecure = it.value() }
        etSni?.let { profile.sni = it.text.toString().trim() }
        spStreamFingerprint?.let { profile.fingerPrint = it.value() }
        spStreamAlpn?.let { profile.alpn = it.value() }
        etPublicKey?.let { profile.publicKey = it.text.toString().trim() }
        etShortId?.let { profile.shortId = it.text.toString().trim() }
        etSpiderX?.let { profile.spiderX = it.text.toString().trim() }
        // Stored under the same guid the screen was opened with.
        PrefUtils.encodeServerConfig(guid, profile)
        Utils.toast(this, R.string.toast_success)
        // The restart is requested before finish, and restartVpn works from the application
        // context, so it does not depend on this activity staying alive.
        if (isRunning) restartVpn(this)
        finish()
    }

    companion object {
        /** The running VPN takes up the edited server: stopped now, started again 500 ms later. */
        fun restartVpn(activity: BaseActivity) {
            val context = activity.applicationContext
            ServiceController.sendCommand(context, AppConfig.MSG_STOP_V2RAY)
            // The delayed start runs on the main looper with the application context, which
            // outlives the finished activity.
            Handler(Looper.getMainLooper()).postDelayed({ V2RayServiceManager.startV2Ray(context) }, 500)
        }
    }
}
