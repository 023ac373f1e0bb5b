package com.belvetec.ang.api.model

/**
 * Holds the reply of getconfig and getFreeVpn: a server list plus one ConfigModel.
 */
data class ConnectModel(
    var vpn : List<VPNModel>,
    var config : ConfigModel

)
