/*
 * Builds a server picker: it checks that the inflated layout holds every required view, then fills
 * a list of ServersCacheType rows from the main activity's server cache and shows them through
 * ServerListAdapter. Rows form two sections, each opened by a header row with no server. Servers
 * whose profile vpn_type is 2 come first and all others follow, with codes 0 to 3 marking the
 * header and item rows of each section. serverReceiver is registered in onCreate and unregistered
 * in onDestroy. Nothing is listed when AppConfig.mainActivity is null.
 */
package com.belvetec.ang.ui

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.ServiceReportReceiver
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.dto.ServersCacheType
import config.AppConfig
import app.serverlist.ServerListAdapter
import androidx.viewbinding.ViewBindings

class ServerListActivity : BaseActivity() {
    /**
     * These views and lists start null and are assigned in onCreate.
     */
    var serverRecycler: RecyclerView? = null
    var serverAdapter: ServerListAdapter? = null
    var serverList: ArrayList<ServersCacheType>? = null
    var loadingImage: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so its root becomes the content view as a whole below.
        val view = layoutInflater.inflate(R.layout.activity_server, null, false)
        // Every one of these views has to be present in the inflated layout
        val missingId = when {
            (ViewBindings.findChildViewById<View>(view, R.id.back) as ImageView?) == null -> R.id.back
            (ViewBindings.findChildViewById<View>(view, R.id.frameServerLight) as FrameLayout?) == null -> R.id.frameServerLight
            (ViewBindings.findChildViewById<View>(view, R.id.frameStackgroup) as FrameLayout?) == null -> R.id.frameStackgroup
            (ViewBindings.findChildViewById<View>(view, R.id.imageGroup) as ImageView?) == null -> R.id.imageGroup
            (ViewBindings.findChildViewById<View>(view, R.id.linearColumnarrowleft) as LinearLayout?) == null -> R.id.linearColumnarrowleft
            (ViewBindings.findChildViewById<View>(view, R.id.linearRowarrowleft) as ConstraintLayout?) == null -> R.id.linearRowarrowleft
            (ViewBindings.findChildViewById<View>(view, R.id.loading) as ImageView?) == null -> R.id.loading
            (ViewBindings.findChildViewById<View>(view, R.id.nodata) as TextView?) == null -> R.id.nodata
            (ViewBindings.findChildViewById<View>(view, R.id.recycler) as RecyclerView?) == null -> R.id.recycler
            (ViewBindings.findChildViewById<View>(view, R.id.toolbarToolbar) as Toolbar?) == null -> R.id.toolbarToolbar
            (ViewBindings.findChildViewById<View>(view, R.id.txtSelectServer) as TextView?) == null -> R.id.txtSelectServer
            else -> null
        }
        // Only the first missing ID, in the order checked, is reported by its resource name, and
        // onCreate stops before any content is set.
        if (missingId != null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val root = view as ConstraintLayout
        setContentView(root)

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. serverReceiver is
        // already built here because property initialisers run at construction, before onCreate.
        registerReceiver(
            serverReceiver, IntentFilter(AppConfig.BROADCAST_ACTION_ACTIVITY),
            Context.RECEIVER_NOT_EXPORTED
        )

                serverRecycler = findViewById(R.id.recycler)
                loadingImage = findViewById(R.id.loading)
                                val nodata = findViewById<TextView>(R.id.nodata)
                val back = findViewById<ImageView>(R.id.back)!!
                back.setOnClickListener {
                    finish()
                }

                // The loading image stays visible until the posted task below hides it.
                serverRecycler!!.visibility = RecyclerView.VISIBLE
                loadingImage!!.visibility = RecyclerView.VISIBLE

                                                val layoutManager = LinearLayoutManager(this)
                                                serverRecycler!!.layoutManager = layoutManager

                // The adapter is given this list instance before any rows are added to it.
                serverList = ArrayList()
                val mainActivity = AppConfig.mainActivity
                if(mainActivity!=null) {
                    serverAdapter = ServerListAdapter(mainActivity,this, serverList!!)

                    try {
                        if (serverList==null)serverList = ArrayList()
                        if (AppConfig.mainActivity!=null) {
                            serverList!!.clear()
                            // Example: cache entries A (vpn_type 2), B (vpn_type 1) and C
                            // (vpn_type 2) give the rows header 0, A 1, C 1, header 2, B 3, and
                            // filter keeps the cache order within each section.
                            serverList!!.add(ServersCacheType(null, 0))
                            serverList!!.addAll(AppConfig.mainActivity!!.mainViewModel.serversCache.filter { it.profile.vpn_type == 2 }.map { ServersCacheType(it,1) }.toList())

                            serverList!!.add(ServersCacheType(null, 2))
                            serverList!!.addAll(AppConfig.mainActivity!!.mainViewModel.serversCache.filter { it.profile.vpn_type != 2 }.map { ServersCacheType(it,3) }.toList())

                            // Posting to the main looper defers the visibility change until after
                            // onCreate has returned.
                            Handler(Looper.getMainLooper()).post {
                                // The rows are set: the loading image goes, and nodata shows when
                                // no server is stored.
                                loadingImage!!.visibility = View.GONE
                                // Header rows carry a null server, so only real entries count.
                                // With an empty cache the list holds just the two headers, and
                                // nodata shows.
                                nodata.visibility = if (serverList!!.any { it.server != null }) View.GONE else View.VISIBLE
                            }

                        }
                    } catch (e: Exception) {

                    }

                }

                // Set only after filling. When mainActivity was null, serverAdapter is still null
                // here, and the list shows nothing.
                serverRecycler!!.adapter = serverAdapter
    }

    /**
     * Built at construction with the arguments 9 and this activity.
     */
    val serverReceiver = ServiceReportReceiver(9, this)

    /**
     * Unregistered before super.onDestroy, pairing with the registration in onCreate.
     */
    override fun onDestroy() {
        unregisterReceiver(serverReceiver)
        super.onDestroy()
    }

}
