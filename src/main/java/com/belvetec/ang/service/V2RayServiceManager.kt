/*
 * Starts the VPN service and turns a stored ProfileItem into the JSON config the core runs.
 * startV2Ray only checks that a selected server decodes; the service then reads the selection
 * again and calls buildConfig itself. buildConfig reads the socks port, the routing domain
 * strategy and the rulesets from PrefUtils on each call, so settings changes take effect at the
 * next start.
 */
package com.belvetec.ang.service

import android.content.Context
import android.content.Intent
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ProfileItem
import org.json.JSONArray
import org.json.JSONObject
import prefs.PrefUtils

/**
 * Starts the VPN service for the selected server and builds the core's config for a server.
 */
object V2RayServiceManager {

    /**
     * Nothing starts when no server is selected or the selected one is not stored.
     */
    fun startV2Ray(context: Context) {
        // The server is checked here so the service is not started for nothing; the service checks
        // again and reports a start failure if it no longer decodes.
        val guid = PrefUtils.getSelectedServer() ?: return
        if (PrefUtils.decodeServerConfig(guid) == null) return
        context.startService(Intent(context, V2RayVpnService::class.java))
    }

    /**
     * The core's JSON config: a local socks inbound, the server as the "proxy" outbound, direct and
     * block outbounds, and the enabled routing rules.
     */
    fun buildConfig(profile: ProfileItem): String {
        // A port that is not a number, empty included, falls back to 443: "8443" gives 8443, "abc"
        // gives 443.
        val server = JSONObject().put("address", profile.server).put("port", profile.serverPort.toIntOrNull() ?: 443)
        // VMess and VLESS nest their user under vnext; every other config type gets a flat servers
        // entry with password and method. put changes server in place, so the one object ends up
        // with both the address and port and those fields.
        val settings = when (profile.configType) {
            EConfigType.VMESS, EConfigType.VLESS -> JSONObject().put(
                "vnext", JSONArray().put(
                    server.put(
                        "users", JSONArray().put(
                            JSONObject().put("id", profile.password)
                                .put("security", profile.method.ifEmpty { "auto" })
                                .put("encryption", "none").put("flow", profile.flow)
                        )
                    )
                )
            )
            else -> JSONObject().put(
                "servers", JSONArray().put(server.put("password", profile.password).put("method", profile.method))
            )
        }
        // An empty network becomes tcp; security is written as stored, even when empty.
        val stream = JSONObject().put("network", profile.network.ifEmpty { "tcp" })
            .put("security", profile.security)
        // tlsSettings is added only when an SNI is set, whatever the security value.
        if (profile.sni.isNotEmpty()) stream.put("tlsSettings", JSONObject().put("serverName", profile.sni))
        // The protocol is the enum name in lower case (VLESS gives vless), so each enum name has
        // to match a protocol name the core accepts.
        val proxy = JSONObject().put("tag", "proxy")
            .put("protocol", profile.configType.name.lowercase())
            .put("settings", settings).put("streamSettings", stream)
        val rules = JSONArray()
        // Only enabled rulesets are written, in stored order; a null list leaves rules empty, and
        // fields a rule does not set are left out of its JSON.
        PrefUtils.getRulesets()?.filter { it.enabled }?.forEach { rule ->
            val json = JSONObject().put("type", "field").put("outboundTag", rule.outboundTag)
            rule.domain?.let { json.put("domain", JSONArray(it)) }
            rule.ip?.let { json.put("ip", JSONArray(it)) }
            rule.port?.let { json.put("port", it) }
            rule.network?.let { json.put("network", it) }
            rule.protocol?.let { json.put("protocol", JSONArray(it)) }
            rules.put(json)
        }
        // The socks inbound listens only on loopback, on pref_socks_port or 10853 when that is
        // unset or not a number. proxy is the first outbound, which the core uses for traffic no
        // rule matches. An unset or empty domain strategy becomes AsIs.
        return JSONObject()
            .put("log", JSONObject().put("loglevel", "warning"))
            .put(
                "inbounds", JSONArray().put(
                    JSONObject().put("tag", "socks").put("listen", "127.0.0.1")
                        .put("port", PrefUtils.getString("pref_socks_port")?.toIntOrNull() ?: 10853)
                        .put("protocol", "socks")
                )
            )
            .put(
                "outbounds", JSONArray().put(proxy)
                    .put(JSONObject().put("tag", "direct").put("protocol", "freedom"))
                    .put(JSONObject().put("tag", "block").put("protocol", "blackhole"))
            )
            .put(
                "routing", JSONObject()
                    .put("domainStrategy", PrefUtils.getString("pref_routing_domain_strategy")?.ifEmpty { null } ?: "AsIs")
                    .put("rules", rules)
            )
            .toString()
    }
}
