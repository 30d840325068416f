/*
 * Maps drawable resource names to int resource IDs as compile-time constants, so code can name a
 * drawable by a checked Java identifier instead of a raw number. Each value follows the Android
 * resource ID layout 0xPPTTEEEE: the top byte 0x7f is the package byte and the next byte, 0x08, is
 * the type byte. Every field here shares both bytes. The low 16 bits are the entry index, which
 * rises by exactly one from each field to the next, from 0x29 to 0x322. There is no mutable state
 * and no call order to keep, since the class only holds constants.
 */
package com.zenribex.padjiaoxue;

/**
 * Final, with only static final int fields and a private constructor, so it can't be subclassed or
 * instantiated and each member is reached as R$drawable.name. There are 762 fields, and their
 * values run without a gap from 0x7f080029 to 0x7f080322. No two names therefore share an ID, and
 * any one value maps back to exactly one name here.
 */
public final class R$drawable {
  /**
   * Worked split of this value: 0x7f080029 gives package byte 0x7f, type byte 0x08 and entry
   * 0x0029, which is 41, the lowest entry in this class. In decimal the whole int is 2131230761.
   * Because the high byte 0x7f is below 0x80, every value here is a positive int, and that is what
   * logs and debuggers print for it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080029;

  /**
   * Each field is static final with a constant initializer, so the Java compiler copies the number
   * itself into every class that names it instead of reading the field at run time. Changing a
   * value here has no effect on already compiled users until they are recompiled. A stale inlined
   * copy would still ask the platform for the old entry.
   */
  public static final int abc_action_bar_item_background_material = 0x7f08002a;

  /**
   * Because these are compile-time constants, they may also be used as case labels in a switch or
   * as annotation arguments. A field that was not final, or not set from a constant expression,
   * could not be used in either place.
   */
  public static final int abc_btn_borderless_material = 0x7f08002b;

  /**
   * An int from here names an entry only within this package's resource table, and the platform's
   * Resources lookups resolve it there. If no entry with that ID exists in the packaged table,
   * those lookups throw Resources.NotFoundException rather than returning null.
   */
  public static final int abc_btn_check_material = 0x7f08002c;

  /**
   * Resources.getIdentifier, given a name from here, the type string drawable and this package
   * name, looks the same entry up at run time by string. It returns 0 when nothing matches, and 0
   * can't collide with any value here because every value is above 0x7f000000.
   */
  public static final int abc_btn_check_material_anim = 0x7f08002d;

  /**
   * This name and the next differ only in their numeric suffix. Identifiers are taken literally,
   * so the suffix is plain text with no tie to the ID, which is 0x2e (46) here and 0x2f (47) on
   * the next field.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;

  /**
   * To split any value here: id >>> 24 gives the package byte 0x7f, (id >>> 16) & 0xff gives the
   * type byte 0x08, and id & 0xffff gives the entry. For 0x7f080030 on this field, the entry is
   * 0x30, which is 48.
   */
  public static final int abc_btn_colored_material = 0x7f080030;

  public static final int abc_btn_default_mtrl_shape = 0x7f080031;

  public static final int abc_btn_radio_material = 0x7f080032;

  public static final int abc_btn_radio_material_anim = 0x7f080033;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;

  public static final int abc_cab_background_internal_bg = 0x7f080038;

  public static final int abc_cab_background_top_material = 0x7f080039;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003a;

  public static final int abc_control_background_material = 0x7f08003b;

  public static final int abc_dialog_material_background = 0x7f08003c;

  public static final int abc_edit_text_material = 0x7f08003d;

  public static final int abc_ic_ab_back_material = 0x7f08003e;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;

  public static final int abc_ic_clear_material = 0x7f080040;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;

  public static final int abc_ic_go_search_api_material = 0x7f080042;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;

  public static final int abc_ic_menu_overflow_material = 0x7f080045;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080048;

  public static final int abc_ic_search_api_material = 0x7f080049;

  public static final int abc_ic_star_black_16dp = 0x7f08004a;

  public static final int abc_ic_star_black_36dp = 0x7f08004b;

  public static final int abc_ic_star_black_48dp = 0x7f08004c;

  public static final int abc_ic_star_half_black_16dp = 0x7f08004d;

  public static final int abc_ic_star_half_black_36dp = 0x7f08004e;

  public static final int abc_ic_star_half_black_48dp = 0x7f08004f;

  public static final int abc_ic_voice_search_api_material = 0x7f080050;

  public static final int abc_item_background_holo_dark = 0x7f080051;

  public static final int abc_item_background_holo_light = 0x7f080052;

  public static final int abc_list_divider_material = 0x7f080053;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080054;

  public static final int abc_list_focused_holo = 0x7f080055;

  public static final int abc_list_longpressed_holo = 0x7f080056;

  public static final int abc_list_pressed_holo_dark = 0x7f080057;

  public static final int abc_list_pressed_holo_light = 0x7f080058;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080059;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08005a;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08005b;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08005c;

  public static final int abc_list_selector_holo_dark = 0x7f08005d;

  public static final int abc_list_selector_holo_light = 0x7f08005e;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005f;

  public static final int abc_popup_background_mtrl_mult = 0x7f080060;

  public static final int abc_ratingbar_indicator_material = 0x7f080061;

  public static final int abc_ratingbar_material = 0x7f080062;

  public static final int abc_ratingbar_small_material = 0x7f080063;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080064;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080065;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080066;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080067;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080068;

  public static final int abc_seekbar_thumb_material = 0x7f080069;

  public static final int abc_seekbar_tick_mark_material = 0x7f08006a;

  public static final int abc_seekbar_track_material = 0x7f08006b;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08006c;

  public static final int abc_spinner_textfield_background_material = 0x7f08006d;

  public static final int abc_switch_thumb_material = 0x7f08006e;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08006f;

  public static final int abc_tab_indicator_material = 0x7f080070;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080071;

  public static final int abc_text_cursor_material = 0x7f080072;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080073;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080074;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080075;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080076;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080077;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080078;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080079;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08007a;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007b;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007c;

  public static final int abc_textfield_search_material = 0x7f08007d;

  /**
   * Last field of the run whose names start with abc_. That run covers entries 0x29 through 0x7e,
   * which is 41 to 126, or 86 fields in all.
   */
  public static final int abc_vector_test = 0x7f08007e;

  /**
   * First name outside the abc_ prefix. Its entry 0x7f (127) follows straight on from 0x7e, so the
   * numbering is one run across the whole class and does not restart per prefix.
   */
  public static final int about_us_icon_svg = 0x7f08007f;

  public static final int account_info_icon_svg = 0x7f080080;

