/*
 * Feeds a RecyclerView with server rows, title rows and a rewarded-ad unlock header, choosing each
 * holder from the item's own type value, and drives the rewarded-ad unlock. Binding a server row
 * looks up the matching VPNModel in AppConfig.vpnModels by vpn_id to fill in country and flag,
 * falls back to a letter drawable built from the remarks, and colors the delay text from the
 * stored affiliation info. The unlock runs loadRewardedAd, then waits while adLoading is true,
 * then calls showRewardedAd; adLoading and rewardedAd are shared between these steps and the ad
 * callbacks that receive this adapter. showPremiumDialog opens the dialog whose button starts that
 * sequence.
 */
package app.serverlist

import android.app.AlertDialog
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.ViewClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.kongzue.dialogx.dialogs.WaitDialog
import com.belvetec.ang.api.model.VPNModel
import com.belvetec.ang.dto.ServersCacheType
import com.belvetec.ang.ui.MainActivity
import com.belvetec.ang.ui.ServerListActivity

import app.ads.AdLoadCallback
import app.ads.DismissClickListener
import app.ads.FullScreenCallback
import app.callbacks.ConfigActionClickListener
import app.callbacks.ServerRowClickListener
import config.AppConfig
import app.graphics.LetterDrawableBuilder
import prefs.PrefUtils
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import com.belvetec.ang.R
import app.resources.ViewIds

/**
 * mainActivity is the context for ad loading, letter drawables and colors, while
 * serverListActivity hosts the shown ad, the Glide loads and the strings; servers is read on every
 * count and bind call.
 */
