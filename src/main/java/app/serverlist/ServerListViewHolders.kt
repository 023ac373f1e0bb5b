package app.serverlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

/**
 * A server row (server_list_view): country, remarks, flag and delay; [layout] takes the tap.
 */
class ServerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val countryView: TextView = view.findViewById(ViewIds.countryTv)
    val remarksView: TextView = view.findViewById(ViewIds.tv_server_name)
    val flagView: ImageView = view.findViewById(ViewIds.iv_server_image)
    val delayView: TextView = view.findViewById(ViewIds.tv_server_ping)
    val layout: View = view.findViewById(ViewIds.item_bg)
}

/**
 * The unlock header (ads_server_title_view); onCreateViewHolder sets its views.
 */
class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var serverItemLayout: View
    lateinit var lockDescription: TextView
    lateinit var lockIcon: ImageView
}

/**
 * The free servers' title (free_server_title_view).
 */
class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view)
