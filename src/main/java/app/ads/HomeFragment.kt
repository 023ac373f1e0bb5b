/*
 * Runs the home tab of the VPN client. It inflates the tab layout, checks that its required views
 * exist, and wires the connect button, status text, server picker and speed button to handlers on
 * itself and on the host MainActivity. A connection goes through handleConnectClick or
 * startConnection, which either disconnects, asks for VPN consent through vpnPermissionLauncher,
 * or calls startService to launch V2RayServiceManager. The selected server is read from PrefUtils
 * and matched by guid against the view model's serversCache when the view is created and again on
 * each resume. Results and LiveData updates go to RewardCallback, MainFragmentCallback and
 * ObserverDelegate instances, each chosen by an integer mode.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.c_2
import com.google.android.gms.ads.rewarded.RewardedAd
import com.belvetec.ang.admob.TemplateView
import com.belvetec.ang.api.IPInterface
import com.belvetec.ang.api.LoginInterface
import com.belvetec.ang.service.V2RayServiceManager
import com.belvetec.ang.ui.MainActivity

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import prefs.PrefUtils
import config.AppConfig
import app.resources.DrawableIds
import app.resources.LayoutIds
import com.belvetec.ang.R
import com.belvetec.ang.ui.ServerListActivity
import app.resources.ViewIds

/**
 * The host must be a MainActivity, because nearly every method casts activity to it; any other
 * host, or a detached fragment, makes that cast throw.
 */
class HomeFragment: Fragment()  {


    /**
     * Bound in onViewCreated and null until then, which is why the resume code reaches it through
     * safe calls.
     */
    @JvmField
    var connectButton: ImageButton? = null
    var statTextView: TextView? = null
    /**
     * Tapping it calls startConnection, and onResume sets it to the connected string when the
     * activity reports a live connection.
     */
    var statusTextView: TextView? = null
    /**
     * Shows the selected server's remarks, or a loading label while serversCache is empty;
     * serverView uses it with !!, so it must be bound before updateServerView runs.
     */
    var selectServerButton: AppCompatButton? = null


    var connected: Boolean = false

    /** Set while a rewarded ad loads; AdLoadCallback clears it. */
    @JvmField
    var adLoading: Boolean = false