class ServerListAdapter(
    @JvmField
    var mainActivity: MainActivity,
    @JvmField
    var serverListActivity: ServerListActivity,
    @JvmField
    var servers: ArrayList<ServersCacheType>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * loadRewardedAd sets this to true, and runRewardedUnlock waits while it stays true.
     */
    @JvmField
    var adLoading = false

    /**
     * While this is non-null, loadRewardedAd sends no new request; when it is null, showRewardedAd
     * returns without showing anything.
     */
    @JvmField
    var rewardedAd: RewardedAd? = null


    /**
     * Loads a rewarded ad unless one is already available.
     *
     * Marks the adapter as loading and hands the result to an [AdLoadCallback].
     *
     * */
    fun loadRewardedAd() {
        // When an ad is already held, adLoading is left as it is, so runRewardedUnlock's wait ends
        // at once if the flag is already false.
        if (this.rewardedAd == null) {
            this.adLoading = true

            val adRequest: AdRequest = AdRequest.Builder().build()
            // AppConfig.rewardedAdUnitId must be set before this call; a null id throws a
            // NullPointerException here, before any request is sent.
            RewardedAd.load(
                this.mainActivity,
                AppConfig.rewardedAdUnitId!!,
                adRequest,
                AdLoadCallback(1, this)
            )
        }
    }

    /**
     * First step of the rewarded unlock: asks for a rewarded ad (see [loadRewardedAd]).
     */
    fun startRewardedUnlock() {
        loadRewardedAd()
    }

    /**
     * Second step: closes the wait dialog and shows the held ad, if any. An earned reward grants
     * the unlock time and redraws the rows.
     */
    fun showRewardedAd() {
        WaitDialog.dismiss()
        // With no ad held, the method ends after closing the wait dialog, so nothing is shown and
        // nothing is granted.
        val ad = this.rewardedAd ?: return
        ad.setFullScreenContentCallback(FullScreenCallback(2, this))
        // The lambda is the reward listener and runs only once the user earns the reward;
        // notifyDataSetChanged then rebinds every row, so c_2.I is checked again for flags, delay
        // colors and the header.
        ad.show(this.serverListActivity) {
            c_2.d(this.mainActivity)
            notifyDataSetChanged()
        }
    }


    /*
    * Will be called from RecyclerView.
    * @return Total server items count.
    * */
    override fun getItemCount(): Int {
        return this.servers.size
    }

    // Each item carries its own view type (see onCreateViewHolder).
    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder must handle every type value stored in servers; for example, an item
        // of type 3 gets a ServerViewHolder.
        return servers[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ServerViewHolder) {
            // Any item whose type maps to a ServerViewHolder must carry a non-null server pair, or
            // this line throws.
            val pair = this.servers[position].server!!

            val serverName = pair.component1()
            val profile = pair.component2()
            val vpn_id = profile.vpn_id
            // A recycled row may still carry a locked row's grey filter.
            holder.flagView.clearColorFilter()

            // A vpn_id of -1 skips the model lookup; the row shows the remarks twice and a letter
            // drawable.
            if (profile.vpn_id != -1L) {
                var model: VPNModel? = null
                // The linear scan stops at the first model with a matching id, so with duplicate
                // ids the earliest one wins; no match leads to the remarks-only branch below.
                for (vpn_model in AppConfig.vpnModels) {
                    if (vpn_model.id == vpn_id) {
                        model = vpn_model
                        break
                    }
                }

                if (model != null) {
                    val ctx: Context = this.serverListActivity
                    val app = this.mainActivity


                    // Placeholder drawable built from the server remarks
                    val letterBuilder = LetterDrawableBuilder(16, 0.toShort())
                    letterBuilder.mode = 1
                    letterBuilder.text = ""
                    letterBuilder.context = app
                    letterBuilder.text = profile.remarks
                    letterBuilder.mode = 2
                    val placeholder = letterBuilder.build()

                    holder.countryView.text = model.country
                    holder.remarksView.text = profile.remarks

                    val vpn_type = profile.vpn_type
                    val imageView = holder.flagView

                    // The flag is loaded plainly when vpn_type is not 2 or c_2.I returns true;
                    // otherwise the same load gets a grey filter added.
                    if (vpn_type != 2 || c_2.I(app)) {
                        Glide.with(ctx).load(model.flagUrl).placeholder(placeholder).into(imageView)
                    } else {
                        // Locked premium servers get a grayscale flag
                        val colorMatrix = ColorMatrix()
                        // A saturation of 0 maps each pixel to its luminance, so the flag turns
                        // grey but keeps its brightness.
                        colorMatrix.setSaturation(0f)
                        val filter = ColorMatrixColorFilter(colorMatrix)

                        Glide.with(ctx).load(model.flagUrl).placeholder(placeholder).into(imageView)

                        // The filter is set on the ImageView, not the drawable, so it covers both
                        // the placeholder and the image Glide delivers later; it stays until
                        // clearColorFilter runs at the start of the next bind.
                        imageView.colorFilter = filter
                    }

                } else {
                    holder.countryView.text = profile.remarks
                    holder.remarksView.text = profile.remarks

                    val letterBuilder = LetterDrawableBuilder(16, 0.toShort())
                    letterBuilder.mode = 1
                    letterBuilder.text = ""
                    letterBuilder.context = mainActivity
                    letterBuilder.text = profile.remarks
                    letterBuilder.mode = 2
                    val placeholder = letterBuilder.build()

                    // No Glide load is started here; the letter drawable is set directly as the
                    // flag.
                    holder.flagView.setImageDrawable(placeholder)
                }
            } else {
                holder.countryView.text = profile.remarks
                holder.remarksView.text = profile.remarks

                val letterBuilder = LetterDrawableBuilder(16, 0.toShort())
                letterBuilder.mode = 1
                letterBuilder.text = ""
                letterBuilder.context = mainActivity
                letterBuilder.text = profile.remarks
                letterBuilder.mode = 2
                val placeholder = letterBuilder.build()

                holder.flagView.setImageDrawable(placeholder)
            }


            // Info is looked up by server name; when there is none, the delay counts as 0, which
            // takes the non-negative branch, and the text falls back to "N/A".
            val secAfInfo = PrefUtils.getServerAffiliationInfo(serverName)
            val testDelayMillis = secAfInfo?.testDelayMillis ?: 0L

            // For example, -1 gives the red ping color, while 0 or 120 gives the normal ping
            // color.
            if (testDelayMillis < 0L) {
                val color = ContextCompat.getColor(this.mainActivity, ColorIds.colorPingRed)
                holder.delayView.setTextColor(color)
            } else {
                val color = ContextCompat.getColor(this.mainActivity, ColorIds.colorPing)
                holder.delayView.setTextColor(color)

                // Lowers the shown test delay of locked premium servers
                if (profile.vpn_type == 2 && !c_2.I(this.mainActivity)) secAfInfo?.decreaseTestDelay()
            }

            // Locked premium servers show their delay in the unselected color
            if (profile.vpn_type == 2 && !c_2.I(this.mainActivity)) {
                // This runs after the branch above, so for vpn_type 2 rows where c_2.I is false it
                // overrides both the red and the normal color.
                val color = ContextCompat.getColor(this.mainActivity, ColorIds.colorUnselected)
                holder.delayView.setTextColor(color)
            }

            // The string is read after decreaseTestDelay may have run on the same object.
            holder.delayView.text = secAfInfo?.testDelayString ?: "N/A"




            // The listener holds the position from bind time, so an item that moves without being
            // rebound keeps its old position.
            holder.layout.setOnClickListener(
                ServerRowClickListener(
                    profile,
                    this,
                    position,
                    1
                )
            )

        } else if (holder is AdViewHolder) {
            // Holder for the rewarded-ad unlock header

            holder.serverItemLayout.setOnClickListener(ViewClickListener(8, this))

            // After a reward, notifyDataSetChanged rebinds this header, which switches it to the
            // c_2.P text and the unlock icon while c_2.I returns true.
            val view = holder.lockIcon
            val lockDes = holder.lockDescription
            if (c_2.I(this.mainActivity)) {
                lockDes.text = c_2.P(this.mainActivity)
                view.setImageResource(DrawableIds.unlock)
            } else {
                lockDes.text = this.serverListActivity.getString(R.string.tap_to_unlock_server)
                view.setImageResource(DrawableIds.lock)
            }
        }
    }
    /**
     *
     * Creates a new view holder instance for the given view type.
     *
     * @param viewType 0 for [AdViewHolder], 1 and 3 for [ServerViewHolder], anything else for [TitleViewHolder].
     * @return An instance of [RecyclerView.ViewHolder] depending on the specified type.
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 and any unknown value inflate the same title layout; server rows inflate from
        // mainActivity, the other rows from the parent's context.
        return when (viewType) {
            1, 3 -> {
                val view = LayoutInflater.from(mainActivity)
                    .inflate(LayoutIds.server_list_view, parent, false)
                ServerViewHolder(view)
            }

            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.ads_server_title_view, parent, false)
                val adViewHolder = AdViewHolder(view)
                // The views are assigned after construction and must be set before the holder is
                // returned, since onBindViewHolder reads them without checks.
                adViewHolder.serverItemLayout = view.findViewById(ViewIds.serverItemLayout)
                adViewHolder.lockDescription = view.findViewById(ViewIds.lock_description)
                adViewHolder.lockIcon = view.findViewById(ViewIds.lock_unlock)
                adViewHolder
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.free_server_title_view, parent, false)
                TitleViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.free_server_title_view, parent, false)
                TitleViewHolder(view)
            }
        }
    }


    /*
    * Shows the rewarded dialog with the remaining unlock time.
    * */
    fun showPremiumDialog(context: ServerListActivity) {
        // Any exception, such as a null view from a missing id in dialog_rewarded, ends the method
        // with no dialog shown.
        try {
            // Builds the rewarded dialog
            val dialogBuilder = AlertDialog.Builder(context)
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = layoutInflater.inflate(LayoutIds.dialog_rewarded, null)
            val button = dialogView.findViewById<TextView>(ViewIds.textViewSpeed)
            val dismiss_button = dialogView.findViewById<TextView>(ViewIds.textViewCancel)

            val txt_time = dialogView.findViewById<TextView>(ViewIds.time_view)


            // The time text is c_2.P's value when c_2.I returns true, otherwise empty.
            if (c_2.I(context)) {
                txt_time.text = c_2.P(context)
            } else {
                txt_time.text = ""

            }

            //check time .. incorrect or not...
            if (c_2.C() > 3L) {
                // This replaces whichever time text was set above whenever c_2.C() returns more
                // than 3.
                txt_time.text = context.getString(R.string.time_is_incorrect)
            }



            dialogBuilder.setView(dialogView).setTitle("")

            // Check if the activity is still valid
            if (!context.isFinishing) {
                // The dialog is shown only while the activity is not finishing; the listeners are
                // attached after show because they take the AlertDialog it returns.
                val alertDialog = dialogBuilder.show()


                // By RewardedUnlockCoroutine's own description, this listener launches
                // runRewardedUnlock on this adapter.
                button.setOnClickListener(
                    ConfigActionClickListener(
                        context,
                        alertDialog, this@ServerListAdapter,
                        1
                    )
                )
                dismiss_button.setOnClickListener(DismissClickListener(alertDialog, 3))

            }

        } catch (e: Exception) {
            // Errors while showing the dialog are ignored
        }
    }

    companion object {
        /** FullScreenCallback's reload once a shown ad is dismissed. */
        @JvmStatic
        fun loadRewardedAd(host: ServerListAdapter) {
            // This delegates to the instance method, so it likewise sends no request while an ad
            // is held.
            host.loadRewardedAd()
        }
    }

}