  public static final int add_student_svg = 0x7f080081;

  public static final int add_white_btn_selector = 0x7f080082;

  public static final int annex_delete_selector = 0x7f080083;

  public static final int arrow_bottom_svg = 0x7f080084;

  public static final int arrow_right_svg = 0x7f080085;

  public static final int arrow_top_svg = 0x7f080086;

  public static final int avd_hide_password = 0x7f080087;

  public static final int avd_show_password = 0x7f080088;

  /**
   * The btn_ names span 0x89 to 0x94, entries 137 to 148, twelve fields. Like every group here,
   * they sit where their names fall in the ordering, not in a reserved block of numbers.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080089;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08008a;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08008b;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08008c;

  public static final int btn_confirm_correct_selector = 0x7f08008d;

  public static final int btn_correct_selector = 0x7f08008e;

  public static final int btn_open_record_selector = 0x7f08008f;

  public static final int btn_radio_off_mtrl = 0x7f080090;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080091;

  public static final int btn_radio_on_mtrl = 0x7f080092;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080093;

  public static final int btn_yan_selector = 0x7f080094;

  public static final int catalog_all_name_bg = 0x7f080095;

  public static final int catalog_all_name_bg_select = 0x7f080096;

  public static final int catalog_name_bg = 0x7f080097;

  public static final int catalog_name_bg_select = 0x7f080098;

  public static final int check_research_rb_line = 0x7f080099;

  public static final int check_select_file_all_bg = 0x7f08009a;

  public static final int checkbox_button_bg = 0x7f08009b;

  public static final int cirle_progress_bar = 0x7f08009c;

  public static final int class_detail_stu_selector = 0x7f08009d;

  public static final int collection_icon_svg = 0x7f08009e;

  public static final int control_btn_selector = 0x7f08009f;

  public static final int course_card_icon_svg = 0x7f0800a0;

  /**
   * The four default_scroll_handle_ fields are ordered bottom, left, right, top, which is
   * alphabetical rather than positional. They take entries 0xa1 to 0xa4 (161 to 164).
   */
  public static final int default_scroll_handle_bottom = 0x7f0800a1;

  public static final int default_scroll_handle_left = 0x7f0800a2;

  public static final int default_scroll_handle_right = 0x7f0800a3;

  public static final int default_scroll_handle_top = 0x7f0800a4;

  /**
   * The design_ names take entries 0xa5 to 0xaa, which is 165 to 170, six fields in a row.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0800a5;

  public static final int design_fab_background = 0x7f0800a6;

  public static final int design_ic_visibility = 0x7f0800a7;

  public static final int design_ic_visibility_off = 0x7f0800a8;

  public static final int design_password_eye = 0x7f0800a9;

  public static final int design_snackbar_background = 0x7f0800aa;

  public static final int dialog_loading = 0x7f0800ab;

  public static final int disconnect_btn_bg = 0x7f0800ac;

  public static final int download_icon_svg = 0x7f0800ad;

  public static final int edit_clear_svg = 0x7f0800ae;

  /**
   * The exo_ names run from 0xaf (175) to 0xd6 (214), forty fields. Within that run the
   * sub-prefixes controls, edit, icon, notification and regulator follow one another in plain
   * letter order.
   */
  public static final int exo_controls_fastforward = 0x7f0800af;

  public static final int exo_controls_fullscreen_enter = 0x7f0800b0;

  public static final int exo_controls_fullscreen_exit = 0x7f0800b1;

  public static final int exo_controls_next = 0x7f0800b2;

  public static final int exo_controls_pause = 0x7f0800b3;

  public static final int exo_controls_play = 0x7f0800b4;

  public static final int exo_controls_previous = 0x7f0800b5;

  public static final int exo_controls_repeat_all = 0x7f0800b6;

  public static final int exo_controls_repeat_off = 0x7f0800b7;

  public static final int exo_controls_repeat_one = 0x7f0800b8;

  public static final int exo_controls_rewind = 0x7f0800b9;

  public static final int exo_controls_shuffle_off = 0x7f0800ba;

  public static final int exo_controls_shuffle_on = 0x7f0800bb;

  public static final int exo_controls_vr = 0x7f0800bc;

  public static final int exo_edit_mode_logo = 0x7f0800bd;

  public static final int exo_icon_circular_play = 0x7f0800be;

  public static final int exo_icon_fastforward = 0x7f0800bf;

  public static final int exo_icon_fullscreen_enter = 0x7f0800c0;

  public static final int exo_icon_fullscreen_exit = 0x7f0800c1;

  public static final int exo_icon_next = 0x7f0800c2;

  public static final int exo_icon_pause = 0x7f0800c3;

  public static final int exo_icon_play = 0x7f0800c4;

  public static final int exo_icon_previous = 0x7f0800c5;

  public static final int exo_icon_repeat_all = 0x7f0800c6;

  public static final int exo_icon_repeat_off = 0x7f0800c7;

  public static final int exo_icon_repeat_one = 0x7f0800c8;

  public static final int exo_icon_rewind = 0x7f0800c9;

  public static final int exo_icon_shuffle_off = 0x7f0800ca;

  public static final int exo_icon_shuffle_on = 0x7f0800cb;

  public static final int exo_icon_stop = 0x7f0800cc;

  public static final int exo_icon_vr = 0x7f0800cd;

  public static final int exo_notification_fastforward = 0x7f0800ce;

  public static final int exo_notification_next = 0x7f0800cf;

  public static final int exo_notification_pause = 0x7f0800d0;

  public static final int exo_notification_play = 0x7f0800d1;

  public static final int exo_notification_previous = 0x7f0800d2;

  public static final int exo_notification_rewind = 0x7f0800d3;

  public static final int exo_notification_small_icon = 0x7f0800d4;

  public static final int exo_notification_stop = 0x7f0800d5;

  public static final int exo_regulator_seekbar_background = 0x7f0800d6;

  public static final int eye_open_svg = 0x7f0800d7;

  public static final int eye_unuse_svg = 0x7f0800d8;

  public static final int f1 = 0x7f0800d9;

  public static final int f1_s = 0x7f0800da;

  public static final int f2 = 0x7f0800db;

  public static final int f2_s = 0x7f0800dc;

  public static final int get_yan_btn_bg = 0x7f0800dd;

  public static final int get_yan_enbale = 0x7f0800de;

  public static final int get_yan_unenable = 0x7f0800df;

  /**
   * The ic_ run holds entries 0xe0 to 0xee (224 to 238), fifteen fields. It sorts before the icon_
   * run because after "ic" the underscore, 0x5f, is lower than the letter o, 0x6f.
   */
  public static final int ic_calendar_black_24dp = 0x7f0800e0;

