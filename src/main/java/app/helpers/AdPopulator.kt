package app.helpers

import android.content.Context
import android.view.View
import app.binding.AdBinding
import app.callbacks.ConfigActionClickListener
import com.bumptech.glide.Glide
import config.AppConfig

/**
 * Fills a house-ad binding from the first held ad; its button opens the ad's link and counts the
 * click. The kind is the number the caller passes (14, the house ad).
 */
class AdPopulator(private val kind: Int) {

    fun populate(binding: AdBinding, context: Context) {
        val ad = AppConfig.adItems[0]
        binding.adHeadline.text = ad.title
        binding.adBody.text = ad.content
        binding.adCallToAction.text = ad.clickText
        if (ad.rtl) {
            binding.root.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        if (ad.picLink.isNullOrEmpty()) {
            binding.adAppIcon.visibility = View.GONE
        } else {
            Glide.with(context).load(ad.picLink).into(binding.adAppIcon)
        }
        binding.adCallToAction.setOnClickListener(ConfigActionClickListener(ad, null, context, 2))
    }
}
