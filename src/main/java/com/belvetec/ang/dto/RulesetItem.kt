/*
 * A routing rule with optional match lists and a required outbound tag. It is enabled by default,
 * and locked defaults to false but may be null.
 */
package com.belvetec.ang.dto

data class RulesetItem(
    var remarks: String? = "",
    var ip: List<String>? = null,
    var domain: List<String>? = null,
    var outboundTag: String = "",
    var port: String? = null,
    var network: String? = null,
    var protocol: List<String>? = null,
    var enabled: Boolean = true,
    var locked: Boolean? = false,
)
