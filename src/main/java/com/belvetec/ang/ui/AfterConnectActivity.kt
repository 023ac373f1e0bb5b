package com.belvetec.ang.ui

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.j0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import app.callbacks.AdInitCallback
import app.callbacks.AdLoadCallback
import app.callbacks.BackPressCallback
import app.callbacks.ConnectStatusCoroutine
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import compat.ReceiverCompat
import config.AppConfig
import coroutines.CoroutineBuilders
import coroutines.DispatchersHolder
import pl.droidsonroids.gif.GifImageView
import service.ServiceController
import views.ViewBinder

class AfterConnectActivity : BaseActivity() {

    var adRequested = false
    var interstitialAd : InterstitialAd?= null
    var canShowAds: Boolean = true

    var finishing = false

    var wasStarted = false

    var pingText : TextView? = null
    var progressBar : TextRoundCornerProgressBar? = null

    val statusReceiver = j0_2(8, this)

    /**
     * Registers the status receiver on the application context before any view work; onResume
     * registers it again after onStop has removed it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter("org.example.vpn.action.activity")
        ReceiverCompat.registerReceiver(this.getApplicationContext(), this.statusReceiver, intentFilter, if (Build.VERSION.SDK_INT < 33) 4 else 2)
        val view = getLayoutInflater().inflate(LayoutIds.activity_connect, null, false)
        val root = view as DrawerLayout
        ViewBinder.findChildViewById(view, ViewIds.holder_main) as LinearLayout?
        // Required child views; the first one missing aborts with its resource name
        val missingId = when {
            (ViewBinder.findChildViewById(view, ViewIds.layout_test) as LinearLayout?) == null -> ViewIds.layout_test
            (ViewBinder.findChildViewById(view, ViewIds.loadingGif) as GifImageView?) == null -> ViewIds.loadingGif
            (ViewBinder.findChildViewById(view, ViewIds.main_content) as CoordinatorLayout?) == null -> ViewIds.main_content
            (ViewBinder.findChildViewById(view, ViewIds.ping) as TextView?) == null -> ViewIds.ping
            (ViewBinder.findChildViewById(view, ViewIds.progress_bar) as TextRoundCornerProgressBar?) == null -> ViewIds.progress_bar
            (ViewBinder.findChildViewById(view, ViewIds.tv_test_state) as TextView?) == null -> ViewIds.tv_test_state
            (ViewBinder.findChildViewById(view, ViewIds.tv_test_state2) as TextView?) == null -> ViewIds.tv_test_state2
            else -> null
        }
        // Aborts with the resource name of the first required child view the inflated layout
        // lacks, before it is set as content.
        if (missingId != null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(root)
        this.pingText = root.findViewById<TextView>(ViewIds.ping)
        this.progressBar = root.findViewById<TextRoundCornerProgressBar>(ViewIds.progress_bar)
        this.setTitle(this.getString(StringIds.title_logcat))
        MobileAds.initialize(this, AdInitCallback())
        // Requests at most one interstitial per activity instance, and none once an ad is already
        // held.
        if (!this.adRequested && this.interstitialAd == null) {
            this.adRequested = true
            InterstitialAd.load(
                this, AppConfig.interstitialAdUnitId!!, AdRequest.Builder().build(),
                AdLoadCallback(this, 0)
            )
        }
        ServiceController.reportState(this.application, 6)
        CoroutineBuilders.launch(
            CoroutineBuilders.scopeOf(DispatchersHolder.dispatcher),
            null,
            null,
            ConnectStatusCoroutine(this, null),
            3
        )
        getSupportActionBar()?.m(true)
        getOnBackPressedDispatcher().addCallback(this, BackPressCallback(this, 0))
    }

    /**
     * Returns RESULT_OK (-1) in every case and carries the outcome only in the "result" boolean
     * extra.
     */
    fun finishWithResult(result: Boolean) {
        val intent = Intent()
        intent.putExtra("result", result)
        this.setResult(-1, intent)
        this.finish()
    }

    public override fun onPause() {
        super.onPause()
        // Skips the paused flag and the state report when the finishing flag is set.
        if (!this.finishing) {
            AppConfig.activityPaused = true
            ServiceController.reportState(this, 4)
        }
    }

    public override fun onResume() {
        super.onResume()
        // Registration failures are ignored so that resuming never crashes.
        try {
            val intentFilter = IntentFilter("org.example.vpn.action.activity")
            ReceiverCompat.registerReceiver(
                this.getApplicationContext(),
                this.statusReceiver,
                intentFilter,
                if (Build.VERSION.SDK_INT < 33) 4 else 2
            )
        } catch (unused: Exception) {
        }
    }

    public override fun onStop() {
        super.onStop()
        // Unregister failures are ignored, for example when the receiver is not currently
        // registered.
        try {
            unregisterReceiver(this.statusReceiver)
        } catch (unused: Exception) {
        }
    }

    companion object {
        val _STATE_DEFAULT: Int = 0
    }
}
