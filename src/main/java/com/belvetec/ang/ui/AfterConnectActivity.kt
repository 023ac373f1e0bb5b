/*
 * Runs the screen shown after a connection. onCreate inflates a drawer layout, aborts if a
 * required child view is missing, and caches the ping text and progress bar. It then starts Mobile
 * Ads and issues at most one interstitial load, asks the service to measure delay, and launches a
 * ConnectStatusCoroutine that is given this activity. The status receiver is registered in
 * onCreate and again in onRestart, and it is removed in onStop, so it is registered only between
 * start and stop. The JvmField flags are plain mutable state: adRequested and interstitialAd gate
 * the ad load, and finishing gates onPause.
 */
package com.belvetec.ang.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.ServiceReportReceiver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.callbacks.AdInitCallback
import app.callbacks.AdLoadCallback
import app.callbacks.BackPressCallback
import app.callbacks.ConnectStatusCoroutine
import app.resources.LayoutIds
import com.belvetec.ang.R
import app.resources.ViewIds
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.droidsonroids.gif.GifImageView
import service.ServiceController

class AfterConnectActivity : BaseActivity() {

    /**
     * Set once the interstitial load has been issued; onCreate loads only while this is false and
     * interstitialAd is still null.
     */
    @JvmField
    var adRequested = false
    @JvmField
    var interstitialAd : InterstitialAd?= null
    @JvmField
    var canShowAds: Boolean = true

    /**
     * When true, onPause neither marks the app paused nor sends the stop command.
     */
    @JvmField
    var finishing = false

    @JvmField
    var wasStarted = false

    /**
     * Null until onCreate has passed the view checks and called setContentView.
     */
    var pingText : TextView? = null
    @JvmField
    var progressBar : TextRoundCornerProgressBar? = null

    /**
     * One instance for the activity's life, so each onStop/onRestart pair unregisters and
     * re-registers the same object.
     */
    val statusReceiver = ServiceReportReceiver(8, this)

    /**
     * Registers the status receiver on this activity before any view work; onRestart registers it
     * again after onStop has removed it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter("org.example.vpn.action.activity")
        this.registerReceiver(this.statusReceiver, intentFilter, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) Context.RECEIVER_NOT_EXPORTED else Context.RECEIVER_EXPORTED)
        // Inflated with no parent, so the root must itself be a DrawerLayout or the cast below
        // throws ClassCastException.
        val view = getLayoutInflater().inflate(LayoutIds.activity_connect, null, false)
        val root = view as DrawerLayout
        ViewBindings.findChildViewById<View>(view, ViewIds.holder_main) as LinearLayout?
        // Required child views; the first one missing aborts with its resource name
        val missingId = when {
            (ViewBindings.findChildViewById<View>(view, ViewIds.layout_test) as LinearLayout?) == null -> ViewIds.layout_test
            (ViewBindings.findChildViewById<View>(view, ViewIds.loadingGif) as GifImageView?) == null -> ViewIds.loadingGif
            (ViewBindings.findChildViewById<View>(view, ViewIds.main_content) as CoordinatorLayout?) == null -> ViewIds.main_content
            (ViewBindings.findChildViewById<View>(view, ViewIds.ping) as TextView?) == null -> ViewIds.ping
            (ViewBindings.findChildViewById<View>(view, ViewIds.progress_bar) as TextRoundCornerProgressBar?) == null -> ViewIds.progress_bar
            (ViewBindings.findChildViewById<View>(view, ViewIds.tv_test_state) as TextView?) == null -> ViewIds.tv_test_state
            (ViewBindings.findChildViewById<View>(view, ViewIds.tv_test_state2) as TextView?) == null -> ViewIds.tv_test_state2
            else -> null
        }
        if (missingId != null) {
            // getResourceName turns the integer id into its package:type/entry name for the
            // message, and the throw happens before any content view is set.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(root)
        // Looked up again from root; the checks above guarantee that both views exist, so these
        // fields are non-null from here on.
        this.pingText = root.findViewById<TextView>(ViewIds.ping)
        this.progressBar = root.findViewById<TextRoundCornerProgressBar>(ViewIds.progress_bar)
        this.setTitle(this.getString(R.string.title_logcat))
        MobileAds.initialize(this, AdInitCallback())
        // A fresh instance starts with false and null, so one load is issued per creation; the
        // unit id is force-unwrapped, so a null id throws NullPointerException.
        if (!this.adRequested && this.interstitialAd == null) {
            this.adRequested = true
            InterstitialAd.load(
                this, AppConfig.interstitialAdUnitId!!, AdRequest.Builder().build(),
                AdLoadCallback(this, 0)
            )
        }
        ServiceController.sendCommand(this.application, AppConfig.MSG_MEASURE_DELAY)
        // Runs on Dispatchers.Default inside lifecycleScope, so it is off the main thread and is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            ConnectStatusCoroutine(this@AfterConnectActivity, null).invoke(this)
        }
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        // Added with this activity as lifecycle owner, so the callback is active only while the
        // activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, BackPressCallback(this, 0))
    }

    /**
     * The result code is RESULT_OK for both values, so a caller must read the boolean "result"
     * extra to tell true from false.
     */
    fun finishWithResult(result: Boolean) {
        val intent = Intent()
        intent.putExtra("result", result)
        this.setResult(RESULT_OK, intent)
        this.finish()
    }

    public override fun onPause() {
        super.onPause()
        // Skips the paused flag and the stop command when the finishing flag is set.
        if (!this.finishing) {
            AppConfig.activityPaused = true
            ServiceController.sendCommand(this, AppConfig.MSG_STOP_V2RAY)
        }
    }

    public override fun onRestart() {
        super.onRestart()
        // Registration failures are ignored so that restarting never crashes.
        try {
            val intentFilter = IntentFilter("org.example.vpn.action.activity")
            this.registerReceiver(
                this.statusReceiver,
                intentFilter,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) Context.RECEIVER_NOT_EXPORTED else Context.RECEIVER_EXPORTED
            )
        } catch (e: Exception) {
        }
    }

    public override fun onStop() {
        super.onStop()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is swallowed here.
        try {
            unregisterReceiver(this.statusReceiver)
        } catch (e: Exception) {
        }
    }
}
