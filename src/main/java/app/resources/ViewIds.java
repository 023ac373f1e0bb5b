/*
 * Collects integer resource IDs in the 0x09 type group of the 0x7f package, one static field each,
 * for code to pass to Android lookups of views and other ID-keyed items. Values rise with the byte
 * order of the names, from 0x0010 at accept_data to 0x0335 at verifyText. The indices skip many
 * numbers, so neighbours are often not one apart. A value's low 16 bits are its entry index:
 * switch_start_service, 0x7f0902d1, has index 0x02d1, which is 721.
 */
package app.resources;

public abstract class ViewIds {

  public static int accept_data = 0x7f090010;

  /**
   * adMobView (0x0049) comes before every ad_ field because uppercase 'M' sorts before '_'.
   */
  public static int adMobView = 0x7f090049;

  public static int ad_advertiser = 0x7f09004a;

  public static int ad_app_icon = 0x7f09004b;

  public static int ad_body = 0x7f09004c;

  public static int ad_call_to_action = 0x7f09004d;

  /**
   * Index 0x004e is skipped between ad_call_to_action (0x004d) and ad_frame (0x004f), so nearby
   * values cannot be assumed consecutive.
   */
  public static int ad_frame = 0x7f09004f;

  public static int ad_headline = 0x7f090050;

  public static int ad_media = 0x7f090051;

  public static int ad_notification_view = 0x7f090052;

  public static int ad_price = 0x7f090053;

  public static int ad_stars = 0x7f090054;

  public static int ad_store = 0x7f090055;

  public static int ad_view = 0x7f090056;

  public static int add_config = 0x7f090058;

  public static int add_file = 0x7f090059;

  public static int add_rule = 0x7f09005a;

  public static int allText = 0x7f090061;

  public static int asset_name = 0x7f09006a;

  public static int asset_properties = 0x7f09006b;

  public static int auto_update_check = 0x7f090071;

  public static int back = 0x7f090073;

  public static int background = 0x7f090074;

  public static int body = 0x7f090082;

  public static int bodytext = 0x7f090084;

  /**
   * The three bottomNavigation...MenuId fields (0x0086 to 0x0088) sit in this 0x09 group, not in
   * the 0x0e group of MenuIds. They are therefore not interchangeable with MenuIds values.
   */
  public static int bottomNavigationAppsMenuId = 0x7f090086;

  public static int bottomNavigationHomeMenuId = 0x7f090087;

  public static int bottomNavigationSettingsMenuId = 0x7f090088;

  public static int bottom_sheet_exit_linear = 0x7f090089;

  public static int buttomtext = 0x7f0900a0;

  /**
   * cardView (0x00a7) and card_view (0x00aa) are distinct IDs. The names differ only in case and
   * underscore ('V' sorts before '_'), and neither resolves to the other's entry.
   */
  public static int cardView = 0x7f0900a7;

  public static int card_view = 0x7f0900aa;

  public static int check_box = 0x7f0900b4;

  public static int chk_enable = 0x7f0900b7;

  public static int chk_locked = 0x7f0900b8;

  public static int clear_all = 0x7f0900bb;

  public static int connectBtn = 0x7f0900c5;

  /**
   * connectServer, connectServerImage and connectServerText take 0x00c6 to 0x00c8 in a row, with
   * the base name first because a prefix sorts before its extensions. findServer, getVpnList and
   * verify follow the same three-step pattern.
   */
  public static int connectServer = 0x7f0900c6;

  public static int connectServerImage = 0x7f0900c7;

  public static int connectServerText = 0x7f0900c8;

  public static int constraintLayout3 = 0x7f0900ca;

  public static int container_bypass_apps = 0x7f0900cc;

  public static int container_per_app_proxy = 0x7f0900cd;

  public static int content = 0x7f0900ce;

  /**
   * content (0x00ce) and content_fragment (0x00d0) are not adjacent, because index 0x00cf is
   * skipped between them.
   */
  public static int content_fragment = 0x7f0900d0;

  public static int copy_all = 0x7f0900d4;

  public static int countryTv = 0x7f0900d7;

  public static int cta = 0x7f0900d9;

