// Stand-in for the VPN core's (libv2ray) Libv2ray entry class, which is not served on Maven Central.
// A plain stand-in for a device-level engine; see V2RayPoint.
package libv2ray;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Libv2ray {
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private Libv2ray() {
    }

    public static V2RayPoint newV2RayPoint(V2RayVPNServiceSupportsSet callback, boolean asyncDns) {
        return new V2RayPoint(callback, asyncDns);
    }

    /** The first outbound's server: settings.vnext[0] or settings.servers[0] of outbounds[0]. */
    static InetSocketAddress firstOutbound(String configJson) throws Exception {
        if (configJson == null || configJson.trim().isEmpty()) {
            throw new IllegalArgumentException("empty config");
        }
        JSONArray outbounds = new JSONObject(configJson).optJSONArray("outbounds");
        JSONObject settings = outbounds == null || outbounds.length() == 0
                ? null : outbounds.getJSONObject(0).optJSONObject("settings");
        JSONObject server = null;
        if (settings != null) {
            JSONArray list = settings.optJSONArray("vnext");
            if (list == null || list.length() == 0) {
                list = settings.optJSONArray("servers");
            }
            if (list != null && list.length() > 0) {
                server = list.optJSONObject(0);
            }
        }
        String address = server == null ? "" : server.optString("address", "");
        int port = server == null ? 0 : server.optInt("port", 0);
        if (address.isEmpty() || port <= 0 || port > 65535) {
            throw new IllegalArgumentException("no outbound server address/port in config");
        }
        return new InetSocketAddress(address, port);
    }

    /** Milliseconds taken by a TCP connect to the address; throws if it fails. */
    static long connectDelay(InetSocketAddress address) throws Exception {
        if (address.isUnresolved()) {
            throw new java.net.UnknownHostException(address.getHostString());
        }
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(address, CONNECT_TIMEOUT_MS);
        }
        return Math.max(1L, (System.nanoTime() - start) / 1_000_000L);
    }
}
