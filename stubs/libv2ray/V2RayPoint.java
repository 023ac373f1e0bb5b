// Stand-in for the VPN core's (libv2ray) V2RayPoint, which is not served on Maven Central.
// The core is a device-level engine and is not rebuilt: runLoop() checks that the config names a
// server, drives the service callbacks and marks itself running; no traffic is carried. Delays are
// measured as a real TCP connect to the config's first outbound server.
package libv2ray;

public class V2RayPoint {
    private final V2RayVPNServiceSupportsSet callback;
    private final boolean asyncDns;
    private volatile String configureFileContent = "";
    private volatile String domainName = "";
    private volatile boolean running = false;

    V2RayPoint(V2RayVPNServiceSupportsSet callback, boolean asyncDns) {
        this.callback = callback;
        this.asyncDns = asyncDns;
    }

    public String getConfigureFileContent() {
        return configureFileContent;
    }

    public void setConfigureFileContent(String json) {
        this.configureFileContent = json;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public boolean getIsRunning() {
        return running;
    }

    public void runLoop(boolean preferIPv6) throws Exception {
        String config = configureFileContent;
        Libv2ray.firstOutbound(config);
        callback.prepare();
        callback.setup(config);
        running = true;
        callback.onEmitStatus(0, "Running");
    }

    public void stopLoop() {
        running = false;
        callback.shutdown();
        callback.onEmitStatus(1, "Closed");
    }

    public long measureDelay(String url) throws Exception {
        return Libv2ray.connectDelay(Libv2ray.firstOutbound(configureFileContent));
    }
}
