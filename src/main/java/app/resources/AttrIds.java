/*
 * Maps 26 names to integer resource IDs in the app's own 0x7f package and the 0x03 type group, for
 * other code to pass to Android resource lookups. The abstract class holds only static fields and
 * cannot be instantiated directly. Indices run without gaps from 0x0000 to 0x0019 and rise with
 * the byte order of the names.
 */
package app.resources;

public abstract class AttrIds {

  /**
   * Not final, so not a compile-time constant: callers read the field at run time, and it cannot
   * be used as a switch case label.
   */
  public static int allowinsecures = 0x7f030000;

  public static int bypass_private_ip_address = 0x7f030001;

  public static int core_loglevel = 0x7f030002;

  public static int flows = 0x7f030003;

  public static int fragment_packets = 0x7f030004;

  public static int header_type_kcp_and_quic = 0x7f030005;

  public static int header_type_tcp = 0x7f030006;

  public static int language_select = 0x7f030007;

  public static int language_select_value = 0x7f030008;

  public static int mode_entries = 0x7f030009;

  public static int mode_type_grpc = 0x7f03000a;

  public static int mode_value = 0x7f03000b;

  public static int mux_xudp_quic_entries = 0x7f03000c;

  public static int mux_xudp_quic_value = 0x7f03000d;

  public static int networks = 0x7f03000e;

  public static int outbound_tag = 0x7f03000f;

  public static int preset_rulesets = 0x7f030010;

  public static int routing_domain_strategy = 0x7f030011;

  public static int securitys = 0x7f030012;

  public static int share_method = 0x7f030013;

  public static int ss_securitys = 0x7f030014;

  public static int streamsecurity_alpn = 0x7f030015;

  public static int streamsecurity_utls = 0x7f030016;

  public static int streamsecuritys = 0x7f030017;

  public static int streamsecurityxs = 0x7f030018;

  public static int xhttp_mode = 0x7f030019;
}
