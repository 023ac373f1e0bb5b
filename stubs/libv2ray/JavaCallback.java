// Stand-in for the VPN core's (libv2ray) JavaCallback, which is not served on Maven Central.
package libv2ray;

public interface JavaCallback {
    void sendString(String value);
}
