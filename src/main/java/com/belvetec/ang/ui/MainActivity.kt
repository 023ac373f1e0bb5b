package com.belvetec.ang.ui

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Base64
import app.callbacks.ActionDialogClickListener
import app.callbacks.CallbackHandler
import com.belvetec.ang.service.MyFirebaseMessagingService
import com.belvetec.ang.viewmodel.CancelClickListener
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import java.util.UUID
import java.util.concurrent.Callable
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AboutFragment
import app.ads.DismissClickListener
import app.ads.HomeFragment
import app.callbacks.AdLoadCallback
import app.callbacks.BackPressCallback
import app.callbacks.DialogClickListener
import app.callbacks.DomainCheckTask
import app.callbacks.ErrorStateCoroutine
import app.callbacks.MainAdCallback
import app.callbacks.MainPingIconCoroutine
import app.callbacks.MainProvider
import app.callbacks.ServerListAdapter
import app.callbacks.StartVpnRunnable
import app.callbacks.StatusDialogTask
import app.callbacks.UpdateDialogShower
import app.callbacks.VpnStatusUpdater
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.ViewIds
import com.belvetec.ang.R
import com.belvetec.ang.api.GithubInterface
import com.belvetec.ang.api.LoginInterface
import com.belvetec.ang.api.model.ConfigModel
import com.belvetec.ang.fragment.SettingsFragment
import com.belvetec.ang.viewmodel.MainViewModel
import com.bumptech.glide.c_2
import com.goodl.aes.FooTools
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import config.AppConfig
import databinding.MainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefUtils
import service.ServiceController
import utils.ShareLinks

class MainActivity : BaseActivity() {

    /** Whether the VPN is connected, as the Home tab last showed it. */
    class ConnectionState {
        var connected = false
    }

    val binding: MainBinding by lazy { MainProvider(this, 0).invoke() as MainBinding }
    val mainViewModel: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    /** The main list of the stored servers. */
    val serverAdapter: ServerListAdapter by lazy { MainProvider(this, 1).invoke() as ServerListAdapter }

    @JvmField
    var activityRef: MainActivity? = null
    @JvmField
    var interstitialAd: InterstitialAd? = null
    @JvmField
    var adRequested = false
    @JvmField
    var disconnectRequested = false

    /** Fires when the stored servers or the selection change. */
    val serverUpdates = MutableLiveData<Boolean>()
    /** The backend check: 1 reached, 0 failed, 2 no working domain found. */
    val connectionState = MutableLiveData<Int>()
    private val vpnState = ConnectionState()
    val loadingDialog: ProgressDialog by lazy { ProgressDialog(this) }