  /**
   * The four del_ fields run without gaps from 0x00e4 to 0x00e7.
   */
  public static int del_all_config = 0x7f0900e4;

  public static int del_config = 0x7f0900e5;

  public static int del_duplicate_config = 0x7f0900e6;

  public static int del_invalid_config = 0x7f0900e7;

  public static int domainIp = 0x7f0900f7;

  public static int download_file = 0x7f0900f8;

  public static int drawer_layout = 0x7f090101;

  /**
   * The 20 et_ fields fill 0x0112 to 0x0125 with no gap, with et_address first and et_url last.
   */
  public static int et_address = 0x7f090112;

  public static int et_domain = 0x7f090113;

  public static int et_filter = 0x7f090114;

  public static int et_id = 0x7f090115;

  public static int et_ip = 0x7f090116;

  public static int et_keyword = 0x7f090117;

  public static int et_network = 0x7f090118;

  public static int et_next_profile = 0x7f090119;

  public static int et_path = 0x7f09011a;

  public static int et_port = 0x7f09011b;

  public static int et_pre_profile = 0x7f09011c;

  public static int et_protocol = 0x7f09011d;

  public static int et_public_key = 0x7f09011e;

  public static int et_remarks = 0x7f09011f;

  public static int et_request_host = 0x7f090120;

  public static int et_security = 0x7f090121;

  public static int et_short_id = 0x7f090122;

  public static int et_sni = 0x7f090123;

  public static int et_spider_x = 0x7f090124;

  public static int et_url = 0x7f090125;

  public static int export_all = 0x7f090129;

  public static int export_rulesets_to_clipboard = 0x7f09012a;

  public static int fab = 0x7f09012b;

  public static int feedback = 0x7f09012d;

  public static int filter_config = 0x7f090132;

  public static int findServer = 0x7f090133;

  public static int findServerImage = 0x7f090134;

  public static int findServerText = 0x7f090135;

  public static int fragment_settings = 0x7f090140;

  public static int frameServerLight = 0x7f090141;

  public static int frameStackgroup = 0x7f090142;

  public static int getVpnList = 0x7f090145;

  public static int getVpnListImage = 0x7f090146;

  public static int getVpnListText = 0x7f090147;

  public static int group_id2 = 0x7f09014f;

  public static int group_main = 0x7f090150;

  public static int header_view = 0x7f090154;

  public static int headline = 0x7f090155;

  public static int holder_main = 0x7f090158;

  public static int icon = 0x7f09015e;

  public static int iconImage = 0x7f09015f;

  public static int iconImg = 0x7f090160;

  public static int image = 0x7f090167;

  public static int imageGroup = 0x7f090168;

  public static int img_locked = 0x7f09016f;

  /**
   * import_clipboard to import_rulesets_from_qrcode make a gapless run of 13, 0x0173 to 0x017f.
   * The import_config_custom_ entries come before import_manually_ because 'c' precedes 'm'.
   */
  public static int import_clipboard = 0x7f090173;

  public static int import_config_custom_clipboard = 0x7f090174;

  public static int import_config_custom_local = 0x7f090175;

  public static int import_config_custom_url = 0x7f090176;

  public static int import_config_custom_url_scan = 0x7f090177;

  public static int import_manually_socks = 0x7f090178;

  public static int import_manually_ss = 0x7f090179;

  public static int import_manually_trojan = 0x7f09017a;

  public static int import_manually_vless = 0x7f09017b;

  public static int import_manually_vmess = 0x7f09017c;

  public static int import_predefined_rulesets = 0x7f09017d;

  public static int import_qrcode = 0x7f09017e;

  public static int import_rulesets_from_qrcode = 0x7f09017f;

  public static int increaseSpeed = 0x7f090181;

  public static int info_container = 0x7f090184;

  public static int item_bg = 0x7f09018a;

  public static int item_cardview = 0x7f09018b;

  public static int iv_qcode = 0x7f09018e;

  public static int iv_server_image = 0x7f09018f;

  public static int join = 0x7f090190;

  /**
   * The eight lay_ fields use 0x0194 to 0x019b. layout_background then resumes at 0x019d, after a
   * skipped 0x019c.
   */
  public static int lay_allow_insecure = 0x7f090194;

