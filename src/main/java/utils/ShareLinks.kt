/*
 * Converts between stored ProfileItem servers and share links. toLink loads the config through
 * PrefUtils and, by type, builds a base64 JSON body (vmess), base64 method:password before
 * @host:port (shadowsocks), or password@host:port with a query (vless, trojan, socks). parse picks
 * the type by scheme prefix and reverses these forms, giving null for any link that fails to
 * decode.
 */
package utils

import android.net.Uri
import android.util.Base64
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ProfileItem
import org.json.JSONObject
import prefs.PrefUtils

/**
 * The app's share links: a stored server as a vmess://, vless://, trojan:// or ss:// link, and such a
 * link read back into a server.
 */
object ShareLinks {
    /** The share link of the stored server guid; empty when it is missing or a custom config. */
    @JvmStatic
    fun toLink(guid: String): String {
        val profile = PrefUtils.decodeServerConfig(guid) ?: return ""
        return when (profile.configType) {
            EConfigType.VMESS -> {
                // aid is fixed at "0", and parse does not read it back.
                val json = JSONObject().put("v", "2").put("ps", profile.remarks).put("add", profile.server)
                    .put("port", profile.serverPort).put("id", profile.password).put("aid", "0")
                    .put("scy", profile.method).put("net", profile.network).put("type", profile.headerType)
                    .put("host", profile.host).put("path", profile.path).put("tls", profile.security)
                    .put("sni", profile.sni)
                EConfigType.VMESS.protocolScheme + Base64.encodeToString(json.toString().toByteArray(), Base64.NO_WRAP)
            }
            // method:password uses URL-safe base64, '-' and '_' in place of '+' and '/', which
            // parse decodes with the same flags.
            EConfigType.SHADOWSOCKS -> EConfigType.SHADOWSOCKS.protocolScheme +
                    Base64.encodeToString("${profile.method}:${profile.password}".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE) +
                    "@${profile.server}:${profile.serverPort}#${Uri.encode(profile.remarks)}"
            EConfigType.VLESS, EConfigType.TROJAN, EConfigType.SOCKS -> {
                // linkedMapOf fixes the parameter order and filterValues drops empty values; e.g.
                // security "tls" and network "tcp" with all else empty give
                // ?security=tls&type=tcp, and when nothing is left the '?' is omitted.
                val query = linkedMapOf(
                    "encryption" to if (profile.configType == EConfigType.VLESS) "none" else "",
                    "flow" to profile.flow, "security" to profile.security, "sni" to profile.sni,
                    "fp" to profile.fingerPrint, "alpn" to profile.alpn, "pbk" to profile.publicKey,
                    "sid" to profile.shortId, "spx" to profile.spiderX, "type" to profile.network,
                    "headerType" to profile.headerType, "host" to profile.host, "path" to profile.path,
                ).filterValues { it.isNotEmpty() }.map { "${it.key}=${Uri.encode(it.value)}" }.joinToString("&")
                // Only the password is percent-encoded; server and port go in raw.
                profile.configType.protocolScheme + Uri.encode(profile.password) +
                        "@${profile.server}:${profile.serverPort}" + (if (query.isEmpty()) "" else "?$query") +
                        "#${Uri.encode(profile.remarks)}"
            }
            EConfigType.CUSTOM -> ""
        }
    }

    /** Reads one share link; null for a link of no known form. */
    @JvmStatic
    fun parse(link: String): ProfileItem? {
        val text = link.trim()
        // The first type whose non-empty scheme prefixes the trimmed link wins, so a link with no
        // known prefix returns null before any decoding.
        val type = EConfigType.values().firstOrNull { it.protocolScheme.isNotEmpty() && text.startsWith(it.protocolScheme) }
            ?: return null
        return try {
            if (type == EConfigType.VMESS) {
                // A malformed base64 body or bad JSON throws here, and the catch turns it into
                // null.
                val json = JSONObject(String(Base64.decode(text.removePrefix(type.protocolScheme), Base64.NO_WRAP)))
                ProfileItem(
                    configType = type, remarks = json.optString("ps"), server = json.optString("add"),
                    serverPort = json.optString("port"), password = json.optString("id"),
                    method = json.optString("scy"), network = json.optString("net", "tcp"),
                    headerType = json.optString("type"), host = json.optString("host"), path = json.optString("path"),
                    security = json.optString("tls"), sni = json.optString("sni"),
                )
            } else {
                val uri = Uri.parse(text)
                // A link Uri cannot split into a host yields null.
                val host = uri.host ?: return null
                // With no fragment the host doubles as the remark; a link without a port makes
                // uri.port -1, so serverPort becomes "-1".
                val profile = ProfileItem(configType = type, remarks = uri.fragment ?: host, server = host,
                    serverPort = uri.port.toString())
                val userInfo = uri.userInfo ?: ""
                if (type == EConfigType.SHADOWSOCKS) {
                    // The split takes the first colon, so "aes-128-gcm:a:b" gives method
                    // aes-128-gcm and password a:b; with no colon both fields get the whole
                    // string.
                    val methodPassword = String(Base64.decode(userInfo, Base64.NO_WRAP or Base64.URL_SAFE))
                    profile.method = methodPassword.substringBefore(":")
                    profile.password = methodPassword.substringAfter(":")
                } else {
                    profile.password = userInfo
                    profile.flow = uri.getQueryParameter("flow") ?: ""
                    profile.security = uri.getQueryParameter("security") ?: ""
                    profile.sni = uri.getQueryParameter("sni") ?: ""
                    profile.fingerPrint = uri.getQueryParameter("fp") ?: ""
                    profile.alpn = uri.getQueryParameter("alpn") ?: ""
                    profile.publicKey = uri.getQueryParameter("pbk") ?: ""
                    profile.shortId = uri.getQueryParameter("sid") ?: ""
                    profile.spiderX = uri.getQueryParameter("spx") ?: ""
                    // A missing type falls back to "tcp"; any other absent parameter becomes
                    // empty.
                    profile.network = uri.getQueryParameter("type") ?: "tcp"
                    profile.headerType = uri.getQueryParameter("headerType") ?: ""
                    profile.host = uri.getQueryParameter("host") ?: ""
                    profile.path = uri.getQueryParameter("path") ?: ""
                }
                profile
            }
        } catch (e: Exception) {
            null
        }
    }
}
