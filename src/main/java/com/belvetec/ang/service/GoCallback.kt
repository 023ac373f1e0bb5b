/*
 * Adapts an Activity to the libv2ray JavaCallback interface, keeping it in a mutable internal
 * field.
 */
package com.belvetec.ang.service

import android.app.Activity
import libv2ray.JavaCallback

class GoCallback(internal var context: Activity) : JavaCallback {
    override fun sendString(value: String?) {
        TODO("Not yet implemented")
    }
}
