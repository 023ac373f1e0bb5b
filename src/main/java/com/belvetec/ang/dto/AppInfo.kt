package com.belvetec.ang.dto

import android.graphics.drawable.Drawable

/**
 * An installed app in the per-app proxy list; selected is 1 when the app is in the stored selection.
 */
data class AppInfo(
    var appName: String,
    var packageName: String,
    var appIcon: Drawable? = null,
    var isSystemApp: Boolean = false,
    var selected: Int = 0,
)
