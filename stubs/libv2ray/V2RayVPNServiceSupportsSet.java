// Stand-in for the VPN core's (libv2ray) V2RayVPNServiceSupportsSet, which is not served on Maven
// Central. The app's VPN service implements it; the core calls it back.
package libv2ray;

public interface V2RayVPNServiceSupportsSet {
    long onEmitStatus(long code, String message);

    long prepare();

    long protect(long fd);

    long setup(String config);

    long shutdown();
}
