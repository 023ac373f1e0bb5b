package com.belvetec.ang.ui

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.j0_2
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.dto.ServersCacheType
import compat.ColorCompat
import config.AppConfig
import app.serverlist.ServerListAdapter
import mf.l_2
import viewbinding.ViewBinder

class ServerListActivity : BaseActivity() {
    var serverRecycler: RecyclerView? = null
    var serverAdapter: ServerListAdapter? = null
    var serverList: ArrayList<ServersCacheType>? = null
    var loadingImage: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_server, null, false)
        // Every one of these views has to be present in the inflated layout
        val missingId = when {
            (ViewBinder.findChildViewById(view, R.id.back) as ImageView?) == null -> R.id.back
            (ViewBinder.findChildViewById(view, R.id.frameServerLight) as FrameLayout?) == null -> R.id.frameServerLight
            (ViewBinder.findChildViewById(view, R.id.frameStackgroup) as FrameLayout?) == null -> R.id.frameStackgroup
            (ViewBinder.findChildViewById(view, R.id.imageGroup) as ImageView?) == null -> R.id.imageGroup
            (ViewBinder.findChildViewById(view, R.id.linearColumnarrowleft) as LinearLayout?) == null -> R.id.linearColumnarrowleft
            (ViewBinder.findChildViewById(view, R.id.linearRowarrowleft) as ConstraintLayout?) == null -> R.id.linearRowarrowleft
            (ViewBinder.findChildViewById(view, R.id.loading) as ImageView?) == null -> R.id.loading
            (ViewBinder.findChildViewById(view, R.id.nodata) as TextView?) == null -> R.id.nodata
            (ViewBinder.findChildViewById(view, R.id.recycler) as RecyclerView?) == null -> R.id.recycler
            (ViewBinder.findChildViewById(view, R.id.toolbarToolbar) as Toolbar?) == null -> R.id.toolbarToolbar
            (ViewBinder.findChildViewById(view, R.id.txtSelectServer) as TextView?) == null -> R.id.txtSelectServer
            else -> null
        }
        // Fails during creation and names the missing view, e.g. the resource name of R.id.nodata.
        // This is why the later non-null lookups can use !!.
        if (missingId != null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root of activity_server has to be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        setContentView(root)

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ColorCompat.registerReceiver(
            applicationContext,
            serverReceiver, IntentFilter("org.sinisoftware.vpn.action.activity"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

                serverRecycler = findViewById(R.id.recycler)
                loadingImage = findViewById(R.id.loading)
                                val nodata = findViewById<TextView>(R.id.nodata)
                val back = findViewById<ImageView>(R.id.back)!!
                back.setOnClickListener {
                    finish()
                }

                serverRecycler!!.visibility = RecyclerView.VISIBLE
                loadingImage!!.visibility = RecyclerView.VISIBLE

                                                var layoutManager = LinearLayoutManager(this)
                                                serverRecycler!!.layoutManager = layoutManager

                                layoutManager = LinearLayoutManager(this)

                // Rows follow a fixed layout. A header with type 0 comes first, then servers with
                // vpn_type 2 as type 1. After that comes a header with type 2, then all other
                // servers as type 3. For example, two type-2 servers and three others give 7 rows.
                serverList = ArrayList()
                val mainActivity = AppConfig.mainActivity
                // Without a main activity no adapter is created, so serverAdapter stays null when
                // it is set on the recycler.
                if(mainActivity!=null) {
                    serverAdapter = ServerListAdapter(mainActivity,this, serverList!!)

                    try {
                        if (serverList==null)serverList = ArrayList()
                        if (AppConfig.mainActivity!=null) {
                            // Clearing before filling means a rebuild never duplicates rows.
                            serverList!!.clear()
                            serverList!!.add(ServersCacheType(null, 0))
                            serverList!!.addAll(l_2.P0(AppConfig.mainActivity!!.getServerData().serversCache.filter { it.profile.vpn_type == 2 }.map { ServersCacheType(it,1) }))

                            serverList!!.add(ServersCacheType(null, 2))
                            serverList!!.addAll(l_2.P0(AppConfig.mainActivity!!.getServerData().serversCache.filter { it.profile.vpn_type != 2 }.map { ServersCacheType(it,3) }))

                            Handler(Looper.getMainLooper()).post {
                            }

                        }
                    } catch (e: Exception) {

                    }

                }

                serverRecycler!!.adapter = serverAdapter
    }

    /**
     * Property initializers run at construction, so this receiver already exists when onCreate
     * registers it, even though it is declared further down.
     */
    val serverReceiver = j0_2(9, this)

}