  public static final int ic_clear_black_24dp = 0x7f0800e1;

  public static final int ic_default_image = 0x7f0800e2;

  public static final int ic_edit_black_24dp = 0x7f0800e3;

  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f0800e4;

  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f0800e5;

  public static final int ic_launcher_background = 0x7f0800e6;

  public static final int ic_launcher_foreground = 0x7f0800e7;

  public static final int ic_menu_arrow_down_black_24dp = 0x7f0800e8;

  public static final int ic_menu_arrow_up_black_24dp = 0x7f0800e9;

  public static final int ic_mtrl_checked_circle = 0x7f0800ea;

  public static final int ic_mtrl_chip_checked_black = 0x7f0800eb;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0800ec;

  public static final int ic_mtrl_chip_close_circle = 0x7f0800ed;

  public static final int ic_video = 0x7f0800ee;

  /**
   * The icon_ fields follow at 0xef to 0x107, entries 239 to 263, twenty-five in all. The first is
   * one above the last ic_ value, 0xee.
   */
  public static final int icon_class_svg = 0x7f0800ef;

  public static final int icon_conplete_svg = 0x7f0800f0;

  public static final int icon_contact_svg = 0x7f0800f1;

  public static final int icon_curriculum_bg = 0x7f0800f2;

  public static final int icon_curriculum_default_svg = 0x7f0800f3;

  public static final int icon_curriculum_select_svg = 0x7f0800f4;

  public static final int icon_failed_svg = 0x7f0800f5;

  public static final int icon_grade_svg = 0x7f0800f6;

  public static final int icon_headmaster_svg = 0x7f0800f7;

  public static final int icon_mine_bg = 0x7f0800f8;

  public static final int icon_mine_default_svg = 0x7f0800f9;

  public static final int icon_mine_select_svg = 0x7f0800fa;

  public static final int icon_notice_bg = 0x7f0800fb;

  public static final int icon_notice_default_svg = 0x7f0800fc;

  public static final int icon_notice_select_svg = 0x7f0800fd;

  public static final int icon_phone_svg = 0x7f0800fe;

  public static final int icon_radio_btn_default = 0x7f0800ff;

  /**
   * Entry 0x0100 here is 256, the first entry that needs more than the low byte. The layout gives
   * the entry the whole low 16 bits, so the count can reach 0xffff before it would touch the type
   * byte.
   */
  public static final int icon_radio_btn_select = 0x7f080100;

  public static final int icon_research_bg = 0x7f080101;

  public static final int icon_school_svg = 0x7f080102;

  public static final int icon_sex_svg = 0x7f080103;

  public static final int icon_stu_number_svg = 0x7f080104;

  public static final int icon_teach_bg = 0x7f080105;

  public static final int icon_teach_default_svg = 0x7f080106;

  public static final int icon_teach_select_svg = 0x7f080107;

  public static final int last_icon_selector = 0x7f080108;

  public static final int leave_icon_svg = 0x7f080109;

  public static final int ll_video_regulator_seekbar_background = 0x7f08010a;

  public static final int loading_bg = 0x7f08010b;

  public static final int loading_me = 0x7f08010c;

  public static final int media_flip_left_selector = 0x7f08010d;

  public static final int media_flip_right_selector = 0x7f08010e;

  public static final int mine_bg_svg = 0x7f08010f;

  /**
   * The mtrl_ names hold entries 0x110 to 0x118, which is 272 to 280, nine fields.
   */
  public static final int mtrl_dialog_background = 0x7f080110;

  public static final int mtrl_dropdown_arrow = 0x7f080111;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080112;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080113;

  public static final int mtrl_ic_cancel = 0x7f080114;

  public static final int mtrl_ic_error = 0x7f080115;

  public static final int mtrl_popupmenu_background = 0x7f080116;

  public static final int mtrl_popupmenu_background_dark = 0x7f080117;

  public static final int mtrl_tabs_default_indicator = 0x7f080118;

  public static final int multiple_choise_selector = 0x7f080119;

  public static final int navigation_empty_icon = 0x7f08011a;

  public static final int next_icon_selector = 0x7f08011b;

  public static final int notice_item_svg = 0x7f08011c;

  /**
   * This sorts after notice_item_svg because at the seventh character the underscore, 0x5f, is
   * lower than i, 0x69. The two IDs are therefore 0x11c and 0x11d.
   */
  public static final int noticeing_item_svg = 0x7f08011d;

  /**
   * The notification_ names fill entries 0x11e to 0x128 (286 to 296), eleven fields. They follow
   * on from the notice names because "noti" then c (0x63) sorts before f (0x66).
   */
  public static final int notification_action_background = 0x7f08011e;

  public static final int notification_bg = 0x7f08011f;

  public static final int notification_bg_low = 0x7f080120;

  public static final int notification_bg_low_normal = 0x7f080121;

  public static final int notification_bg_low_pressed = 0x7f080122;

  public static final int notification_bg_normal = 0x7f080123;

  public static final int notification_bg_normal_pressed = 0x7f080124;

  public static final int notification_icon_background = 0x7f080125;

  public static final int notification_template_icon_bg = 0x7f080126;

  public static final int notification_template_icon_low_bg = 0x7f080127;

  public static final int notification_tile_bg = 0x7f080128;

  public static final int notify_panel_notification_icon_bg = 0x7f080129;

  public static final int out_anim = 0x7f08012a;

  public static final int player_setting_bright_progressbar = 0x7f08012b;

  public static final int progress_bg = 0x7f08012c;

  public static final int progressbar = 0x7f08012d;

  public static final int pwd_confrim_svg = 0x7f08012e;

  public static final int pwd_svg = 0x7f08012f;

  public static final int radio_btn_select = 0x7f080130;

  public static final int radio_button_select_bg = 0x7f080131;

  public static final int rl_video_regulator_background = 0x7f080132;

  public static final int sample_footer_loading = 0x7f080133;

  public static final int sample_footer_loading_progress = 0x7f080134;

  public static final int scan_light = 0x7f080135;

  public static final int seekbar_volume_style = 0x7f080136;

  public static final int select_agreement = 0x7f080137;

  public static final int select_checked_svg = 0x7f080138;

  public static final int select_default_svg = 0x7f080139;

  /**
   * The selector_ run spans 0x13a to 0x167, entries 314 to 359, forty-six fields.
   */
  public static final int selector_bottom_bg = 0x7f08013a;

  public static final int selector_check_discuss_file = 0x7f08013b;

  public static final int selector_check_test = 0x7f08013c;

  public static final int selector_close = 0x7f08013d;

