package com.belvetec.ang.api.model

/**
 * One server of the backend's list; vpn is its share line.
 */
data class VPNModel(
    var id: Long,
    var vpn: String,
    var free: Boolean,
    var country: String,
    var flagUrl: String,
)
