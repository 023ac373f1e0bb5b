/*
 * Holds integer resource IDs in the 0x0c type group of the 0x7f package, as static fields for code
 * to pass to Android resource lookups. Values rise with the byte order of the names. Each must
 * match the packaged resource table, or a lookup lands on a different entry or none.
 */
package app.resources;

public abstract class LayoutIds {

  /**
   * The 19 activity_ fields occupy 0x001c to 0x002e with no gap, from activity_bypass_list to
   * activity_tasker.
   */
  public static int activity_bypass_list = 0x7f0c001c;

  public static int activity_connect = 0x7f0c001d;

  public static int activity_data_collection = 0x7f0c001e;

  public static int activity_logcat = 0x7f0c001f;

  public static int activity_main_new = 0x7f0c0020;

  public static int activity_none = 0x7f0c0021;

  public static int activity_routing_edit = 0x7f0c0022;

  public static int activity_routing_setting = 0x7f0c0023;

  public static int activity_server = 0x7f0c0024;

  public static int activity_server_custom_config = 0x7f0c0025;

  public static int activity_server_shadowsocks = 0x7f0c0026;

  public static int activity_server_socks = 0x7f0c0027;

  public static int activity_server_trojan = 0x7f0c0028;

  public static int activity_server_vless = 0x7f0c0029;

  public static int activity_server_vmess = 0x7f0c002a;

  public static int activity_settings = 0x7f0c002b;

  public static int activity_sub_edit = 0x7f0c002c;

  public static int activity_sub_setting = 0x7f0c002d;

  public static int activity_tasker = 0x7f0c002e;

  public static int ad_unified = 0x7f0c002f;

  public static int ads_server_title_view = 0x7f0c0031;

  /**
   * dialog_alert to dialog_update form a gapless run of seven, 0x0048 to 0x004e.
   */
  public static int dialog_alert = 0x7f0c0048;

  public static int dialog_config_filter = 0x7f0c0049;

  public static int dialog_disconnect = 0x7f0c004a;

  public static int dialog_exit = 0x7f0c004b;

  public static int dialog_layout = 0x7f0c004c;

  public static int dialog_rewarded = 0x7f0c004d;

  public static int dialog_update = 0x7f0c004e;

  public static int fragment_tab_apps = 0x7f0c0050;

  public static int fragment_tab_home = 0x7f0c0051;

  public static int fragment_tab_settings = 0x7f0c0052;

  public static int free_server_title_view = 0x7f0c0053;

  public static int gnt_custom_template_view = 0x7f0c0055;

  public static int gnt_medium_template_view = 0x7f0c0056;

  public static int gnt_small_template_view = 0x7f0c0057;

  /**
   * item_qrcode (0x0060) sorts before the item_recycler_ run (0x0061 to 0x0066) because 'q'
   * precedes 'r'.
   */
  public static int item_qrcode = 0x7f0c0060;

  public static int item_recycler_bypass_list = 0x7f0c0061;

  public static int item_recycler_footer = 0x7f0c0062;

  public static int item_recycler_main = 0x7f0c0063;

  public static int item_recycler_routing_setting = 0x7f0c0064;

  public static int item_recycler_sub_setting = 0x7f0c0065;

  public static int item_recycler_user_asset = 0x7f0c0066;

  public static int item_server_dialog_list = 0x7f0c0067;

  public static int local_ads = 0x7f0c007a;

  public static int nav_header = 0x7f0c00b0;

  public static int nav_toolbar = 0x7f0c00b1;

  /**
   * nav_view here is 0x7f0c00b2 and ViewIds.nav_view is 0x7f09020b. The names are equal but the
   * type bytes differ, so each must be read from the class that matches the lookup.
   */
  public static int nav_view = 0x7f0c00b2;

  public static int preference_with_help_link = 0x7f0c00d3;

  public static int server_dialog_list_view = 0x7f0c00d7;

  public static int server_list_view = 0x7f0c00d8;

  public static int telegram_join = 0x7f0c00da;

  public static int tls_layout = 0x7f0c00db;

  /**
   * widget_switch, at 0x00dc, holds the highest index in this class.
   */
  public static int widget_switch = 0x7f0c00dc;
}
