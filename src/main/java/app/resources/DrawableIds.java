/*
 * Names integer resource IDs in the 0x08 type group of the 0x7f package, one per static field, for
 * code to pass to Android resource lookups. Entries are sorted by the byte order of their names,
 * and the values rise with them, from 0x007c at background_test_button to 0x0166 at unlock. The
 * values skip indices in several places. The fields are plain ints, so nothing ties a value to
 * this class: a DrawableIds value handed to a lookup for another resource type is not caught at
 * compile time.
 */
package app.resources;

public abstract class DrawableIds {

  public static int background_test_button = 0x7f08007c;

  public static int bg_bitmap = 0x7f08007d;

  public static int bg_map = 0x7f08007e;

  public static int btn_bg = 0x7f08007f;

  public static int button4 = 0x7f080089;

  public static int card_round = 0x7f08008c;

  public static int error = 0x7f0800a6;

  public static int gnt_rounded_corners_shape = 0x7f0800a8;

  public static int ic_action_about = 0x7f0800ab;

  public static int ic_action_apps = 0x7f0800ac;

  public static int ic_action_config = 0x7f0800ad;

  public static int ic_action_done = 0x7f0800ae;

  public static int ic_action_home = 0x7f0800af;

  /**
   * ic_add_24dp (0x00b0) and ic_add_white_24dp (0x00b1) differ only by a word in the name. Because
   * '2' sorts before 'w', the plain one comes first.
   */
  public static int ic_add_24dp = 0x7f0800b0;

  public static int ic_add_white_24dp = 0x7f0800b1;

  public static int ic_close_grey_800_24dp = 0x7f0800bc;

  public static int ic_cloud_download_white_24dp = 0x7f0800bd;

  public static int ic_copy_white = 0x7f0800be;

  public static int ic_delete_24dp = 0x7f0800bf;

  public static int ic_delete_black_24dp = 0x7f0800c0;

  public static int ic_delete_white_24dp = 0x7f0800c1;

  public static int ic_description_black_24dp = 0x7f0800c2;

  public static int ic_description_white_24dp = 0x7f0800c3;

  public static int ic_edit_24dp = 0x7f0800c4;

  public static int ic_edit_black_24dp = 0x7f0800c5;

  public static int ic_fab_check = 0x7f0800c6;

  public static int ic_fab_uncheck = 0x7f0800c7;

  public static int ic_feedback_white_24dp = 0x7f0800c8;

  public static int ic_file_24dp = 0x7f0800c9;

  public static int ic_file_white_24dp = 0x7f0800ca;

  public static int ic_image_photo = 0x7f0800cb;

  public static int ic_info_black_24dp = 0x7f0800cc;

  public static int ic_lock_24dp = 0x7f0800ce;

  public static int ic_logcat_white_24dp = 0x7f0800cf;

  public static int ic_outline_filter_alt_white_24 = 0x7f0800d7;

  public static int ic_qu_scan_black_24dp = 0x7f0800d8;

  public static int ic_qu_settings_black_24dp = 0x7f0800d9;

  public static int ic_qu_switch_black_24dp = 0x7f0800da;

  public static int ic_rounded_corner_grey = 0x7f0800db;

  public static int ic_rounded_corner_theme = 0x7f0800dc;

  public static int ic_routing_24dp = 0x7f0800dd;

  public static int ic_save_white_24dp = 0x7f0800de;

  public static int ic_scan_black_24dp = 0x7f0800df;

  public static int ic_select_all_white_24dp = 0x7f0800e1;

  public static int ic_settings_white_24dp = 0x7f0800e2;

  public static int ic_share_black_24dp = 0x7f0800e3;

  public static int ic_share_white_24dp = 0x7f0800e4;

  /**
   * The four ic_start_ fields take consecutive indices 0x00e5 to 0x00e8, in the name order busy,
   * connected, connected_black, idle.
   */
  public static int ic_start_busy = 0x7f0800e5;

  public static int ic_start_connected = 0x7f0800e6;

  public static int ic_start_connected_black = 0x7f0800e7;

  public static int ic_start_idle = 0x7f0800e8;

  public static int ic_stat = 0x7f0800e9;

  public static int ic_subscriptions_black_24dp = 0x7f0800ea;

  public static int ic_subscriptions_white_24dp = 0x7f0800eb;

  /**
   * ic_v at 0x00ec sorts ahead of ic_v_connected_black and ic_v_idle because a shorter prefix
   * comes before its extensions.
   */
  public static int ic_v = 0x7f0800ec;

  public static int ic_v_connected_black = 0x7f0800ed;

  public static int ic_v_idle = 0x7f0800ee;

  public static int ic_whatshot_black_24dp = 0x7f0800ef;

  public static int ic_whatshot_white_24dp = 0x7f0800f0;

  public static int img_arrowleft = 0x7f0800f2;

  public static int loading_cube = 0x7f0800f4;

  public static int lock = 0x7f0800f5;

  public static int nav_header_bg = 0x7f080130;

  public static int notification_icon_vector = 0x7f08013a;

  /**
   * The power_ run is gapless, from 0x0142 to 0x0145.
   */
  public static int power_connecting = 0x7f080142;

  public static int power_disable = 0x7f080143;

  public static int power_off = 0x7f080144;

  public static int power_stop = 0x7f080145;

  public static int rectangle_round_corner_assignment_alert = 0x7f080159;

  public static int ripple = 0x7f08015a;

  public static int ripple_off = 0x7f08015b;

  public static int rounded_shape = 0x7f08015d;

  public static int rounded_shape_off = 0x7f08015e;

  public static int shield = 0x7f08015f;

  public static int speed_up = 0x7f080160;

  /**
   * telegram here is 0x7f080161, while ViewIds.telegram is 0x7f0902e0. The same name in two
   * classes gives two unrelated IDs, so the class prefix decides which resource is reached.
   */
  public static int telegram = 0x7f080161;

  public static int tick = 0x7f080163;

  public static int unlock = 0x7f080166;
}