    val vpnPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            Thread(StartVpnRunnable(15, this)).start()
        }
    }

    /** A scanned share link comes back as SCAN_RESULT and is imported like fetched server lines. */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            it.data?.getStringExtra("SCAN_RESULT")?.let { text -> setServerText(text) }
        }
    }

    /** The scanner shows the camera only once the CAMERA permission is granted (asked at run time). */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) scanLauncher.launch(Intent(this, ScannerActivity::class.java))
    }

    /** The VPN service's reports (AppConfig.MSG_*). */
    private val serviceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra("key", 0)) {
                AppConfig.MSG_STATE_RUNNING, AppConfig.MSG_STATE_START_SUCCESS -> mainViewModel.isRunning.value = true
                AppConfig.MSG_STATE_NOT_RUNNING, AppConfig.MSG_STATE_START_FAILURE,
                AppConfig.MSG_STATE_STOP_SUCCESS -> mainViewModel.isRunning.value = false
                AppConfig.MSG_MEASURE_DELAY_SUCCESS -> {
                    val delay = intent.getStringExtra("content")?.toLongOrNull() ?: -1L
                    PrefUtils.getSelectedServer()?.let { PrefUtils.encodeServerTestDelayMillis(it, delay) }
                    mainViewModel.updateTestResultAction.value =
                        if (delay < 0) getString(R.string.connection_test_fail) else "${delay}ms"
                }
            }
        }
    }

    fun connectionState() = vpnState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        activityRef = this
        AppConfig.mainActivity = this
        // The stored servers, under the Home tab.
        val serverList = findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recycler_view)
        serverList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        serverList.adapter = serverAdapter
        binding.navigationMenu.setOnItemSelectedListener { item ->
            when (item.itemId) {
                ViewIds.bottomNavigationHomeMenuId -> showFragment(HomeFragment())
                ViewIds.bottomNavigationSettingsMenuId -> showFragment(SettingsFragment.SettingsFragment())
                ViewIds.bottomNavigationAppsMenuId -> showFragment(AboutFragment())
                else -> return@setOnItemSelectedListener false
            }
            val home = item.itemId == ViewIds.bottomNavigationHomeMenuId
            serverList.visibility = if (home) android.view.View.VISIBLE else android.view.View.GONE
            // Home keeps its own height and the list takes the rest; another tab takes it all.
            findViewById<android.view.View>(ViewIds.content_fragment).layoutParams =
                android.widget.LinearLayout.LayoutParams(MATCH_PARENT, if (home) WRAP_CONTENT else 0, if (home) 0f else 1f)
            true
        }
        if (savedInstanceState == null) {
            showFragment(HomeFragment())
        }
        val filter = IntentFilter(AppConfig.BROADCAST_ACTION_ACTIVITY)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(serviceReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(serviceReceiver, filter)
        }
        ServiceController.sendCommand(this, AppConfig.MSG_REGISTER_CLIENT)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 1))
        loadInterstitial()
        if (savedInstanceState == null) {
            showStatusDialog()
        }
    }

    override fun onDestroy() {
        unregisterReceiver(serviceReceiver)
        if (AppConfig.mainActivity === this) AppConfig.mainActivity = null
        super.onDestroy()
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(ViewIds.content_fragment, fragment).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.import_qrcode -> cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
            ViewIds.sub_setting -> startActivity(Intent(this, SubSettingActivity::class.java))
            ViewIds.routing_setting -> startActivity(Intent(this, RoutingSettingActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Reads server lines: "free$:$id$:$link" from the backend's list, "-1$:$link" from the login list,
     * or a bare share link. Each readable one is stored and shown; the first becomes the selection
     * when none is selected.
     */
    fun setServerText(text: String) {
        for (line in text.lines()) {
            val parts = line.trim().split("\$:\$")
            val profile = ShareLinks.parse(parts.last()) ?: continue
            if (parts.size >= 3) {
                profile.vpn_type = if (parts[0].toBoolean()) 1 else 2
                profile.vpn_id = parts[1].toLongOrNull() ?: -1L
            } else if (parts.size == 2) {
                profile.vpn_id = parts[0].toLongOrNull() ?: -1L
            }
            PrefUtils.encodeServerConfig("", profile)
        }
        mainViewModel.reloadServerList()
        if (mainViewModel.serversCache.none { it.guid == PrefUtils.getSelectedServer() }) {
            PrefUtils.setSelectedServer(mainViewModel.serversCache.firstOrNull { it.profile.vpn_type != 2 }?.guid)
        }
        serverAdapter.notifyDataSetChanged()
        serverUpdates.postValue(true)
    }

    /** Keeps the ad units that the backend's config names. */
    fun saveConfig(config: ConfigModel?) {
        config ?: return
        if (!config.intersid.isNullOrEmpty()) AppConfig.interstitialAdUnitId = config.intersid
        if (!config.rewarded.isNullOrEmpty()) AppConfig.rewardedAdUnitId = config.rewarded
    }

    /**
     * The selected server is premium but no unlock is active: the first free server is selected instead.
     */
    fun handleUnsupportedVpnType() {
        val free = mainViewModel.serversCache.firstOrNull { it.profile.vpn_type != 2 } ?: return
        PrefUtils.setSelectedServer(free.guid)
        serverUpdates.postValue(true)
    }

    /** Asks before the connection is stopped. */
    fun disconnect() {
        val view = layoutInflater.inflate(LayoutIds.dialog_disconnect, null)
        val dialog = AlertDialog.Builder(this).setView(view).show()
        view.findViewById<TextView>(ViewIds.textViewYes).setOnClickListener(DialogClickListener(dialog, this, 0))
        view.findViewById<TextView>(ViewIds.textViewNo).setOnClickListener(DismissClickListener(dialog, 1))
    }

    /** A stop asked from the disconnect dialog does not open the after-connect screen again. */
    fun prepareDisconnect() {
        AppConfig.pendingConnect = false
    }

    fun stopVpn() {
        ServiceController.sendCommand(this, AppConfig.MSG_STOP_V2RAY)
    }

    fun setConnectedState(connected: Boolean) {
        if (!connected && mainViewModel.isRunning.value == true) stopVpn()
    }

    /** Loads the main screen's interstitial once; it is held until shown. */
    fun loadInterstitial() {
        if (!adRequested && interstitialAd == null) {
            adRequested = true
            InterstitialAd.load(this, AppConfig.interstitialAdUnitId, AdRequest.Builder().build(), AdLoadCallback(this, 1))
        }
    }

    /** Shows the held interstitial before moving on (openNext); without one, moves on at once. */
    fun showInterstitial() {
        val ad = interstitialAd
        if (ad == null) {
            openNext(this, this, 1)
            return
        }
        ad.setFullScreenContentCallback(MainAdCallback(this, this))
        ad.show(this)
    }

    /** Uses a working backend address from now on and keeps it for the next start. */
    fun applyDomain(domain: String) {
        AppConfig.baseUrl = domain
        AppConfig.apiUrl = domain + "api/"
        getSharedPreferences("key", Context.MODE_PRIVATE).edit().putString("domain", domain).apply()
    }

    /**
     * The start-up checks in one dialog: the backend, the app version, the server list.
     */
    fun showStatusDialog() {
        val view = layoutInflater.inflate(LayoutIds.dialog_layout, null)
        // The rows stay for the user to read (and to ask for the other server list); closing the
        // dialog moves on past the main interstitial.
        val dialog = AlertDialog.Builder(this).setView(view).setOnDismissListener { showInterstitial() }.show()
        val verifyIcon = view.findViewById<ImageView>(ViewIds.verifyImage)
        val verifyText = view.findViewById<TextView>(ViewIds.verifyText)
        val listIcon = view.findViewById<ImageView>(ViewIds.getVpnListImage)
        val listText = view.findViewById<TextView>(ViewIds.getVpnListText)
        val connectIcon = view.findViewById<ImageView>(ViewIds.connectServerImage)
        val connectText = view.findViewById<TextView>(ViewIds.connectServerText)
        val findIcon = view.findViewById<ImageView>(ViewIds.findServerImage)
        val findText = view.findViewById<TextView>(ViewIds.findServerText)
        lifecycleScope.launch(Dispatchers.IO) {
            StatusDialogTask(
                this@MainActivity, dialog, false, verifyIcon, verifyText, listIcon, listText,
                connectIcon, connectText, findIcon, findText
            ).run()
        }
    }

    /**
     * After the backend was reached: the version row, the sign-in, then the server list. enabled
     * closes the dialog at the end.
     */
    suspend fun loadServers(
        dialog: AlertDialog?, enabled: Boolean, verifyIcon: ImageView?, verifyText: TextView?,
        listIcon: ImageView?, listText: TextView?, connectIcon: ImageView?, connectText: TextView?
    ) {
        checkUpdates(dialog, verifyIcon, verifyText, listIcon, listText, connectIcon, connectText)
        signIn()
        try {
            val response = LoginInterface.create().getLoginVpn()
            val list = response.body()
            if (!response.isSuccessful || list == null) throw IllegalStateException("code ${response.code()}")
            c_2.S(response.headers()["date"])
            val lines = list.filter { it.vpn != "" }
                .joinToString("\n") { "${it.free}\$:\$${it.id}\$:\$" + c_2.z(it.vpn).trim() }
            withContext(Dispatchers.Main) {
                AppConfig.vpnModels = list
                if (mainViewModel.serversCache.isEmpty()) setServerText(lines)
                VpnStatusUpdater(listIcon, this@MainActivity, listText, null).invokeSuspend(Unit)
                // The row offers the other list: asked for, the login action fetches it anew.
                listText?.setOnClickListener {
                    AlertDialog.Builder(this@MainActivity).setMessage(listText.text)
                        .setPositiveButton(android.R.string.ok, ActionDialogClickListener(this@MainActivity, 0))
                        .setNegativeButton(android.R.string.cancel, CancelClickListener(0)).show()
                }
                if (PrefUtils.getSelectedServer() != null) {
                    MainPingIconCoroutine(connectIcon, this@MainActivity, connectText, null).invokeSuspend(Unit)
                } else {
                    ErrorStateCoroutine(connectIcon, this@MainActivity, connectText, null).invokeSuspend(Unit)
                }
                if (enabled) dialog?.dismiss()
            }
        } catch (e: Exception) {
            runOnUiThread(app.callbacks.DeferredTask(listIcon, this, listText, e, 0))
        }
    }

    /**
     * Signs in with the sign-in service's token (Play Integrity), which CallbackHandler kind 0 posts
     * with the network's asn; the app's news topic is subscribed first.
     */
    fun signIn() {
        val nonce = Base64.encodeToString(UUID.randomUUID().toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        IntegrityManagerFactory.create(this)
            .requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(nonce).build())
            .addOnSuccessListener {
                CallbackHandler(Callable { MyFirebaseMessagingService.subscribeTopic(AppConfig.APP_TAG) }, 0, this)
                    .invoke(it)
            }
    }

    /**
     * Fetches the latest version: its row is marked, and the update dialog shows when a newer
     * version than this build (6) is out.
     */
    suspend fun checkUpdates(
        dialog: AlertDialog?, verifyIcon: ImageView?, verifyText: TextView?, listIcon: ImageView?,
        listText: TextView?, connectIcon: ImageView?, connectText: TextView?
    ) {
        try {
            val response = LoginInterface.create().getVersion()
            val model = response.body()
            withContext(Dispatchers.Main) {
                if (response.isSuccessful && model != null) {
                    MainPingIconCoroutine(verifyIcon, this@MainActivity, verifyText, null).invokeSuspend(Unit)
                    if (model.lastVersion > 6) UpdateDialogShower(this@MainActivity, model, null).invokeSuspend(Unit)
                } else {
                    ErrorStateCoroutine(verifyIcon, this@MainActivity, verifyText, null).invokeSuspend(Unit)
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ErrorStateCoroutine(verifyIcon, this@MainActivity, verifyText, null).invokeSuspend(Unit)
            }
        }
    }

    companion object {
        /**
         * Moves on to the Home tab after the main interstitial: code 1 after it closed or failed (or
         * when none was held), 15 after a click, which the close then follows.
         */
        @JvmStatic
        fun openNext(activity: MainActivity, next: MainActivity, code: Int) {
            if (code == 1 && next.binding.navigationMenu.selectedItemId != ViewIds.bottomNavigationHomeMenuId) {
                next.binding.navigationMenu.selectedItemId = ViewIds.bottomNavigationHomeMenuId
            }
        }

        /**
         * The stored backend did not answer: tries each address of the published list (hidden as the
         * stored domain is) and keeps the first that answers; 2 when none does.
         */
        @JvmStatic
        fun findWorkingDomain(activity: MainActivity) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val domains = try {
                    GithubInterface.create().download().body().orEmpty().lines()
                } catch (e: Exception) {
                    emptyList()
                }
                for (line in domains) {
                    val domain = FooTools.method33(line).trim()
                    if (domain.isEmpty()) continue
                    val previous = AppConfig.apiUrl
                    AppConfig.apiUrl = domain + "api/"
                    if (try { DomainCheckTask(2).run() } catch (e: Exception) { false }) {
                        withContext(Dispatchers.Main) { activity.applyDomain(domain) }
                        activity.connectionState.postValue(1)
                        return@launch
                    }
                    AppConfig.apiUrl = previous
                }
                activity.connectionState.postValue(2)
            }
        }
    }
}