  public static int lay_public_key = 0x7f090195;

  public static int lay_short_id = 0x7f090196;

  public static int lay_sni = 0x7f090197;

  public static int lay_spider_x = 0x7f090198;

  public static int lay_stream_alpn = 0x7f090199;

  public static int lay_stream_fingerprint = 0x7f09019a;

  public static int lay_stream_security = 0x7f09019b;

  public static int layout_background = 0x7f09019d;

  public static int layout_edit = 0x7f09019e;

  public static int layout_indicator = 0x7f09019f;

  public static int layout_remove = 0x7f0901a2;

  public static int layout_share = 0x7f0901a4;

  public static int layout_switch = 0x7f0901a5;

  public static int layout_test = 0x7f0901a6;

  public static int lineLineOne = 0x7f0901ad;

  public static int linearColumnarrowleft = 0x7f0901af;

  public static int linearLayout = 0x7f0901b0;

  public static int linearRowarrowleft = 0x7f0901b1;

  public static int linearRowcountry = 0x7f0901b2;

  public static int linearRowtrash = 0x7f0901b3;

  public static int listview = 0x7f0901b7;

  public static int loading = 0x7f0901b8;

  public static int loadingGif = 0x7f0901b9;

  public static int lock_description = 0x7f0901bb;

  public static int lock_unlock = 0x7f0901bc;

  public static int logcat = 0x7f0901bd;

  public static int lv_assignment_users = 0x7f0901bf;

  public static int main_content = 0x7f0901c1;

  public static int media_view = 0x7f0901dc;

  public static int middle = 0x7f0901e0;

  public static int msg = 0x7f0901eb;

  public static int my_template = 0x7f090204;

  public static int name = 0x7f090208;

  public static int native_ad_view = 0x7f09020a;

  /**
   * nav_view here, 0x7f09020b, shares its name with LayoutIds.nav_view, 0x7f0c00b2. The type byte
   * differs, so the two are never equal and cannot be swapped.
   */
  public static int nav_view = 0x7f09020b;

  public static int navigation_menu = 0x7f090213;

  public static int nodata = 0x7f090219;

  public static int outboundTag = 0x7f090234;

  public static int package_name = 0x7f090239;

  public static int pb_waiting = 0x7f090243;

  /**
   * ping (0x0247) and ping_all (0x0248) are separate entries. real_ping_all comes later at 0x025b,
   * ordered by its leading 'r'.
   */
  public static int ping = 0x7f090247;

  public static int ping_all = 0x7f090248;

  public static int placeholder = 0x7f090249;

  public static int primary = 0x7f090251;

  public static int primarytext = 0x7f090253;

  public static int progress_bar = 0x7f090254;

  public static int promotion = 0x7f090257;

  public static int rating_bar = 0x7f090259;

  public static int real_ping_all = 0x7f09025b;

  /**
   * recycler (0x025d) and recycler_view (0x025e) are adjacent but separate entries, and each
   * reaches only its own.
   */
  public static int recycler = 0x7f09025d;

  public static int recycler_view = 0x7f09025e;

  public static int relativeLayout3 = 0x7f09025f;

  public static int remarks = 0x7f090260;

  public static int routing_setting = 0x7f090268;

  public static int row_two = 0x7f09026a;

  public static int save_config = 0x7f09026c;

  public static int search_view = 0x7f090280;

  public static int secondary = 0x7f090282;

  public static int selectServer = 0x7f090286;

  public static int selectServerLinear = 0x7f090287;

  public static int select_all = 0x7f090288;

  public static int select_photo = 0x7f09028a;

  /**
   * select_all, select_photo and select_proxy_app use 0x0288, 0x028a and 0x028b. selectServer and
   * selectServerLinear come earlier, at 0x0286 and 0x0287, because 'S' sorts before '_'.
   */
  public static int select_proxy_app = 0x7f09028b;

  public static int select_server = 0x7f09028c;

  public static int serverItemLayout = 0x7f09028f;

  public static int service_restart = 0x7f090290;

  public static int settings = 0x7f090291;

  public static int signal = 0x7f090298;