  public static final int selector_close_camera = 0x7f08013e;

  public static final int selector_close_img_preview = 0x7f08013f;

  public static final int selector_close_record_voice = 0x7f080140;

  public static final int selector_close_share_diaog = 0x7f080141;

  public static final int selector_collection_img = 0x7f080142;

  public static final int selector_crop_imv = 0x7f080143;

  public static final int selector_delete_text = 0x7f080144;

  public static final int selector_delete_view = 0x7f080145;

  public static final int selector_dialog_btn_bg = 0x7f080146;

  public static final int selector_dialog_text = 0x7f080147;

  public static final int selector_download_img = 0x7f080148;

  public static final int selector_effect = 0x7f080149;

  public static final int selector_effect_confirm = 0x7f08014a;

  public static final int selector_folder_back = 0x7f08014b;

  public static final int selector_function = 0x7f08014c;

  public static final int selector_go_back = 0x7f08014d;

  public static final int selector_hi_back = 0x7f08014e;

  public static final int selector_login_button = 0x7f08014f;

  public static final int selector_page_num_type = 0x7f080150;

  public static final int selector_pic_type = 0x7f080151;

  public static final int selector_pic_video_list = 0x7f080152;

  public static final int selector_pickerview_btn = 0x7f080153;

  public static final int selector_record_audio_list = 0x7f080154;

  public static final int selector_record_continue = 0x7f080155;

  public static final int selector_record_pause = 0x7f080156;

  public static final int selector_record_play = 0x7f080157;

  public static final int selector_record_play_pause = 0x7f080158;

  public static final int selector_record_return = 0x7f080159;

  public static final int selector_record_save = 0x7f08015a;

  public static final int selector_record_start = 0x7f08015b;

  public static final int selector_reverse_camera = 0x7f08015c;

  public static final int selector_rotate_pic = 0x7f08015d;

  public static final int selector_screen_subject = 0x7f08015e;

  public static final int selector_screen_text = 0x7f08015f;

  public static final int selector_setting_login = 0x7f080160;

  public static final int selector_solid_btn_bg = 0x7f080161;

  public static final int selector_start_camera = 0x7f080162;

  public static final int selector_stop_take_video = 0x7f080163;

  public static final int selector_subject_bg = 0x7f080164;

  public static final int selector_take_video = 0x7f080165;

  public static final int selector_text_btn = 0x7f080166;

  public static final int selector_tittle_color = 0x7f080167;

  /**
   * self_ sorts after selector_ because at the fourth letter e (0x65) is below f (0x66). The
   * values keep rising by one across that name boundary, reaching 0x168 (360) here.
   */
  public static final int self_button_click_selector = 0x7f080168;

  public static final int self_center_content_btn_selector = 0x7f080169;

  public static final int send_wb_selector = 0x7f08016a;

  public static final int set_strategy_btn_selector = 0x7f08016b;

  /**
   * The shape_ run covers 0x16c to 0x20d, entries 364 to 525, 162 fields; only the svg_ run below
   * is longer. As a full int, this first value 0x7f08016c is 2131231084 in decimal.
   */
  public static final int shape_add_info_cycle_bg = 0x7f08016c;

  public static final int shape_add_white_btn_bg = 0x7f08016d;

  public static final int shape_add_white_btn_press_bg = 0x7f08016e;

  public static final int shape_agreement_bg = 0x7f08016f;

  public static final int shape_answer_card_bg = 0x7f080170;

  public static final int shape_app_icon_bg = 0x7f080171;

  public static final int shape_assign_bottom_layout_bg = 0x7f080172;

  public static final int shape_assign_work_time_edit_bg = 0x7f080173;

  public static final int shape_available_bg = 0x7f080174;

  public static final int shape_background_yuanjiao_hui = 0x7f080175;

  public static final int shape_bottom_bg = 0x7f080176;

  public static final int shape_btn_default_bg = 0x7f080177;

  public static final int shape_btn_new_bg = 0x7f080178;

  public static final int shape_btn_press_bg = 0x7f080179;

  public static final int shape_btn_unenable_bg = 0x7f08017a;

  public static final int shape_camera_take_agin_bg = 0x7f08017b;

  public static final int shape_can_click = 0x7f08017c;

  public static final int shape_can_not_click = 0x7f08017d;

  public static final int shape_central_device_info_dialog_bg = 0x7f08017e;

  public static final int shape_class_detail_subject_bg = 0x7f08017f;

  public static final int shape_class_layout_bg = 0x7f080180;

  public static final int shape_click_button = 0x7f080181;

  public static final int shape_complete_text_bg = 0x7f080182;

  public static final int shape_course_see_num_bg = 0x7f080183;

  public static final int shape_dialog_btn = 0x7f080184;

  public static final int shape_dialog_btn_press = 0x7f080185;

  public static final int shape_dialog_btn_unable = 0x7f080186;

  public static final int shape_dialog_btn_unable_solid = 0x7f080187;

  public static final int shape_dialog_default_bg = 0x7f080188;

  public static final int shape_dialog_loading = 0x7f080189;

  public static final int shape_dialog_share_bg = 0x7f08018a;

  public static final int shape_dialog_window = 0x7f08018b;

  public static final int shape_discuss_discuss_bg = 0x7f08018c;

  public static final int shape_discuss_talk_bg = 0x7f08018d;

  public static final int shape_doc_or_audio_damage = 0x7f08018e;

  public static final int shape_dotted_border = 0x7f08018f;

  public static final int shape_dotted_line = 0x7f080190;

  public static final int shape_dotted_line_vertical = 0x7f080191;

  public static final int shape_dotted_r_border = 0x7f080192;

  public static final int shape_download_icon_bg = 0x7f080193;

  public static final int shape_download_img_bg = 0x7f080194;

  public static final int shape_download_item_bg = 0x7f080195;

  public static final int shape_download_item_icon = 0x7f080196;

  public static final int shape_download_num_bg = 0x7f080197;

  public static final int shape_edit_bg = 0x7f080198;

  public static final int shape_edit_information_bg = 0x7f080199;

  public static final int shape_edt_bg = 0x7f08019a;

  public static final int shape_feed_edit_bg = 0x7f08019b;

  public static final int shape_file_bg = 0x7f08019c;

  public static final int shape_file_icon_bg = 0x7f08019d;

  public static final int shape_file_select = 0x7f08019e;

  public static final int shape_file_select_check = 0x7f08019f;

  public static final int shape_file_sr_bg = 0x7f0801a0;

  public static final int shape_file_type = 0x7f0801a1;

  public static final int shape_file_type_check = 0x7f0801a2;