    @JvmField
    var rewardedAd: RewardedAd? = null
    var adTemplateView: TemplateView? = null


    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches CREATED. Only RESULT_OK starts the service; a refused VPN
     * consent shows the connect button off again (RewardCallback mode 0).
     */
    val vpnPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RewardCallback(this, 0) as ActivityResultCallback<ActivityResult>)

    /**
     * Opens the after-connect screen; its result goes to RewardCallback mode 1.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RewardCallback(this, 1) as ActivityResultCallback<ActivityResult>)



    /**
     * Inflates without attaching to container, then looks up each view by id. Every view except
     * adMobView is required, and a missing one is reported by name in a NullPointerException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(LayoutIds.fragment_tab_home, container, false)
        
        val adMobView = ViewBindings.findChildViewById<View>(rootView, ViewIds.adMobView) as RelativeLayout?
        val connectBtn = ViewBindings.findChildViewById<View>(rootView, ViewIds.connectBtn) as ImageButton?
        val holderMain = ViewBindings.findChildViewById<View>(rootView, ViewIds.holder_main) as LinearLayout?
        val increaseSpeed = ViewBindings.findChildViewById<View>(rootView, ViewIds.increaseSpeed) as ImageButton?
        val myTemplate = ViewBindings.findChildViewById<View>(rootView, ViewIds.my_template) as TemplateView?
        val selectServer = ViewBindings.findChildViewById<View>(rootView, ViewIds.select_server) as TextView?
        val selectServer1 = ViewBindings.findChildViewById<View>(rootView, ViewIds.selectServer) as AppCompatButton?
        val selectServerLinear = ViewBindings.findChildViewById<View>(rootView, ViewIds.selectServerLinear) as LinearLayout?
        val test = ViewBindings.findChildViewById<View>(rootView, ViewIds.test) as ConstraintLayout?
        val textStat = ViewBindings.findChildViewById<View>(rootView, ViewIds.textStat) as TextView?
        val textStatus = ViewBindings.findChildViewById<View>(rootView, ViewIds.textStatus) as TextView?
        
        if (connectBtn == null || increaseSpeed == null || myTemplate == null || selectServer == null || selectServer1 == null || selectServerLinear == null || test == null || textStat == null || textStatus == null) {
            // Picks the first null view in the same order as the check above, so only one id is
            // named even when several views are absent.
            val errorResId = when {
                connectBtn == null -> ViewIds.connectBtn
                increaseSpeed == null -> ViewIds.increaseSpeed
                myTemplate == null -> ViewIds.my_template
                selectServer == null -> ViewIds.select_server
                selectServer1 == null -> ViewIds.selectServer
                selectServerLinear == null -> ViewIds.selectServerLinear
                test == null -> ViewIds.test
                textStat == null -> ViewIds.textStat
                else -> ViewIds.textStatus
            }
            // getResourceName turns the int id into its "package:type/name" form, which makes the
            // message readable.
            val missingId = rootView.resources.getResourceName(errorResId)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        
        // The layout root must be a RelativeLayout, or this cast throws.
        return rootView as RelativeLayout
    }

    /**
     * Refreshes the server button first, then only handles the connected case: it switches the
     * icon to power_stop and the status text to the connected string; a disconnected state leaves
     * both as they were. IP info is fetched again either way.
     */
    override fun onResume() {
        super.onResume()

        updateServerView()
        if ((activity as MainActivity).connectionState().connected) {
            connectButton?.setImageResource(
               DrawableIds.power_stop
            )
            statusTextView?.text = getString(R.string.connection_connected)

        }

        fetchIpInfo()
    }

    /**
     * Starts the ad load through MainFragmentCallback mode 0 and fetches IP info. Any Exception is
     * logged under "Background Error" and any Error is dropped, so neither escapes this block.
     */
    override fun onStart() {
        super.onStart()

        // Returns early when the fragment is no longer attached, because requireContext below
        // would throw.
        if(!isAdded) return

        try {
            val loadAd: (Context) -> Unit = { MainFragmentCallback(this, 0).invoke(it) }
            if (isAdded && context != null) {
                loadAd(requireContext())
            }
            fetchIpInfo()
        }
        catch (e: Exception) {
            e.localizedMessage?.let { Log.e("Background Error",it) }
        }
        catch (err: Error) {
        }
    }

    /**
     * Binds fields and click listeners, then observes isRunning, serverUpdates and
     * updateTestResultAction with viewLifecycleOwner, so those observers stop when the view is
     * destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adTemplateView = view.findViewById<TemplateView>(ViewIds.my_template)



        statusTextView = view.findViewById(ViewIds.textStatus)
        statusTextView!!.setOnClickListener {
            startConnection()
        }

        statTextView = view.findViewById(ViewIds.textStat)

        connectButton = view.findViewById(ViewIds.connectBtn)
        selectServerButton = view.findViewById(ViewIds.selectServer)
        selectServerButton?.setOnClickListener {
            // The extra "keyBack" and request code 9 go to the server list.
            startActivityForResult(Intent(requireActivity(), ServerListActivity::class.java).apply {
                putExtra("keyBack", true)
            }, 9)
        }

        // Feeds RESULT_OK with the extra result=true straight into RewardCallback mode 1, the same
        // handler activityLauncher uses, without opening any screen.
        view.findViewById<ImageButton>(ViewIds.increaseSpeed).setOnClickListener {
            if (it.id == ViewIds.increaseSpeed) {
                RewardCallback(this, 1).onActivityResult(ActivityResult(Activity.RESULT_OK, Intent().putExtra("result", true)))
            }
        }

        // The connect button and the test view share MainFragmentClickListener, with modes 3 and
        // 0.
        connectButton?.setOnClickListener(MainFragmentClickListener(this, 3))
        view.findViewById<View>(ViewIds.test).setOnClickListener(MainFragmentClickListener(this, 0))

        (activity as MainActivity).mainViewModel.isRunning.observe(viewLifecycleOwner, ObserverDelegate(0, MainFragmentCallback(this, 1)))

        // With an empty cache the button shows a loading label on ripple_off. Otherwise the server
        // list is reloaded and the button shows the remarks of the cached server whose guid equals
        // the stored selection.
        if ((activity as MainActivity).mainViewModel.serversCache.isEmpty()) {
            selectServerButton!!.text = "Loading.."
            selectServerButton!!.background =
                ContextCompat.getDrawable(requireActivity(), DrawableIds.ripple_off)
        } else {
            (activity as MainActivity).mainViewModel.reloadServerList()
            val serverGuid = PrefUtils.getSelectedServer()
            val guidServer =
                (activity as MainActivity).mainViewModel.serversCache.firstOrNull { it.guid == serverGuid }
            guidServer?.let {

                // For vpn_type 2, handleUnsupportedVpnType runs whenever c_2.I returns false for
                // this context; the remarks are shown in both cases.
                if (guidServer.profile.vpn_type == 2) {
                    if (!c_2.I(requireContext())) {
                        (activity as MainActivity).handleUnsupportedVpnType()
                    }
                }
                selectServerButton!!.text = guidServer.profile.remarks
            }
            selectServerButton!!.background =
                ContextCompat.getDrawable(requireActivity(), DrawableIds.ripple)
        }

        (activity as MainActivity).serverUpdates.observe(viewLifecycleOwner, ObserverDelegate(0, MainFragmentCallback(this, 2)))

        (activity as MainActivity).mainViewModel.updateTestResultAction.observe(viewLifecycleOwner, ObserverDelegate(0, MainFragmentCallback(this, 3)))
        // Only this first fetch after the view exists passes true for updateConfigId; the fetches
        // in onStart and onResume use the default false.
        fetchIpInfo(true)
    }

    /**
     * When the service is not running and serversCache is empty, it shows the task_complete toast
     * and runs connectVpn with a new LoginInterface. With servers cached it defers to
     * startConnection, and while running it disconnects.
     */
    fun handleConnectClick() {
        // A null isRunning value counts as stopped, since the test is != true.
        if ((activity as MainActivity).mainViewModel.isRunning.value != true) {
            val serverGuid = PrefUtils.getSelectedServer()
            val guidServer =
                (activity as MainActivity).mainViewModel.serversCache.firstOrNull { it.guid == serverGuid }

            if ((activity as MainActivity).mainViewModel.serversCache.isEmpty()) {
                val toast = Toast.makeText(
                    requireContext(), R.string.task_complete,
                    Toast.LENGTH_LONG
                )
                toast.show()

                val loginApi = LoginInterface.create()
                // lifecycleScope cancels connectVpn if the fragment is destroyed before it
                // finishes.
                lifecycleScope.launch {
                    connectVpn(loginApi, this@HomeFragment)
                }
            } else {
                startConnection()
            }
        } else (activity as MainActivity).disconnect()
    }


    /**
     * Toggles the connection: it disconnects when isRunning is true, otherwise it starts, asking
     * for VPN consent first when needed.
     */
    fun startConnection() {
        if ((activity as MainActivity).mainViewModel.isRunning.value == true) {
            (activity as MainActivity).disconnect()
        } else {
            // An unset pref_mode counts as "VPN"; any other stored mode starts the service with no
            // consent step.
            if ((PrefUtils.getString("pref_mode")
                    ?: "VPN") == "VPN"
            ) {
                // prepare returns null once consent is already granted, so the service starts at
                // once; otherwise the consent screen opens and its result reaches RewardCallback
                // mode 0.
                val intent = VpnService.prepare(context)
                if (intent == null) {
                    startService()
                } else {
                    vpnPermissionLauncher.launch(intent)
                }
            } else {
                startService()
            }
        }
    }

    /**
     * Discards any Exception or Error from serverView, so an unbound button or a detached activity
     * during resume does not crash the fragment.
     */
    fun updateServerView() {
        try {
            serverView()
        }
        catch (err: Error){

        }
        catch (err: Exception){

        }
    }

    /**
     * Unlike the text, the ripple background is set whenever the cache is non-empty, even when no
     * cached server matches the stored guid.
     */
    private fun serverView() {
        if ((activity as MainActivity).mainViewModel.serversCache.isEmpty()) {
            selectServerButton!!.text = "Loading..."
            selectServerButton!!.background =
                ContextCompat.getDrawable(requireActivity(), DrawableIds.ripple_off)
        } else {
            (activity as MainActivity).mainViewModel.reloadServerList()
            val serverGuid = PrefUtils.getSelectedServer()
            val guidServer =
                (activity as MainActivity).mainViewModel.serversCache.firstOrNull { it.guid == serverGuid }
            guidServer?.let {

                if (guidServer.profile.vpn_type == 2) {
                    if (!c_2.I(requireContext())) {
                        (activity as MainActivity).handleUnsupportedVpnType()
                    }
                }
                selectServerButton!!.text = guidServer.profile.remarks
            }
            selectServerButton!!.background =
                ContextCompat.getDrawable(requireActivity(), DrawableIds.ripple)
        }
    }


    /**
     * Builds a new IPInterface on each call and passes it, this fragment and the flag to
     * loadIpInfo. The catch covers only building the client and launching; failures inside the
     * coroutine are not caught here.
     */
    fun fetchIpInfo(updateConfigId: Boolean = false) {
        try {
            val ipApi = IPInterface.create()
            lifecycleScope.launch {
                loadIpInfo(ipApi, this@HomeFragment, updateConfigId)
            }
        }
        catch (e: Exception){

        }
    }

    /**
     * Nothing starts without a stored server guid, whether it is null or empty. pendingConnect is
     * set before the start call.
     */
    fun startService() {
        val selectedServer = PrefUtils.getSelectedServer()
        if (!selectedServer.isNullOrEmpty()) {
            AppConfig.pendingConnect = true
            V2RayServiceManager.startV2Ray(requireContext())
        }
    }

    /**
     * Returns the fixed label "home" in place of the default class-and-hash string.
     */
    override fun toString(): String {
        return "home"
    }
}
