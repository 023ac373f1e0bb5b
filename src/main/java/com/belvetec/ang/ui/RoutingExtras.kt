package com.belvetec.ang.ui

/**
 * Intent extras of the routing screens.
 */
object RoutingExtras {
    /** The outbound tags RoutingEditActivity offers, comma separated (else AppConfig.OUTBOUND_LIST). */
    const val OUTBOUND_TAGS = "outbound_tags"
}
