package com.belvetec.ang.ui

/**
 * Intent extras of the routing screens.
 */
object StatusMonitorConstants {
    /** The outbound tags RoutingEditActivity offers, comma separated (else AppConfig.OUTBOUND_LIST). */
    const val ALONE = "outbound_tags"
}
