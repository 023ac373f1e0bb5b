/*
 * Holds ten integer resource IDs in the 0x0e type group of the 0x7f package, at indices 0x0000 to
 * 0x0009 without gaps, as static fields for Android resource lookups.
 */
package app.resources;

public abstract class MenuIds {

  public static int action_server = 0x7f0e0000;

  public static int action_sub_setting = 0x7f0e0001;

  public static int bottom_navigation_menu = 0x7f0e0002;

  public static int menu_asset = 0x7f0e0003;

  public static int menu_bypass_list = 0x7f0e0004;

  public static int menu_drawer = 0x7f0e0005;

  public static int menu_logcat = 0x7f0e0006;

  public static int menu_main = 0x7f0e0007;

  public static int menu_routing_setting = 0x7f0e0008;

  public static int menu_scanner = 0x7f0e0009;
}