  public static int sort_by_test_results = 0x7f0902a1;

  /**
   * The 12 sp_ fields hold 0x02a3 to 0x02ae without gaps. sp_header_type (0x02a6) and
   * sp_header_type_title (0x02a7) are separate entries.
   */
  public static int sp_allow_insecure = 0x7f0902a3;

  public static int sp_domain_strategy = 0x7f0902a4;

  public static int sp_flow = 0x7f0902a5;

  public static int sp_header_type = 0x7f0902a6;

  public static int sp_header_type_title = 0x7f0902a7;

  public static int sp_network = 0x7f0902a8;

  public static int sp_outbound_tag = 0x7f0902a9;

  public static int sp_security = 0x7f0902aa;

  public static int sp_stream_alpn = 0x7f0902ab;

  public static int sp_stream_fingerprint = 0x7f0902ac;

  public static int sp_stream_security = 0x7f0902ad;

  public static int sp_subscriptionId = 0x7f0902ae;

  public static int sub = 0x7f0902c7;

  public static int sub_setting = 0x7f0902c8;

  public static int sub_update = 0x7f0902c9;

  public static int sv_logcat = 0x7f0902cd;

  /**
   * switch_bypass_apps, switch_per_app_proxy and switch_start_service are consecutive, at 0x02cf
   * to 0x02d1.
   */
  public static int switch_bypass_apps = 0x7f0902cf;

  public static int switch_per_app_proxy = 0x7f0902d0;

  public static int switch_start_service = 0x7f0902d1;

  public static int telegram = 0x7f0902e0;

  public static int test = 0x7f0902e1;

  public static int textStat = 0x7f0902e8;

  public static int textStatus = 0x7f0902e9;

  /**
   * textViewCancel, textViewNo, textViewSpeed and textViewYes run from 0x02eb to 0x02ee, sorted C,
   * N, S, Y.
   */
  public static int textViewCancel = 0x7f0902eb;

  public static int textViewNo = 0x7f0902ec;

  public static int textViewSpeed = 0x7f0902ed;

  public static int textViewYes = 0x7f0902ee;

  public static int time_view = 0x7f0902f9;

  public static int title = 0x7f0902fa;

  /**
   * toolbar (0x02fe) and toolbarToolbar (0x02ff) are neighbouring but distinct IDs.
   */
  public static int toolbar = 0x7f0902fe;

  public static int toolbarToolbar = 0x7f0902ff;

  public static int tv_current_version = 0x7f09030e;

  public static int tv_latest_version = 0x7f09030f;

  public static int tv_logcat = 0x7f090310;

  public static int tv_name = 0x7f090311;

  public static int tv_path = 0x7f090312;

  public static int tv_popup_title = 0x7f090313;

  public static int tv_request_host = 0x7f090315;

  public static int tv_server_name = 0x7f090316;

  public static int tv_server_ping = 0x7f090317;

  public static int tv_statistics = 0x7f090318;

  public static int tv_subscription = 0x7f090319;

  public static int tv_test_result = 0x7f09031a;

  /**
   * tv_test_state through tv_test_state3 take 0x031b to 0x031e. The name without a suffix comes
   * first, and the digits order the rest.
   */
  public static int tv_test_state = 0x7f09031b;

  public static int tv_test_state1 = 0x7f09031c;

  public static int tv_test_state2 = 0x7f09031d;

  public static int tv_test_state3 = 0x7f09031e;

  public static int tv_type = 0x7f09031f;

  public static int tv_url = 0x7f090320;

  /**
   * txtSelectServer (0x0321) sorts before txt_desc (0x0322) because 'S' precedes '_', just as
   * adMobView precedes the ad_ fields.
   */
  public static int txtSelectServer = 0x7f090321;

  public static int txt_desc = 0x7f090322;

  public static int txt_version = 0x7f09032c;

  public static int user_asset_setting = 0x7f090332;

  /**
   * verify, verifyImage and verifyText end the class at 0x0333 to 0x0335, the highest indices
   * here.
   */
  public static int verify = 0x7f090333;

  public static int verifyImage = 0x7f090334;

  public static int verifyText = 0x7f090335;
}
