/*
 * Lists integer resource IDs in the 0x06 type group of the 0x7f package, one static field per
 * entry, for code to pass to Android resource lookups. Values rise with the byte order of the
 * names, so a new field belongs in sorted position. The indices have gaps (0x0019 to 0x002f,
 * 0x0059 to 0x0095, 0x00ab to 0x0346), so no ID can be worked out from a neighbour's.
 */
package app.resources;

public abstract class ColorIds {

  public static int accent = 0x7f060019;

  public static int blue_cyan = 0x7f06002f;

  /**
   * colorAccent starts a gapless run of 24 entries, 0x0042 to 0x0059, and is a separate entry from
   * accent (0x0019).
   */
  public static int colorAccent = 0x7f060042;

  public static int colorAccentByDark = 0x7f060043;

  public static int colorBg = 0x7f060044;

  public static int colorBgByDark = 0x7f060045;

  public static int colorBlack = 0x7f060046;

  public static int colorConfigType = 0x7f060047;

  public static int colorConnectingTest = 0x7f060048;

  public static int colorOnPrimary = 0x7f060049;

  public static int colorPing = 0x7f06004a;

  public static int colorPingRed = 0x7f06004b;

  public static int colorPrimary = 0x7f06004c;

  public static int colorPrimaryByDark = 0x7f06004d;

  public static int colorPrimaryDark = 0x7f06004e;

  public static int colorPrimaryDarkByDark = 0x7f06004f;

  /**
   * Uppercase sorts before underscore, so colorPrimaryByDark, colorPrimaryDark and
   * colorPrimaryDarkByDark take 0x4d to 0x4f, and the underscored names follow at 0x50 to 0x52.
   */
  public static int colorPrimary_dark = 0x7f060050;

  public static int colorPrimary_light = 0x7f060051;

  public static int colorPrimary_text = 0x7f060052;

  public static int colorSelected = 0x7f060053;

  public static int colorSubscription = 0x7f060054;

  public static int colorText = 0x7f060055;

  public static int colorTextByDark = 0x7f060056;

  public static int colorUnselected = 0x7f060057;

  public static int colorWhite = 0x7f060058;

  public static int color_highlight_material = 0x7f060059;

  public static int divider = 0x7f060095;

  public static int fab_orange_dark = 0x7f060099;

  public static int font_color = 0x7f06009a;

  public static int gnt_ad_green = 0x7f06009d;

  public static int gnt_black = 0x7f06009e;

  public static int gnt_blue = 0x7f06009f;

  public static int gnt_gray = 0x7f0600a0;

  public static int gnt_green = 0x7f0600a1;

  public static int gnt_outline = 0x7f0600a2;

  public static int gnt_red = 0x7f0600a3;

  public static int gnt_test_background_color = 0x7f0600a4;

  public static int gnt_test_background_color_2 = 0x7f0600a5;

  public static int gnt_white = 0x7f0600a6;

  public static int ic_banner_background = 0x7f0600a9;

  public static int ic_launcher_background = 0x7f0600aa;

  public static int icons = 0x7f0600ab;

  public static int purple = 0x7f060346;

  public static int secondary_text = 0x7f06034c;

  public static int soft_white = 0x7f060351;
}
