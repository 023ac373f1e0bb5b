/*
 * A subscription entry: its remarks, its url, and whether it is enabled.
 */
package com.belvetec.ang.dto

data class SubscriptionItem(
    var remarks: String = "",
    var url: String = "",
    var enabled: Boolean = true,
)
