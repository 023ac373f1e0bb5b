package com.belvetec.ang.dto

/**
 * One row of the server list screen: type 0 unlock header, 1 premium server, 2 free title, 3 server.
 */
data class ServersCacheType(val server: ServersCache?, val type: Int)
