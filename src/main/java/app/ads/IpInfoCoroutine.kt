/*
 * Requests IP info and shows the country and address in statTextView. When updateConfigId is set,
 * it also stores the `as` field as AppConfig.configId.
 */
package app.ads

import android.util.Log
import config.AppConfig
import com.bumptech.glide.c_2
import com.belvetec.ang.api.IPInterface

suspend fun loadIpInfo(
    apiInterface : IPInterface, fragment : HomeFragment, updateConfigId : Boolean){
    try {
        val response = apiInterface.getIPInfo()
        if (response.isSuccessful) {
            c_2.S(response.headers()["date"])
            val responseBody = response.body()
            // A null body shows "null null", because concatenating nullable strings prints "null".
            fragment.statTextView!!.text = responseBody?.country + " " + responseBody?.query
            if (updateConfigId) {
                // A missing body or `as` value stores an empty string.
                AppConfig.configId = responseBody?.`as` ?: ""
            }
        } else {
            fragment.statTextView!!.text = "no get ip info"
        }
    } catch (e: Exception) {
        e.localizedMessage?.let { Log.e("Error", it) }
    }
}