  public static final int shape_file_type_left = 0x7f0801a3;

  public static final int shape_file_type_left_check = 0x7f0801a4;

  public static final int shape_file_type_right = 0x7f0801a5;

  public static final int shape_file_type_right_check = 0x7f0801a6;

  public static final int shape_floor_item_bg = 0x7f0801a7;

  public static final int shape_floor_item_select_bg = 0x7f0801a8;

  public static final int shape_forget_edit_bg = 0x7f0801a9;

  public static final int shape_gray_thumb = 0x7f0801aa;

  public static final int shape_gray_track = 0x7f0801ab;

  public static final int shape_homework_card_bg = 0x7f0801ac;

  public static final int shape_icv_divider_identifying = 0x7f0801ad;

  public static final int shape_icv_et_bg = 0x7f0801ae;

  public static final int shape_icv_et_bg_focus = 0x7f0801af;

  public static final int shape_icv_et_bg_normal = 0x7f0801b0;

  public static final int shape_info_detail_device_bg = 0x7f0801b1;

  public static final int shape_input_score_bg = 0x7f0801b2;

  public static final int shape_join_voice_btn_bg = 0x7f0801b3;

  public static final int shape_join_voice_talk_bg = 0x7f0801b4;

  public static final int shape_lead_page_checked = 0x7f0801b5;

  public static final int shape_lead_page_normal = 0x7f0801b6;

  public static final int shape_lesson_course_info_bg = 0x7f0801b7;

  public static final int shape_lesson_grade_bg = 0x7f0801b8;

  public static final int shape_lesson_item_bg = 0x7f0801b9;

  public static final int shape_lock_icon_bg = 0x7f0801ba;

  public static final int shape_lock_view_bg = 0x7f0801bb;

  public static final int shape_mechanism_pop_bg = 0x7f0801bc;

  public static final int shape_mechanism_text_bg = 0x7f0801bd;

  public static final int shape_mine_edit_bg = 0x7f0801be;

  public static final int shape_next_default = 0x7f0801bf;

  public static final int shape_next_press = 0x7f0801c0;

  public static final int shape_next_unenable_bg = 0x7f0801c1;

  public static final int shape_notice_bg = 0x7f0801c2;

  public static final int shape_o = 0x7f0801c3;

  public static final int shape_pic_type_bg = 0x7f0801c4;

  public static final int shape_pic_type_bg_press = 0x7f0801c5;

  public static final int shape_preview_btn_bg = 0x7f0801c6;

  public static final int shape_preview_down_line = 0x7f0801c7;

  public static final int shape_preview_file_bg = 0x7f0801c8;

  public static final int shape_preview_item_bg = 0x7f0801c9;

  public static final int shape_preview_time_type_bg = 0x7f0801ca;

  public static final int shape_progress_bg = 0x7f0801cb;

  /**
   * shape_r_3_3 and its two suffixed forms come before shape_record_voice_bg because the
   * underscore after r (0x5f) is lower than e (0x65). That places them at 0x1cc to 0x1ce, with the
   * record field at 0x1cf.
   */
  public static final int shape_r_3_3 = 0x7f0801cc;

  public static final int shape_r_3_3_press = 0x7f0801cd;

  public static final int shape_r_3_3_unable = 0x7f0801ce;

  public static final int shape_record_voice_bg = 0x7f0801cf;

  public static final int shape_recording_point_bg = 0x7f0801d0;

  public static final int shape_remark_bg = 0x7f0801d1;

  public static final int shape_retry_bg = 0x7f0801d2;

  public static final int shape_ring_grey = 0x7f0801d3;

  public static final int shape_ring_theme = 0x7f0801d4;

  public static final int shape_screen_letter_bg = 0x7f0801d5;

  public static final int shape_screen_subject_bg = 0x7f0801d6;

  public static final int shape_search_people_list_bg = 0x7f0801d7;

  public static final int shape_select_class_default_bg = 0x7f0801d8;

  public static final int shape_select_class_sel_bg = 0x7f0801d9;

  public static final int shape_select_correct_bg = 0x7f0801da;

  public static final int shape_select_count = 0x7f0801db;

  public static final int shape_select_cycle_bg = 0x7f0801dc;

  public static final int shape_select_file = 0x7f0801dd;

  public static final int shape_select_location_bg = 0x7f0801de;

  public static final int shape_select_push_man_list_bg = 0x7f0801df;

  public static final int shape_self_btn_bg = 0x7f0801e0;

  public static final int shape_self_btn_press_bg = 0x7f0801e1;

  public static final int shape_self_center_bg = 0x7f0801e2;

  public static final int shape_self_complete_unuse = 0x7f0801e3;

  public static final int shape_set_pwd_edit_bg = 0x7f0801e4;

  public static final int shape_set_time_week_bg = 0x7f0801e5;

  public static final int shape_sex_pop_bg = 0x7f0801e6;

  public static final int shape_sex_pop_select_bg = 0x7f0801e7;

  public static final int shape_slide_tool_bg = 0x7f0801e8;

  public static final int shape_solid_btn_bg = 0x7f0801e9;

  public static final int shape_spinner_bg = 0x7f0801ea;

  public static final int shape_stay_text_bg = 0x7f0801eb;

  public static final int shape_study_flat_btn_bg = 0x7f0801ec;

  public static final int shape_study_flat_device_bg = 0x7f0801ed;

  public static final int shape_study_flat_floor_bg = 0x7f0801ee;

  public static final int shape_study_flat_unuse_bg = 0x7f0801ef;

  public static final int shape_subject_item_bg = 0x7f0801f0;

  public static final int shape_subject_item_bg_select = 0x7f0801f1;

  public static final int shape_swipe_menu_item = 0x7f0801f2;

  public static final int shape_swipe_transfer_menu_item = 0x7f0801f3;

  public static final int shape_switch_check_thumb = 0x7f0801f4;

  public static final int shape_switch_check_track = 0x7f0801f5;

  public static final int shape_talk_msg_bg = 0x7f0801f6;

  public static final int shape_thumb = 0x7f0801f7;

  public static final int shape_title_left_bg = 0x7f0801f8;

  public static final int shape_tittle_bg = 0x7f0801f9;

  public static final int shape_tittle_left_course_icon = 0x7f0801fa;

  public static final int shape_tittle_left_icon = 0x7f0801fb;

  public static final int shape_tittle_left_round_icon = 0x7f0801fc;

  public static final int shape_tool_bg = 0x7f0801fd;

  public static final int shape_unavailable_bg = 0x7f0801fe;

  public static final int shape_update_dialog_bg = 0x7f0801ff;

  public static final int shape_update_other_list_bg = 0x7f080200;

