/*
 * Gives named integer resource IDs in the 0x07 type group of the 0x7f package, as static fields
 * for code to hand to Android resource lookups. The values climb with the byte order of the names
 * and must equal the IDs in the packaged resource table. A value that differs makes a lookup reach
 * another entry or none.
 */
package app.resources;

public abstract class DimenIds {

  public static int activity_horizontal_margin = 0x7f070051;

  public static int activity_vertical_margin = 0x7f070052;

  public static int bypass_list_header_height = 0x7f070058;

  public static int cardview_margin = 0x7f07005c;

  public static int connection_test_height = 0x7f070065;

  public static int edit_height = 0x7f07009b;

  /**
   * The 18 gnt_ fields take consecutive indices 0x009f to 0x00b0 with no gap, ending at
   * gnt_text_size_small.
   */
  public static int gnt_ad_indicator_bar_height = 0x7f07009f;

  public static int gnt_ad_indicator_bottom_margin = 0x7f0700a0;

  public static int gnt_ad_indicator_height = 0x7f0700a1;

  public static int gnt_ad_indicator_text_size = 0x7f0700a2;

  public static int gnt_ad_indicator_top_margin = 0x7f0700a3;

  public static int gnt_ad_indicator_width = 0x7f0700a4;

  public static int gnt_default_margin = 0x7f0700a5;

  public static int gnt_media_view_weight = 0x7f0700a6;

  public static int gnt_medium_cta_button_height = 0x7f0700a7;

  public static int gnt_medium_template_bottom_weight = 0x7f0700a8;

  public static int gnt_medium_template_top_weight = 0x7f0700a9;

  public static int gnt_no_margin = 0x7f0700aa;

  public static int gnt_no_size = 0x7f0700ab;

  public static int gnt_small_cta_button_height = 0x7f0700ac;

  public static int gnt_small_margin = 0x7f0700ad;

  public static int gnt_text_row_weight = 0x7f0700ae;

  public static int gnt_text_size_large = 0x7f0700af;

  public static int gnt_text_size_small = 0x7f0700b0;

  public static int layout_margin_right_height = 0x7f0700bb;

  public static int layout_margin_spacing = 0x7f0700bc;

  public static int layout_margin_top_height = 0x7f0700bd;

  public static int nav_header_height = 0x7f07032f;

  public static int nav_header_vertical_spacing = 0x7f070330;

  /**
   * Index 0x0341 is skipped between padding (0x0340) and padding_end (0x0342). padding_end sorts
   * before padding_start because 'e' precedes 's'.
   */
  public static int padding = 0x7f070340;

  public static int padding_end = 0x7f070342;

  public static int padding_start = 0x7f070343;

  public static int png_height = 0x7f070344;

  public static int preference_category_padding_start = 0x7f070345;

  public static int server_height = 0x7f07034d;

  public static int sub_height = 0x7f07034e;
}
