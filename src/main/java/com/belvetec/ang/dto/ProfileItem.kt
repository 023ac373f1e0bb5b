package com.belvetec.ang.dto

/**
 * One stored server. vpn_id is the backend's id (-1 when the line carried none) and vpn_type 2 marks
 * a premium server.
 */
data class ProfileItem(
    var configType: EConfigType = EConfigType.VMESS,
    var remarks: String = "",
    var server: String = "",
    var serverPort: String = "",
    var password: String = "",
    var method: String = "",
    var flow: String = "",
    var network: String = "tcp",
    var headerType: String = "",
    var host: String = "",
    var path: String = "",
    var security: String = "",
    var sni: String = "",
    var fingerPrint: String = "",
    var alpn: String = "",
    var publicKey: String = "",
    var shortId: String = "",
    var spiderX: String = "",
    var allowInsecure: String = "",
    var subscriptionId: String = "",
    var vpn_id: Long = -1L,
    var vpn_type: Int = 0,
)