  public static final int shape_vacation_reason_edt_bg = 0x7f080201;

  public static final int shape_vacation_tab_bg = 0x7f080202;

  public static final int shape_version_click_button = 0x7f080203;

  public static final int shape_version_click_button_press = 0x7f080204;

  public static final int shape_version_click_button_unuse = 0x7f080205;

  public static final int shape_voice_progress_bg = 0x7f080206;

  public static final int shape_volume_slip = 0x7f080207;

  public static final int shape_white_edit_bg = 0x7f080208;

  public static final int shape_work_already_correct_bg = 0x7f080209;

  public static final int shape_work_complete_bg = 0x7f08020a;

  public static final int shape_work_content_edit_bg = 0x7f08020b;

  public static final int shape_work_detail_sel_class_bg = 0x7f08020c;

  public static final int shape_work_title_edit_bg = 0x7f08020d;

  public static final int stu_info_svg = 0x7f08020e;

  public static final int super_dialog_bg = 0x7f08020f;

  /**
   * The svg_ names hold entries 0x210 to 0x300, that is 528 to 768, 241 fields. That is nearly a
   * third of the 762 fields in the class and the largest single prefix group.
   */
  public static final int svg_activity_join = 0x7f080210;

  public static final int svg_add_file_icon = 0x7f080211;

  public static final int svg_add_vacation_file = 0x7f080212;

  public static final int svg_again_push_icon = 0x7f080213;

  public static final int svg_annex_del_icon = 0x7f080214;

  public static final int svg_annex_icon = 0x7f080215;

  public static final int svg_arrow_down = 0x7f080216;

  public static final int svg_arrow_right = 0x7f080217;

  public static final int svg_arrow_up = 0x7f080218;

  public static final int svg_assign_icon = 0x7f080219;

  public static final int svg_back_to_start = 0x7f08021a;

  /**
   * Each svg_catalog_ name is directly followed by its _select form, one ID higher, for example
   * 0x21b and 0x21c. Appending a suffix to a name sorts it right after that name when no other
   * name falls between them.
   */
  public static final int svg_catalog_ftp = 0x7f08021b;

  public static final int svg_catalog_ftp_select = 0x7f08021c;

  public static final int svg_catalog_local = 0x7f08021d;

  public static final int svg_catalog_local_select = 0x7f08021e;

  public static final int svg_catalog_rcords = 0x7f08021f;

  public static final int svg_catalog_rcords_select = 0x7f080220;

  public static final int svg_catalog_u = 0x7f080221;

  public static final int svg_catalog_u_select = 0x7f080222;

  public static final int svg_center_control_icon = 0x7f080223;

  public static final int svg_central_card_hint_icon = 0x7f080224;

  public static final int svg_check_discuss_file = 0x7f080225;

  public static final int svg_check_mark = 0x7f080226;

  public static final int svg_check_select = 0x7f080227;

  public static final int svg_check_test = 0x7f080228;

  public static final int svg_check_test_checked = 0x7f080229;

  public static final int svg_check_unsel = 0x7f08022a;

  public static final int svg_class_icon = 0x7f08022b;

  public static final int svg_classroom_icon_png = 0x7f08022c;

  public static final int svg_close = 0x7f08022d;

  public static final int svg_close_camera = 0x7f08022e;

  public static final int svg_close_camera_press = 0x7f08022f;

  public static final int svg_close_img_preview = 0x7f080230;

  public static final int svg_close_img_preview_press = 0x7f080231;

  public static final int svg_close_note = 0x7f080232;

  public static final int svg_close_note_press = 0x7f080233;

  public static final int svg_close_press = 0x7f080234;

  public static final int svg_close_record_voice = 0x7f080235;

  public static final int svg_close_share_dialog = 0x7f080236;

  public static final int svg_close_share_dialog_press = 0x7f080237;

  public static final int svg_collection = 0x7f080238;

  public static final int svg_collection_ed = 0x7f080239;

  public static final int svg_collection_press = 0x7f08023a;

  public static final int svg_confirm_correct_icon = 0x7f08023b;

  public static final int svg_confirm_correct_unuse = 0x7f08023c;

  public static final int svg_confirm_delete = 0x7f08023d;

  public static final int svg_confirm_take_picture = 0x7f08023e;

  public static final int svg_copy_link = 0x7f08023f;

  public static final int svg_copy_vacation_unread = 0x7f080240;

  public static final int svg_correct_icon = 0x7f080241;

  public static final int svg_correct_unuse = 0x7f080242;

  public static final int svg_crop_img = 0x7f080243;

  public static final int svg_crop_img_press = 0x7f080244;

  public static final int svg_default_avatar = 0x7f080245;

  public static final int svg_default_delete = 0x7f080246;

  public static final int svg_delete_cc_person = 0x7f080247;

  public static final int svg_delete_default = 0x7f080248;

  public static final int svg_delete_file = 0x7f080249;

  public static final int svg_delete_file_press = 0x7f08024a;

  public static final int svg_delete_info_set = 0x7f08024b;

  public static final int svg_delete_lesson_course = 0x7f08024c;

  public static final int svg_delete_push_man = 0x7f08024d;

  public static final int svg_delete_text = 0x7f08024e;

  public static final int svg_delete_text_press = 0x7f08024f;

  public static final int svg_delete_vacation_file = 0x7f080250;

  public static final int svg_discuss_collect_img = 0x7f080251;

  public static final int svg_discuss_download_file_img = 0x7f080252;

  public static final int svg_download = 0x7f080253;

  public static final int svg_download_empty = 0x7f080254;

  public static final int svg_download_icon = 0x7f080255;

  public static final int svg_download_press = 0x7f080256;

  public static final int svg_end_time = 0x7f080257;

  public static final int svg_evaluate_answer_right_anim = 0x7f080258;

  public static final int svg_evaluate_be_careful_anim = 0x7f080259;

  public static final int svg_evaluate_brave_question_anim = 0x7f08025a;

  public static final int svg_evaluate_come_on_anim = 0x7f08025b;

  public static final int svg_evaluate_good_job_anim = 0x7f08025c;

  public static final int svg_evaluate_help_others_anim = 0x7f08025d;

  public static final int svg_evaluate_listen_serious_anim = 0x7f08025e;

  public static final int svg_evaluate_text_bg_anim = 0x7f08025f;

  public static final int svg_evaluate_think_much_anim = 0x7f080260;

  public static final int svg_face_collect_icon = 0x7f080261;

  public static final int svg_face_icon = 0x7f080262;

  public static final int svg_file_empty = 0x7f080263;

  public static final int svg_file_size = 0x7f080264;

