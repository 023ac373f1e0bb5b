/*
 * Server protocols, each with a numeric code and a share-line prefix; CUSTOM has an empty prefix.
 */
package com.belvetec.ang.dto

enum class EConfigType(val value: Int, val protocolScheme: String) {
    VMESS(1, "vmess://"),
    CUSTOM(2, ""),
    SHADOWSOCKS(3, "ss://"),
    SOCKS(4, "socks://"),
    VLESS(5, "vless://"),
    TROJAN(6, "trojan://");

    companion object {
        /**
         * Returns null for a code that matches no entry, such as 7.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.value == value }
    }
}