  public static final int svg_file_time = 0x7f080265;

  public static final int svg_file_transfer = 0x7f080266;

  public static final int svg_file_type_normal = 0x7f080267;

  public static final int svg_file_type_select = 0x7f080268;

  public static final int svg_folder_type_normal = 0x7f080269;

  public static final int svg_folder_type_select = 0x7f08026a;

  public static final int svg_go_back = 0x7f08026b;

  public static final int svg_go_back_press = 0x7f08026c;

  public static final int svg_group_arrow_hide = 0x7f08026d;

  public static final int svg_group_arrow_show = 0x7f08026e;

  public static final int svg_hide_answer_card_arrow = 0x7f08026f;

  public static final int svg_hub_back = 0x7f080270;

  public static final int svg_hub_back_press = 0x7f080271;

  public static final int svg_imv_change_pass_task = 0x7f080272;

  public static final int svg_imv_confirm_pass_task = 0x7f080273;

  public static final int svg_integrated_machine_icon = 0x7f080274;

  public static final int svg_jigou = 0x7f080275;

  public static final int svg_jigou_flip_bottom = 0x7f080276;

  public static final int svg_large_screen_icon = 0x7f080277;

  public static final int svg_last_icon = 0x7f080278;

  public static final int svg_last_icon_press = 0x7f080279;

  public static final int svg_last_icon_unuse = 0x7f08027a;

  public static final int svg_lock_screen = 0x7f08027b;

  public static final int svg_mian_bg = 0x7f08027c;

  public static final int svg_multiple_choice_default = 0x7f08027d;

  public static final int svg_multiple_choise_sel = 0x7f08027e;

  public static final int svg_my_class_class_icon = 0x7f08027f;

  public static final int svg_my_class_code_icon = 0x7f080280;

  public static final int svg_my_class_item_icon = 0x7f080281;

  public static final int svg_my_class_stu_icon = 0x7f080282;

  public static final int svg_my_class_tea_icon = 0x7f080283;

  public static final int svg_next_icon = 0x7f080284;

  public static final int svg_next_icon_press = 0x7f080285;

  public static final int svg_next_icon_unuse = 0x7f080286;

  public static final int svg_note_audio_icon = 0x7f080287;

  public static final int svg_open_record = 0x7f080288;

  public static final int svg_open_record_press = 0x7f080289;

  public static final int svg_pdf_full_screen = 0x7f08028a;

  public static final int svg_pdf_small_screen = 0x7f08028b;

  public static final int svg_pic_drop = 0x7f08028c;

  public static final int svg_pic_video_list = 0x7f08028d;

  public static final int svg_pic_video_list_press = 0x7f08028e;

  public static final int svg_picture_bg_default = 0x7f08028f;

  public static final int svg_preview_biology = 0x7f080290;

  public static final int svg_preview_chemical = 0x7f080291;

  public static final int svg_preview_default = 0x7f080292;

  public static final int svg_preview_en = 0x7f080293;

  public static final int svg_preview_geography = 0x7f080294;

  public static final int svg_preview_han = 0x7f080295;

  public static final int svg_preview_history = 0x7f080296;

  public static final int svg_preview_math = 0x7f080297;

  public static final int svg_preview_physical = 0x7f080298;

  public static final int svg_preview_political = 0x7f080299;

  public static final int svg_push_man_arrow_down = 0x7f08029a;

  public static final int svg_push_man_arrow_right = 0x7f08029b;

  public static final int svg_push_man_select_all = 0x7f08029c;

  public static final int svg_push_man_select_no = 0x7f08029d;

  public static final int svg_push_man_select_one_of = 0x7f08029e;

  public static final int svg_radio_default = 0x7f08029f;

  public static final int svg_radio_select = 0x7f0802a0;

  public static final int svg_report_arrow_right = 0x7f0802a1;

  public static final int svg_research_icon = 0x7f0802a2;

  public static final int svg_research_icon_press = 0x7f0802a3;

  public static final int svg_research_tab_line = 0x7f0802a4;

  public static final int svg_research_tab_line_check = 0x7f0802a5;

  public static final int svg_reverse_camera = 0x7f0802a6;

  public static final int svg_reverse_camera_press = 0x7f0802a7;

  public static final int svg_rotate_pic = 0x7f0802a8;

  public static final int svg_rotate_pic_press = 0x7f0802a9;

  public static final int svg_save_qr_code = 0x7f0802aa;

  public static final int svg_scan = 0x7f0802ab;

  public static final int svg_screen_subject = 0x7f0802ac;

  public static final int svg_screen_subject_press = 0x7f0802ad;

  public static final int svg_see_course_eye = 0x7f0802ae;

  public static final int svg_see_more_arrow = 0x7f0802af;

  public static final int svg_see_research_eye = 0x7f0802b0;

  public static final int svg_setting_icon = 0x7f0802b1;

  public static final int svg_setting_login = 0x7f0802b2;

  public static final int svg_setting_login_press = 0x7f0802b3;

  public static final int svg_start_camera_pic = 0x7f0802b4;

  public static final int svg_start_camera_pic_press = 0x7f0802b5;

  public static final int svg_stu_select = 0x7f0802b6;

  public static final int svg_stu_unselect = 0x7f0802b7;

  public static final int svg_study_flat = 0x7f0802b8;

  public static final int svg_study_flat_sift_icon = 0x7f0802b9;

  public static final int svg_study_homework_icon = 0x7f0802ba;

  public static final int svg_study_preview_icon = 0x7f0802bb;

  public static final int svg_study_resourse_icon = 0x7f0802bc;

  public static final int svg_study_school_per_icon = 0x7f0802bd;

  public static final int svg_study_test_icon = 0x7f0802be;

  public static final int svg_study_test_paper_icon = 0x7f0802bf;

  public static final int svg_study_tittle_bg = 0x7f0802c0;

  public static final int svg_study_wrong_book_icon = 0x7f0802c1;

  public static final int svg_subject_bottom = 0x7f0802c2;

  public static final int svg_subject_top = 0x7f0802c3;

  public static final int svg_take_audio = 0x7f0802c4;

  public static final int svg_take_camera = 0x7f0802c5;

  public static final int svg_take_video = 0x7f0802c6;

  public static final int svg_teach_homework_bg = 0x7f0802c7;

  public static final int svg_teach_preview_bg = 0x7f0802c8;

  public static final int svg_today_do_tittle_left_icon = 0x7f0802c9;

  public static final int svg_today_do_tittle_right_icon = 0x7f0802ca;

  public static final int svg_tool_annotation = 0x7f0802cb;

  public static final int svg_tool_arrow_left = 0x7f0802cc;

  public static final int svg_tool_arrow_right = 0x7f0802cd;

  public static final int svg_tool_calculator = 0x7f0802ce;

  public static final int svg_tool_screen_record = 0x7f0802cf;

  public static final int svg_tool_screen_shot = 0x7f0802d0;

  public static final int svg_tour_class_icon = 0x7f0802d1;

  public static final int svg_type_audio = 0x7f0802d2;

  public static final int svg_type_audio_answer = 0x7f0802d3;

  public static final int svg_type_audio_small = 0x7f0802d4;

  public static final int svg_type_doc = 0x7f0802d5;

  public static final int svg_type_doc_answer = 0x7f0802d6;

  public static final int svg_type_doc_small = 0x7f0802d7;

  /**
   * Order here comes from spelling alone. svg_type_ended at 0x2d8 sits between svg_type_doc_small
   * (0x2d7) and svg_type_finished (0x2d9), so neighbouring IDs need not share more than a prefix.
   */
  public static final int svg_type_ended = 0x7f0802d8;

  public static final int svg_type_finished = 0x7f0802d9;

  public static final int svg_type_ing = 0x7f0802da;

  public static final int svg_type_klb = 0x7f0802db;

  public static final int svg_type_klb_answer = 0x7f0802dc;

  public static final int svg_type_klb_small = 0x7f0802dd;

  public static final int svg_type_not_start = 0x7f0802de;

  public static final int svg_type_pdf = 0x7f0802df;

  public static final int svg_type_pdf_answer = 0x7f0802e0;

  public static final int svg_type_pdf_small = 0x7f0802e1;

  public static final int svg_type_ppt = 0x7f0802e2;

  public static final int svg_type_ppt_answer = 0x7f0802e3;

  public static final int svg_type_ppt_small = 0x7f0802e4;

  public static final int svg_type_txt = 0x7f0802e5;

  public static final int svg_type_txt_answer = 0x7f0802e6;

  public static final int svg_type_txt_small = 0x7f0802e7;

  public static final int svg_type_xls = 0x7f0802e8;

  public static final int svg_type_xls_answer = 0x7f0802e9;

  public static final int svg_type_xls_small = 0x7f0802ea;

  public static final int svg_unuse_confirm_correct = 0x7f0802eb;

  public static final int svg_unuse_correct = 0x7f0802ec;

  public static final int svg_upload_empty = 0x7f0802ed;

  public static final int svg_vacation_add_cc_person = 0x7f0802ee;

  public static final int svg_vacation_arrow_down = 0x7f0802ef;

  public static final int svg_vacation_arrow_up = 0x7f0802f0;

  public static final int svg_video_list_default = 0x7f0802f1;

  public static final int svg_video_pause = 0x7f0802f2;

  public static final int svg_video_play = 0x7f0802f3;

  public static final int svg_video_screen_full = 0x7f0802f4;

  public static final int svg_video_screen_smal = 0x7f0802f5;

  public static final int svg_video_start = 0x7f0802f6;

  public static final int svg_video_start_press = 0x7f0802f7;

  public static final int svg_video_stop = 0x7f0802f8;

  public static final int svg_video_stop_press = 0x7f0802f9;

  public static final int svg_video_voice = 0x7f0802fa;

  public static final int svg_video_voice_no = 0x7f0802fb;

  public static final int svg_web_no_net = 0x7f0802fc;

  public static final int svg_web_no_net_teacher = 0x7f0802fd;

  public static final int svg_work_del = 0x7f0802fe;

  public static final int svg_work_edit = 0x7f0802ff;

  public static final int svg_you_on_select = 0x7f080300;

  /**
   * Values after the svg_ run continue at 0x301 (769). Nothing in the numbering marks where one
   * prefix ends and the next begins, so only the names, not the numbers, tell the groups apart.
   */
  public static final int switch_thumb_selector = 0x7f080301;

  public static final int switch_track_selector = 0x7f080302;

  public static final int tabindicator_style = 0x7f080303;

  public static final int test_custom_background = 0x7f080304;

  public static final int thumb_image = 0x7f080305;

  public static final int tooltip_frame_dark = 0x7f080306;

  public static final int tooltip_frame_light = 0x7f080307;

  /**
   * The video_ names occupy 0x308 to 0x30e, entries 776 to 782, seven fields.
   */
  public static final int video_close_selector = 0x7f080308;

  public static final int video_min_selector = 0x7f080309;

  public static final int video_pause_selector = 0x7f08030a;

  public static final int video_play_selector = 0x7f08030b;

  public static final int video_screen_full_selector = 0x7f08030c;

  public static final int video_screen_small_selector = 0x7f08030d;

  public static final int video_voice_mute_selector = 0x7f08030e;

  public static final int voice_cortorl_selector = 0x7f08030f;

  public static final int voice_progressbar = 0x7f080310;

  /**
   * The weather_svg_ run covers 0x311 to 0x321, entries 785 to 801, seventeen fields. sun_to_cloud
   * comes before sunny because the underscore, 0x5f, is lower than n, 0x6e.
   */
  public static final int weather_svg_cloud = 0x7f080311;

  public static final int weather_svg_cloud_to_sun = 0x7f080312;

  public static final int weather_svg_fog = 0x7f080313;

  public static final int weather_svg_rain_big = 0x7f080314;

  public static final int weather_svg_rain_ice = 0x7f080315;

  public static final int weather_svg_rain_middle = 0x7f080316;

  public static final int weather_svg_rain_small = 0x7f080317;

  public static final int weather_svg_rain_snow = 0x7f080318;

  public static final int weather_svg_rain_times = 0x7f080319;

  public static final int weather_svg_snow_big = 0x7f08031a;

  public static final int weather_svg_snow_middle = 0x7f08031b;

  public static final int weather_svg_snow_small = 0x7f08031c;

  public static final int weather_svg_storm = 0x7f08031d;

  public static final int weather_svg_sun_to_cloud = 0x7f08031e;

  public static final int weather_svg_sunny = 0x7f08031f;

  public static final int weather_svg_thunder_rain_times = 0x7f080320;

  public static final int weather_svg_wind = 0x7f080321;

  /**
   * Highest entry in the class, 0x322, which is 802, or 2131231522 as a full decimal int. Check of
   * the count: 802 − 41 + 1 = 762, one per field, so the run has no gap and no repeat.
   */
  public static final int yanzhengma_svg = 0x7f080322;

  /**
   * The only constructor, private and empty, so the compiler adds no public default constructor.
   * Together with the final class, this leaves static field access as the only way to use the
   * type, and nothing in the class calls it.
   */
  private R$drawable() {}
}
