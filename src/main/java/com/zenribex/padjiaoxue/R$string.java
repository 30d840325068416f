/*
 * Holds a fixed table of named int keys for the program's text strings: one public static final
 * int per string, each with a literal value, and nothing that reads, changes or resolves them at
 * run time. Callers only ever read these fields; the class keeps no text, no mutable state and no
 * lookup logic, so any call order is fine. Every initializer is a constant expression, so the Java
 * compiler copies each value into every class that reads it rather than loading it from here at
 * run time. The values rise strictly from top to bottom, so no two names share a key.
 */
package com.zenribex.padjiaoxue;

/**
 * Declared final and given only a private constructor, so the class can be neither subclassed nor
 * instantiated; its whole use is reading the static int fields by name. Because each field is a
 * compile-time constant, a caller such as one reading cancel holds 2131755140 in its own compiled
 * code, and editing a value here changes nothing in that caller until it is recompiled too.
 */
public final class R$string {
  /**
   * Lowest key in the table; each field after it is one larger than the one before, so
   * abc_action_bar_home_description below is 2131755008 + 1 = 2131755009. A name beginning with a
   * capital letter is valid Java and is read exactly as written, with the capital.
   */
  public static final int Playback_failed = 2131755008;
  
  /**
   * Starts a run of fields sharing the abc_ prefix, numbered 2131755009 through 2131755035 in
   * listing order; the prefix is only part of each name and means nothing to the compiler, so
   * these behave exactly like every other field here.
   */
  public static final int abc_action_bar_home_description = 2131755009;
  
  public static final int abc_action_bar_up_description = 2131755010;
  
  public static final int abc_action_menu_overflow_description = 2131755011;
  
  public static final int abc_action_mode_done = 2131755012;
  
  public static final int abc_activity_chooser_view_see_all = 2131755013;
  
  public static final int abc_activitychooserview_choose_application = 2131755014;
  
  public static final int abc_capital_off = 2131755015;
  
  public static final int abc_capital_on = 2131755016;
  
  public static final int abc_menu_alt_shortcut_label = 2131755017;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131755018;
  
  public static final int abc_menu_delete_shortcut_label = 2131755019;
  
  public static final int abc_menu_enter_shortcut_label = 2131755020;
  
  public static final int abc_menu_function_shortcut_label = 2131755021;
  
  public static final int abc_menu_meta_shortcut_label = 2131755022;
  
  public static final int abc_menu_shift_shortcut_label = 2131755023;
  
  public static final int abc_menu_space_shortcut_label = 2131755024;
  
  public static final int abc_menu_sym_shortcut_label = 2131755025;
  
  public static final int abc_prepend_shortcut_label = 2131755026;
  
  public static final int abc_search_hint = 2131755027;
  
  public static final int abc_searchview_description_clear = 2131755028;
  
  public static final int abc_searchview_description_query = 2131755029;
  
  public static final int abc_searchview_description_search = 2131755030;
  
  public static final int abc_searchview_description_submit = 2131755031;
  
  public static final int abc_searchview_description_voice = 2131755032;
  
  public static final int abc_shareactionprovider_share_with = 2131755033;
  
  public static final int abc_shareactionprovider_share_with_application = 2131755034;
  
  public static final int abc_toolbar_collapse_description = 2131755035;
  
  /**
   * Keys go on rising by one per field, so about_privacy_policy at 2131755036 sits 28 above the
   * first key, matching its place as the 29th field listed.
   */
  public static final int about_privacy_policy = 2131755036;
  
  public static final int about_software = 2131755037;
  
  public static final int about_us = 2131755038;
  
  public static final int academic_building = 2131755039;
  
  public static final int accompany_the_growth_of_every_moment = 2131755040;
  
  public static final int account_already_cancel = 2131755041;
  
  public static final int account_already_login = 2131755042;
  
  public static final int account_info = 2131755043;
  
  public static final int account_logout = 2131755044;
  
  public static final int account_logout_need_phone = 2131755045;
  
  public static final int account_logout_will_can_not_resume = 2131755046;
  
  public static final int account_logout_will_give_up = 2131755047;
  
  public static final int achievement = 2131755048;
  
  public static final int activity_join = 2131755049;
  
  public static final int add = 2131755050;
  
  public static final int add_annex = 2131755051;
  
  public static final int add_file = 2131755052;
  
  public static final int add_information = 2131755053;
  
  public static final int add_stu_number = 2131755054;
  
  public static final int add_student_account = 2131755055;
  
  public static final int add_success = 2131755056;
  
  /**
   * The name mentions a format, but the field itself is still only an int key; any placeholder in
   * the matching text is handled wherever the key is resolved, not here.
   */
  public static final int address_url_format = 2131755057;
  
  public static final int after_change_phone_number_can_use_new_phone = 2131755058;
  
  public static final int after_close_not_can_use_browser = 2131755059;
  
  public static final int after_close_not_install_to_pad = 2131755060;
  
  public static final int after_close_not_use_camera = 2131755061;
  
  public static final int after_close_not_use_camera1 = 2131755062;
  
  public static final int after_close_not_use_data_access = 2131755063;
  
  public static final int after_close_not_use_doc_manage = 2131755064;
  
  public static final int after_close_pad_will_net_error = 2131755065;
  
  public static final int after_reset_pwd_will_back_begin = 2131755066;
  
  public static final int after_reset_time_will_restore_default = 2131755067;
  
  public static final int agree = 2131755068;
  
  public static final int all_cancel = 2131755069;
  
  public static final int all_class = 2131755070;
  
  public static final int all_homework_finished = 2131755071;
  
  public static final int all_pause = 2131755072;
  
  public static final int all_picture = 2131755073;
  
  public static final int all_preview = 2131755074;
  
  public static final int all_preview_finished = 2131755075;
  
  public static final int all_start = 2131755076;
  
  public static final int already_complete = 2131755077;
  
  public static final int already_connect_to_devices = 2131755078;
  
  public static final int already_correct = 2131755079;
  
  public static final int already_end = 2131755080;
  
  public static final int already_join_download_list = 2131755081;
  
  public static final int already_know = 2131755082;
  
  public static final int already_lock_screen = 2131755083;
  
  public static final int already_newest_version = 2131755084;
  
  public static final int already_out_device = 2131755085;
  
  public static final int already_pause = 2131755086;
  
  public static final int already_push = 2131755087;
  
  public static final int already_read_and_agree = 2131755088;
  
  public static final int already_send_email_yan_code = 2131755089;
  
  public static final int already_set_strategy = 2131755090;
  
  public static final int already_stu_finish_confirm_delete = 2131755091;
  
  public static final int already_stu_submit_confirm_modify = 2131755092;
  
  public static final int an_hui_teach = 2131755093;
  
  public static final int an_hui_teach_for_chizhou = 2131755094;
  
  public static final int and = 2131755095;
  
  public static final int android_version = 2131755096;
  
  public static final int anhui_edu_cloud = 2131755097;
  
  public static final int annex_download_failed = 2131755098;
  
  public static final int annex_downloading = 2131755099;
  
  public static final int annotation = 2131755100;
  
  public static final int announcement = 2131755101;
  
  public static final int answer = 2131755102;
  
  public static final int answer_card = 2131755103;
  
  public static final int answer_card_tittle = 2131755104;
  
  public static final int app_name = 2131755105;
  
  public static final int appbar_scrolling_view_behavior = 2131755106;
  
  public static final int application = 2131755107;
  
  public static final int are_you_sure_delete = 2131755108;
  
  public static final int ask_vacation = 2131755109;
  
  public static final int ask_vacation_record = 2131755110;
  
  public static final int assign = 2131755111;
  
  public static final int assign_success = 2131755112;
  
  public static final int at_the_same_delete_file = 2131755113;
  
  public static final int attachment = 2131755114;
  
  public static final int audio = 2131755115;
  
  public static final int audio_max = 2131755116;
  
  public static final int audio_video = 2131755117;
  
  public static final int available_time = 2131755118;
  
  public static final int avatar = 2131755119;
  
  public static final int back_not_save = 2131755120;
  
  public static final int back_will_save_edit_info = 2131755121;
  
  public static final int basic_settings = 2131755122;
  
  public static final int bind_stu_number_hint = 2131755123;
  
  public static final int bind_stu_warning_text = 2131755124;
  
  public static final int bind_success = 2131755125;
  
  public static final int bottom_sheet_behavior = 2131755126;
  
  public static final int bound = 2131755127;
  
  public static final int bound_success = 2131755128;
  
  public static final int break_research_room_waring = 2131755129;
  
  public static final int browser = 2131755130;
  
  /**
   * btn_cancel (2131755131) and cancel further down (2131755140) are separate keys, so a caller
   * that picks one gets only that entry, and changing one value never affects the other.
   */
  public static final int btn_cancel = 2131755131;
  
  public static final int btn_confirm = 2131755132;
  
  public static final int btn_confirm_format = 2131755133;
  
  public static final int calculator = 2131755134;
  
  public static final int call = 2131755135;
  
  /**
   * camera and camera1 are distinct keys, 2131755136 and 2131755137, one apart because they sit
   * next to each other in the list.
   */
  public static final int camera = 2131755136;
  
  public static final int camera1 = 2131755137;
  
  public static final int camera_fail = 2131755138;
  
  public static final int can_not_preview = 2131755139;
  
  /**
   * Same steady numbering: cancel is 2131755140, which is 2131755008 + 132, so it is the 133rd
   * field from the top.
   */
  public static final int cancel = 2131755140;
  
  public static final int cancel_dialog = 2131755141;
  
  public static final int cannot_take_pic = 2131755142;
  
  public static final int center_control = 2131755143;
  
  public static final int central_class_code = 2131755144;
  
  public static final int central_control_set_pwd_hint = 2131755145;
  
  public static final int change = 2131755146;
  
  public static final int change_pass = 2131755147;
  
  public static final int change_phone_num = 2131755148;
  
  public static final int change_subject = 2131755149;
  
  public static final int change_success = 2131755150;
  
  public static final int character_counter_content_description = 2131755151;
  
  public static final int character_counter_overflowed_content_description = 2131755152;
  
  public static final int character_counter_pattern = 2131755153;
  
  public static final int chip_text = 2131755154;
  
  public static final int class_code = 2131755155;
  
  public static final int class_colon = 2131755156;
  
  public static final int class_number = 2131755157;
  
  public static final int class_record = 2131755158;
  
  public static final int class_room = 2131755159;
  
  public static final int class_schedule_card = 2131755160;
  
  public static final int class_select = 2131755161;
  
  public static final int class_select_hint = 2131755162;
  
  public static final int class_student_num = 2131755163;
  
  public static final int classroom_teacher = 2131755164;
  
  public static final int clear_cycle = 2131755165;
  
  public static final int clear_device = 2131755166;
  
  public static final int clear_device_hint = 2131755167;
  
  public static final int clear_text_end_icon_content_description = 2131755168;
  
  public static final int clear_time = 2131755169;
  
  public static final int close = 2131755170;
  
  public static final int close_record_voice = 2131755171;
  
  public static final int close_usb_hint = 2131755172;
  
  public static final int command_has_been_send = 2131755173;
  
  public static final int complete = 2131755174;
  
  public static final int conclusion = 2131755175;
  
  public static final int confirm_bind = 2131755176;
  
  public static final int confirm_delete = 2131755177;
  
  public static final int confirm_dialog = 2131755178;
  
  public static final int confirm_logout = 2131755179;
  
  public static final int confirm_logout_this_account = 2131755180;
  
  public static final int confirm_need_unbound = 2131755181;
  
  public static final int confirm_new_password = 2131755182;
  
  public static final int confirm_pwd = 2131755183;
  
  public static final int confirm_this_phone_number = 2131755184;
  
  public static final int confirm_will_send_code_to_this_phone = 2131755185;
  
  public static final int connect_error_please_check_wifi_enable = 2131755186;
  
  public static final int contact_information = 2131755187;
  
  public static final int contact_information_colon = 2131755188;
  
  public static final int content_as_last_5 = 2131755189;
  
  public static final int copy = 2131755190;
  
  public static final int copy_link = 2131755191;
  
  public static final int copy_success = 2131755192;
  
  public static final int correct_success = 2131755193;
  
  public static final int correct_type = 2131755194;
  
  public static final int course_card = 2131755195;
  
  public static final int course_file = 2131755196;
  
  public static final int current_phone_number = 2131755197;
  
  public static final int current_role_cant_login = 2131755198;
  
  public static final int current_version = 2131755199;
  
  public static final int curriculum = 2131755200;
  
  public static final int damage_doc = 2131755201;
  
  public static final int damage_picture = 2131755202;
  
  public static final int damage_video = 2131755203;
  
  public static final int data_access_interface = 2131755204;
  
  public static final int data_already_delete_or_no_exist = 2131755205;
  
  public static final int date = 2131755206;
  
  public static final int day = 2131755207;
  
  public static final int deactivate = 2131755208;
  
  public static final int deactivate_device = 2131755209;
  
  public static final int deactivate_device_hint = 2131755210;
  
  public static final int default_hint_text = 2131755211;
  
  public static final int default_platform = 2131755212;
  
  public static final int delete = 2131755213;
  
  public static final int delete_success = 2131755214;
  
  public static final int device_info = 2131755215;
  
  public static final int device_model = 2131755216;
  
  public static final int device_name = 2131755217;
  
  public static final int device_serial_number = 2131755218;
  
  public static final int device_size = 2131755219;
  
  public static final int device_sn_code = 2131755220;
  
  public static final int device_type = 2131755221;
  
  public static final int disconnect_devices = 2131755222;
  
  public static final int discuss_conclusion = 2131755223;
  
  public static final int discuss_discuss = 2131755224;
  
  public static final int discuss_i_know = 2131755225;
  
  public static final int discuss_info = 2131755226;
  
  public static final int discuss_resource = 2131755227;
  
  public static final int discuss_talk_hint = 2131755228;
  
  public static final int document = 2131755229;
  
  public static final int document_management = 2131755230;
  
  public static final int document_max = 2131755231;
  
  public static final int download_complete = 2131755232;
  
  /**
   * download_fail (2131755233) and download_failed (2131755234) are two different keys despite the
   * near-identical names, so a caller must name the exact one it wants.
   */
  public static final int download_fail = 2131755233;
  
  public static final int download_failed = 2131755234;
  
  public static final int download_list = 2131755235;
  
  public static final int download_preview_file = 2131755236;
  
  public static final int download_success = 2131755237;
  
  public static final int edit = 2131755238;
  
  public static final int edit_information = 2131755239;
  
  public static final int edit_success = 2131755240;
  
  public static final int edit_white_address = 2131755241;
  
  public static final int email_config = 2131755242;
  
  public static final int empty_class_data = 2131755243;
  
  public static final int empty_data = 2131755244;
  
  public static final int enable_device = 2131755245;
  
  public static final int enable_time_hour = 2131755246;
  
  public static final int end_time = 2131755247;
  
  public static final int end_time_not_less_than_current_time = 2131755248;
  
  /**
   * These two fields are adjacent but separate, 2131755249 and 2131755250; swapping them at a call
   * site picks the other entry without any compile error, because both are plain ints.
   */
  public static final int end_time_should_greater_than_start_time = 2131755249;
  
  public static final int end_time_should_less_than_start_time = 2131755250;
  
  public static final int ended = 2131755251;
  
  public static final int error_icon_content_description = 2131755252;
  
  public static final int evaluate_answer_right = 2131755253;
  
  public static final int evaluate_be_careful = 2131755254;
  
  public static final int evaluate_brave_question = 2131755255;
  
  public static final int evaluate_come_on = 2131755256;
  
  public static final int evaluate_good_job = 2131755257;
  
  public static final int evaluate_help_others = 2131755258;
  
  public static final int evaluate_info = 2131755259;
  
  public static final int evaluate_listen_serious = 2131755260;
  
  public static final int evaluate_think_much = 2131755261;
  
  public static final int every_day = 2131755262;
  
  public static final int every_mouth = 2131755263;
  
  public static final int every_week = 2131755264;
  
  public static final int exam_paper_tittle = 2131755265;
  
  public static final int excellent = 2131755266;
  
  public static final int execution_cycle = 2131755267;
  
  public static final int execution_cycle_not_null = 2131755268;
  
  public static final int execution_time = 2131755269;
  
  /**
   * Starts the exo_ prefixed run, 2131755270 through 2131755309; the numbers continue without a
   * break from the field above, since the prefix has no effect on numbering.
   */
  public static final int exo_controls_fastforward_description = 2131755270;
  
  public static final int exo_controls_fullscreen_description = 2131755271;
  
  public static final int exo_controls_hide = 2131755272;
  
  public static final int exo_controls_next_description = 2131755273;
  
  public static final int exo_controls_pause_description = 2131755274;
  
  public static final int exo_controls_play_description = 2131755275;
  
  public static final int exo_controls_previous_description = 2131755276;
  
  public static final int exo_controls_repeat_all_description = 2131755277;
  
  public static final int exo_controls_repeat_off_description = 2131755278;
  
  public static final int exo_controls_repeat_one_description = 2131755279;
  
  public static final int exo_controls_rewind_description = 2131755280;
  
  public static final int exo_controls_show = 2131755281;
  
  public static final int exo_controls_shuffle_off_description = 2131755282;
  
  public static final int exo_controls_shuffle_on_description = 2131755283;
  
  public static final int exo_controls_stop_description = 2131755284;
  
  public static final int exo_controls_vr_description = 2131755285;
  
  public static final int exo_download_completed = 2131755286;
  
  public static final int exo_download_description = 2131755287;
  
  public static final int exo_download_downloading = 2131755288;
  
  public static final int exo_download_failed = 2131755289;
  
  public static final int exo_download_notification_channel_name = 2131755290;
  
  public static final int exo_download_removing = 2131755291;
  
  public static final int exo_item_list = 2131755292;
  
  public static final int exo_track_bitrate = 2131755293;
  
  public static final int exo_track_mono = 2131755294;
  
  public static final int exo_track_resolution = 2131755295;
  
  public static final int exo_track_role_alternate = 2131755296;
  
  public static final int exo_track_role_closed_captions = 2131755297;
  
  public static final int exo_track_role_commentary = 2131755298;
  
  public static final int exo_track_role_supplementary = 2131755299;
  
  public static final int exo_track_selection_auto = 2131755300;
  
  public static final int exo_track_selection_none = 2131755301;
  
  public static final int exo_track_selection_title_audio = 2131755302;
  
  public static final int exo_track_selection_title_text = 2131755303;
  
  public static final int exo_track_selection_title_video = 2131755304;
  
  public static final int exo_track_stereo = 2131755305;
  
  public static final int exo_track_surround = 2131755306;
  
  public static final int exo_track_surround_5_point_1 = 2131755307;
  
  public static final int exo_track_surround_7_point_1 = 2131755308;
  
  public static final int exo_track_unknown = 2131755309;
  
  public static final int exposed_dropdown_menu_content_description = 2131755310;
  
  public static final int eye_protection = 2131755311;
  
  public static final int fab_transformation_scrim_behavior = 2131755312;
  
  public static final int fab_transformation_sheet_behavior = 2131755313;
  
  public static final int face_collect = 2131755314;
  
  public static final int face_collect_failed = 2131755315;
  
  public static final int face_collect_success = 2131755316;
  
  public static final int face_recognition_authentication_service_agreement = 2131755317;
  
  public static final int face_test_success = 2131755318;
  
  public static final int father = 2131755319;
  
  public static final int feed_back = 2131755320;
  
  public static final int feed_content = 2131755321;
  
  public static final int feed_not_submit = 2131755322;
  
  public static final int female = 2131755323;
  
  public static final int file_bad = 2131755324;
  
  public static final int file_empty = 2131755325;
  
  public static final int file_transfer = 2131755326;
  
  public static final int find_new_version = 2131755327;
  
  public static final int finish = 2131755328;
  
  public static final int finish_task = 2131755329;
  
  public static final int finish_time = 2131755330;
  
  public static final int finish_today_work = 2131755331;
  
  public static final int firmware = 2131755332;
  
  public static final int firmware_version = 2131755333;
  
  public static final int floor = 2131755334;
  
  public static final int forget_password = 2131755335;
  
  public static final int forget_stu_number = 2131755336;
  
  public static final int forget_stu_pwd = 2131755337;
  
  public static final int friday = 2131755338;
  
  public static final int ftp = 2131755339;
  
  public static final int function_demand = 2131755340;
  
  public static final int get_yanzhengma = 2131755341;
  
  public static final int go_select = 2131755342;
  
  public static final int good = 2131755343;
  
  public static final int grade = 2131755344;
  
  public static final int grade_ = 2131755345;
  
  public static final int grades_score = 2131755346;
  
  public static final int has_finished = 2131755347;
  
  public static final int has_not_mic = 2131755348;
  
  public static final int have_no_space = 2131755349;
  
  public static final int headmaster = 2131755350;
  
  public static final int hello_blank_fragment = 2131755351;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131755352;
  
  public static final int hide_talk_room = 2131755353;
  
  public static final int hide_theme_details = 2131755354;
  
  public static final int high_school = 2131755355;
  
  public static final int hint_confirm_new_password = 2131755356;
  
  public static final int hint_new_password = 2131755357;
  
  public static final int hint_old_password = 2131755358;
  
  public static final int hint_password_rule = 2131755359;
  
  public static final int hint_single_choice = 2131755360;
  
  public static final int homework = 2131755361;
  
  public static final int homework_finish = 2131755362;
  
  public static final int homework_is_gone = 2131755363;
  
  public static final int homework_type_no_sign = 2131755364;
  
  public static final int homework_type_signed = 2131755365;
  
  public static final int hotspot_pwd = 2131755366;
  
  public static final int hotspot_pwd_error = 2131755367;
  
  public static final int hotspot_pwd_hint = 2131755368;
  
  public static final int hour = 2131755369;
  
  public static final int icon_content_description = 2131755370;
  
  public static final int ignore = 2131755371;
  
  public static final int immediately_clear = 2131755372;
  
  public static final int immediately_restart = 2131755373;
  
  public static final int immediately_shutdown = 2131755374;
  
  public static final int important_reminder = 2131755375;
  
  public static final int information_delivery = 2131755376;
  
  public static final int information_detail = 2131755377;
  
  public static final int input_phone_or_name = 2131755378;
  
  public static final int insert_material = 2131755379;
  
  public static final int install = 2131755380;
  
  public static final int install_application = 2131755381;
  
  public static final int interactive_large_screen = 2131755382;
  
  public static final int invalid_video = 2131755383;
  
  public static final int is_sure_clear_this_device = 2131755384;
  
  public static final int is_sure_delete_this_execution_cycle = 2131755385;
  
  public static final int is_sure_delete_this_msg = 2131755386;
  
  public static final int is_sure_open_whitenet = 2131755387;
  
  public static final int is_sure_reset_time = 2131755388;
  
  public static final int is_will_this_device = 2131755389;
  
  public static final int jump_to = 2131755390;
  
  public static final int junior_school = 2131755391;
  
  public static final int know_dialog = 2131755392;
  
  public static final int last_one_hour = 2131755393;
  
  public static final int launch_leave = 2131755394;
  
  public static final int learning_analysis = 2131755395;
  
  public static final int leave = 2131755396;
  
  public static final int leave_record = 2131755397;
  
  public static final int less_to_end_time = 2131755398;
  
  public static final int lesson = 2131755399;
  
  public static final int lesson_list = 2131755400;
  
  public static final int lesson_prepare = 2131755401;
  
  public static final int level_0 = 2131755402;
  
  public static final int level_1 = 2131755403;
  
  public static final int level_2 = 2131755404;
  
  public static final int listen_lesson_online = 2131755405;
  
  public static final int listen_review_lesson_online = 2131755406;
  
  public static final int load_end = 2131755407;
  
  public static final int load_failed = 2131755408;
  
  public static final int loading = 2131755409;
  
  public static final int local = 2131755410;
  
  public static final int location = 2131755411;
  
  public static final int lock_screen = 2131755412;
  
  public static final int lock_screen_pwd = 2131755413;
  
  public static final int login = 2131755414;
  
  public static final int login_ing = 2131755415;
  
  public static final int login_success = 2131755416;
  
  public static final int logout = 2131755417;
  
  public static final int loop_number = 2131755418;
  
  public static final int loop_second = 2131755419;
  
  public static final int male = 2131755420;
  
  public static final int max_4_picture = 2131755421;
  
  public static final int max_head_file_size = 2131755422;
  
  public static final int max_reason_word_num = 2131755423;
  
  public static final int max_select_num = 2131755424;
  
  public static final int max_select_size = 2131755425;
  
  public static final int max_text_num = 2131755426;
  
  public static final int mechanism_login = 2131755427;
  
  public static final int message_content = 2131755428;
  
  public static final int mic_gone = 2131755429;
  
  public static final int mic_had_used = 2131755430;
  
  public static final int mine = 2131755431;
  
  public static final int mine_class = 2131755432;
  
  public static final int minute = 2131755433;
  
  public static final int modify = 2131755434;
  
  public static final int modify_email = 2131755435;
  
  public static final int modify_pwd = 2131755436;
  
  public static final int modify_success = 2131755437;
  
  public static final int monday = 2131755438;
  
  public static final int month = 2131755439;
  
  public static final int mother = 2131755440;
  
  public static final int msg_end_time = 2131755441;
  
  public static final int msg_loop_number = 2131755442;
  
  public static final int msg_play_time = 2131755443;
  
  public static final int msg_select_devices = 2131755444;
  
  public static final int msg_start_time = 2131755445;
  
  /**
   * Starts the mtrl_ prefixed run, 2131755446 through 2131755479; like every other group it simply
   * continues the one-by-one sequence.
   */
  public static final int mtrl_badge_numberless_content_description = 2131755446;
  
  public static final int mtrl_chip_close_icon_content_description = 2131755447;
  
  public static final int mtrl_exceed_max_badge_number_suffix = 2131755448;
  
  public static final int mtrl_picker_a11y_next_month = 2131755449;
  
  public static final int mtrl_picker_a11y_prev_month = 2131755450;
  
  public static final int mtrl_picker_announce_current_selection = 2131755451;
  
  public static final int mtrl_picker_cancel = 2131755452;
  
  public static final int mtrl_picker_confirm = 2131755453;
  
  public static final int mtrl_picker_date_header_selected = 2131755454;
  
  public static final int mtrl_picker_date_header_title = 2131755455;
  
  public static final int mtrl_picker_date_header_unselected = 2131755456;
  
  public static final int mtrl_picker_day_of_week_column_header = 2131755457;
  
  public static final int mtrl_picker_invalid_format = 2131755458;
  
  public static final int mtrl_picker_invalid_format_example = 2131755459;
  
  public static final int mtrl_picker_invalid_format_use = 2131755460;
  
  public static final int mtrl_picker_invalid_range = 2131755461;
  
  public static final int mtrl_picker_navigate_to_year_description = 2131755462;
  
  public static final int mtrl_picker_out_of_range = 2131755463;
  
  public static final int mtrl_picker_range_header_only_end_selected = 2131755464;
  
  public static final int mtrl_picker_range_header_only_start_selected = 2131755465;
  
  public static final int mtrl_picker_range_header_selected = 2131755466;
  
  public static final int mtrl_picker_range_header_title = 2131755467;
  
  public static final int mtrl_picker_range_header_unselected = 2131755468;
  
  public static final int mtrl_picker_save = 2131755469;
  
  public static final int mtrl_picker_text_input_date_hint = 2131755470;
  
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131755471;
  
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131755472;
  
  public static final int mtrl_picker_text_input_day_abbr = 2131755473;
  
  public static final int mtrl_picker_text_input_month_abbr = 2131755474;
  
  public static final int mtrl_picker_text_input_year_abbr = 2131755475;
  
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755476;
  
  public static final int mtrl_picker_toggle_to_day_selection = 2131755477;
  
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131755478;
  
  public static final int mtrl_picker_toggle_to_year_selection = 2131755479;
  
  public static final int my_class = 2131755480;
  
  public static final int my_collection = 2131755481;
  
  public static final int my_download = 2131755482;
  
  public static final int name = 2131755483;
  
  /**
   * Two differently named keys, 2131755484 and 2131755485; the numbers in the names are just name
   * text and carry no value the code uses.
   */
  public static final int name_as_most_11 = 2131755484;
  
  public static final int name_max_number_not_more_than_11 = 2131755485;
  
  public static final int net_error = 2131755486;
  
  public static final int net_wrong = 2131755487;
  
  public static final int network = 2131755488;
  
  public static final int new_not_same = 2131755489;
  
  public static final int new_password = 2131755490;
  
  public static final int new_pwd = 2131755491;
  
  public static final int new_send = 2131755492;
  
  public static final int new_white_address = 2131755493;
  
  public static final int new_white_address_hint = 2131755494;
  
  public static final int newest_version = 2131755495;
  
  public static final int next = 2131755496;
  
  public static final int no = 2131755497;
  
  public static final int no_audio_text = 2131755498;
  
  public static final int no_bind = 2131755499;
  
  public static final int no_download_file = 2131755500;
  
  public static final int no_face_detected = 2131755501;
  
  public static final int no_file = 2131755502;
  
  public static final int no_file_can_select_download = 2131755503;
  
  public static final int no_more_data = 2131755504;
  
  public static final int no_one_has_finished_the_task_yet = 2131755505;
  
  public static final int no_open_location_service = 2131755506;
  
  public static final int no_permission_please_contact_administrators = 2131755507;
  
  public static final int no_picture_text = 2131755508;
  
  public static final int no_preview = 2131755509;
  
  public static final int no_set = 2131755510;
  
  public static final int no_upload_file = 2131755511;
  
  public static final int no_video_text = 2131755512;
  
  public static final int not_agree_exit = 2131755513;
  
  public static final int not_finished = 2131755514;
  
  public static final int not_start = 2131755515;
  
  public static final int not_write_play_time_hint = 2131755516;
  
  public static final int note = 2131755517;
  
  public static final int notice = 2131755518;
  
  public static final int off_line = 2131755519;
  
  public static final int old_not_same = 2131755520;
  
  public static final int old_password = 2131755521;
  
  public static final int old_pwd = 2131755522;
  
  public static final int on_connection = 2131755523;
  
  public static final int on_course_ing = 2131755524;
  
  public static final int on_ing = 2131755525;
  
  public static final int one_account_and_identity_will_clear = 2131755526;
  
  public static final int one_file_max_select_size = 2131755527;
  
  public static final int one_of_them_download_fail = 2131755528;
  
  public static final int only_4_pictures = 2131755529;
  
  public static final int open_hotspot = 2131755530;
  
  public static final int open_location_service = 2131755531;
  
  public static final int open_white_will_restrict_access = 2131755532;
  
  public static final int operation = 2131755533;
  
  public static final int other = 2131755534;
  
  public static final int other_class = 2131755535;
  
  public static final int out_time_toast = 2131755536;
  
  public static final int password = 2131755537;
  
  public static final int password_toggle_content_description = 2131755538;
  
  public static final int path_password_eye = 2131755539;
  
  public static final int path_password_eye_mask_strike_through = 2131755540;
  
  public static final int path_password_eye_mask_visible = 2131755541;
  
  public static final int path_password_strike_through = 2131755542;
  
  public static final int pc_software_is_low_not_can_use = 2131755543;
  
  public static final int personal_info = 2131755544;
  
  public static final int phone_already_login_in_other_device = 2131755545;
  
  public static final int phone_num = 2131755546;
  
  public static final int phone_number = 2131755547;
  
  public static final int phone_number_already_register = 2131755548;
  
  public static final int phone_number_no_register = 2131755549;
  
  public static final int phone_number_type_error = 2131755550;
  
  /**
   * Starts the pickerview_ prefixed run, 2131755551 through 2131755558, continuing the same
   * sequence.
   */
  public static final int pickerview_cancel = 2131755551;
  
  public static final int pickerview_day = 2131755552;
  
  public static final int pickerview_hours = 2131755553;
  
  public static final int pickerview_minutes = 2131755554;
  
  public static final int pickerview_month = 2131755555;
  
  public static final int pickerview_seconds = 2131755556;
  
  public static final int pickerview_submit = 2131755557;
  
  public static final int pickerview_year = 2131755558;
  
  public static final int picture = 2131755559;
  
  public static final int pictures_max = 2131755560;
  
  public static final int platform_address = 2131755561;
  
  public static final int platform_address_invalid = 2131755562;
  
  public static final int platform_type = 2131755563;
  
  public static final int play_time = 2131755564;
  
  public static final int please_again_input_pwd = 2131755565;
  
  public static final int please_choose = 2131755566;
  
  public static final int please_come_closer = 2131755567;
  
  public static final int please_contact_headmaster_get_stu_info = 2131755568;
  
  public static final int please_describe_your_problem_in_detail = 2131755569;
  
  public static final int please_first_set_lock_pwd = 2131755570;
  
  public static final int please_follow_the_prompts = 2131755571;
  
  public static final int please_input_content = 2131755572;
  
  public static final int please_input_email = 2131755573;
  
  public static final int please_input_email_yan_code = 2131755574;
  
  public static final int please_input_msg_content = 2131755575;
  
  public static final int please_input_name = 2131755576;
  
  public static final int please_input_new_password = 2131755577;
  
  public static final int please_input_new_phone_num = 2131755578;
  
  public static final int please_input_old_pwd = 2131755579;
  
  public static final int please_input_password = 2131755580;
  
  public static final int please_input_phone_number = 2131755581;
  
  public static final int please_input_platform_address = 2131755582;
  
  public static final int please_input_score = 2131755583;
  
  public static final int please_input_stu_name = 2131755584;
  
  public static final int please_input_stu_number = 2131755585;
  
  public static final int please_input_true_phone_number = 2131755586;
  
  public static final int please_input_true_type_email = 2131755587;
  
  public static final int please_input_vacation_reason = 2131755588;
  
  public static final int please_input_work_name = 2131755589;
  
  public static final int please_input_yan_code = 2131755590;
  
  public static final int please_install_far_class = 2131755591;
  
  public static final int please_keep_your_posture_unchanged = 2131755592;
  
  public static final int please_leave_your_contact = 2131755593;
  
  public static final int please_look_down_at_the_screen = 2131755594;
  
  public static final int please_place_the_face_in_the_detection_box = 2131755595;
  
  public static final int please_read_and_agree_this_usage = 2131755596;
  
  public static final int please_select = 2131755597;
  
  public static final int please_select_class = 2131755598;
  
  public static final int please_select_location = 2131755599;
  
  public static final int please_select_stu_relationship = 2131755600;
  
  public static final int please_select_time = 2131755601;
  
  public static final int please_to_yun_platform_login = 2131755602;
  
  public static final int please_turn_your_head_slowly_to_the_bottom = 2131755603;
  
  public static final int please_turn_your_head_slowly_to_the_left = 2131755604;
  
  public static final int please_turn_your_head_slowly_to_the_right = 2131755605;
  
  public static final int please_turn_your_head_slowly_to_the_top = 2131755606;
  
  public static final int power_off_time = 2131755607;
  
  public static final int power_on_off_not_less_than_10_minute = 2131755608;
  
  public static final int power_on_time = 2131755609;
  
  public static final int prepares_lesson = 2131755610;
  
  public static final int press_again_to_exit_the_application = 2131755611;
  
  /**
   * preview (2131755612) and preview1 (2131755613) are separate keys; a trailing digit in a name
   * does not tie it to any other field.
   */
  public static final int preview = 2131755612;
  
  public static final int preview1 = 2131755613;
  
  public static final int preview_cut_off_time = 2131755614;
  
  public static final int preview_file_download_fail = 2131755615;
  
  public static final int preview_finish = 2131755616;
  
  public static final int preview_finish_time = 2131755617;
  
  public static final int preview_is_gone = 2131755618;
  
  public static final int preview_out_time_finish = 2131755619;
  
  public static final int preview_send_time = 2131755620;
  
  public static final int preview_type_new = 2131755621;
  
  public static final int preview_type_timeout = 2131755622;
  
  public static final int preview_type_timeout_finished = 2131755623;
  
  public static final int primary_school = 2131755624;
  
  public static final int privacy_policy = 2131755625;
  
  public static final int privacypolicy = 2131755626;
  
  public static final int privatization_deployment = 2131755627;
  
  public static final int privatization_platform = 2131755628;
  
  public static final int problem_feedback = 2131755629;
  
  public static final int process = 2131755630;
  
  public static final int push = 2131755631;
  
  public static final int push_by_cycle = 2131755632;
  
  public static final int push_by_time = 2131755633;
  
  public static final int push_record = 2131755634;
  
  public static final int push_success = 2131755635;
  
  public static final int push_to = 2131755636;
  
  public static final int push_to_student = 2131755637;
  
  public static final int push_to_teacher = 2131755638;
  
  public static final int push_to_who = 2131755639;
  
  public static final int push_type = 2131755640;
  
  public static final int put_away_subject = 2131755641;
  
  public static final int put_the_QR_code_into_the_box = 2131755642;
  
  public static final int pwd_modify_success = 2131755643;
  
  public static final int rank = 2131755644;
  
  public static final int read = 2131755645;
  
  public static final int receiving = 2131755646;
  
  public static final int recommend_background = 2131755647;
  
  public static final int recommended_picture = 2131755648;
  
  /**
   * The only constructor, and it is private, so no instance of this class can be made from outside
   * it; every field above and below is static and is read through the class name.
   */
  private R$string() {}
  
  /**
   * Keys keep rising below the constructor, so ordering and uniqueness hold for the whole class,
   * not just the part above.
   */
  public static final int record_course = 2131755650;
  
  public static final int record_integrated_machine = 2131755651;
  
  public static final int record_screen = 2131755652;
  
  public static final int record_tittle = 2131755653;
  
  public static final int register = 2131755654;
  
  public static final int register_success = 2131755655;
  
  public static final int releaseing = 2131755656;
  
  public static final int relieve_bind = 2131755657;
  
  public static final int remark = 2131755658;
  
  public static final int repeat = 2131755659;
  
  public static final int reply = 2131755660;
  
  public static final int report = 2131755661;
  
  public static final int report_details = 2131755662;
  
  public static final int report_details_hint = 2131755663;
  
  public static final int report_details_none = 2131755664;
  
  public static final int report_success = 2131755665;
  
  public static final int request_has_send = 2131755666;
  
  public static final int research = 2131755667;
  
  public static final int research_break = 2131755668;
  
  public static final int research_induce = 2131755669;
  
  public static final int research_join = 2131755670;
  
  public static final int research_prepare_induce = 2131755671;
  
  public static final int research_quit = 2131755672;
  
  public static final int research_request_join = 2131755673;
  
  public static final int research_room = 2131755674;
  
  public static final int research_room_person = 2131755675;
  
  public static final int research_school = 2131755676;
  
  public static final int research_study_period = 2131755677;
  
  public static final int reset = 2131755678;
  
  /**
   * resetPwd mixes case in its name; Java names are case-sensitive, so a call site must spell it
   * exactly this way to compile.
   */
  public static final int resetPwd = 2131755679;
  
  public static final int resetPwd_success = 2131755680;
  
  public static final int resolve_qr_code_failed = 2131755681;
  
  public static final int resource_tittle = 2131755682;
  
  public static final int rest_screen = 2131755683;
  
  public static final int rest_screen_hint = 2131755684;
  
  public static final int restart = 2131755685;
  
  public static final int restrict_access_list_hint = 2131755686;
  
  public static final int result = 2131755687;
  
  public static final int retry = 2131755688;
  
  public static final int review_lesson_online = 2131755689;
  
  public static final int saturday = 2131755690;
  
  public static final int save_fail = 2131755691;
  
  public static final int save_pic_to_photo_album = 2131755692;
  
  public static final int save_qr_img = 2131755693;
  
  public static final int save_success = 2131755694;
  
  public static final int scan = 2131755695;
  
  public static final int school = 2131755696;
  
  public static final int school_ = 2131755697;
  
  public static final int score = 2131755698;
  
  /**
   * The 0 and 150 in this name are only name text; the class itself checks no score and enforces
   * no range.
   */
  public static final int score_need_between_0_150 = 2131755699;
  
  public static final int score_section = 2131755700;
  
  public static final int search = 2131755701;
  
  public static final int search_menu_title = 2131755702;
  
  public static final int second = 2131755703;
  
  public static final int see_more = 2131755704;
  
  public static final int select_audio = 2131755705;
  
  public static final int select_background = 2131755706;
  
  public static final int select_class = 2131755707;
  
  public static final int select_file = 2131755708;
  
  public static final int select_file_all = 2131755709;
  
  public static final int select_file_confirm = 2131755710;
  
  public static final int select_file_info = 2131755711;
  
  public static final int select_organ_user = 2131755712;
  
  public static final int select_people = 2131755713;
  
  public static final int select_picture = 2131755714;
  
  public static final int select_pictures_empty = 2131755715;
  
  public static final int select_push_num = 2131755716;
  
  public static final int select_role_user = 2131755717;
  
  public static final int select_video = 2131755718;
  
  public static final int send_discuss = 2131755719;
  
  public static final int send_success = 2131755720;
  
  public static final int send_this_task_will_cancel_timing_clear = 2131755721;
  
  public static final int send_this_task_will_open_timing_clear = 2131755722;
  
  public static final int serial_number = 2131755723;
  
  public static final int set_app_authority = 2131755724;
  
  public static final int set_end_time = 2131755725;
  
  public static final int set_loop_second = 2131755726;
  
  public static final int set_password = 2131755727;
  
  public static final int set_strategy = 2131755728;
  
  public static final int set_time = 2131755729;
  
  public static final int set_unavailable_time = 2131755730;
  
  public static final int set_unuse_time = 2131755731;
  
  public static final int set_white_list = 2131755732;
  
  public static final int sex = 2131755733;
  
  public static final int sex_colon = 2131755734;
  
  public static final int share_files = 2131755735;
  
  public static final int shot_screen = 2131755736;
  
  public static final int show_subject = 2131755737;
  
  public static final int show_talk_room = 2131755738;
  
  public static final int show_theme_details = 2131755739;
  
  public static final int shut_down = 2131755740;
  
  public static final int shutdown_time = 2131755741;
  
  public static final int six_a_number = 2131755742;
  
  public static final int six_pwd_support_alphanumeric_underline = 2131755743;
  
  public static final int six_to_pwd_support_alphanumeric_underline = 2131755744;
  
  public static final int small_class = 2131755745;
  
  public static final int soft_ware_describe = 2131755746;
  
  public static final int source = 2131755747;
  
  public static final int source_max = 2131755748;
  
  /**
   * Starts the srl_ prefixed run, 2131755749 through 2131755765, continuing the one-by-one
   * sequence.
   */
  public static final int srl_component_falsify = 2131755749;
  
  public static final int srl_content_empty = 2131755750;
  
  public static final int srl_footer_failed = 2131755751;
  
  public static final int srl_footer_finish = 2131755752;
  
  public static final int srl_footer_loading = 2131755753;
  
  public static final int srl_footer_nothing = 2131755754;
  
  public static final int srl_footer_pulling = 2131755755;
  
  public static final int srl_footer_refreshing = 2131755756;
  
  public static final int srl_footer_release = 2131755757;
  
  public static final int srl_header_failed = 2131755758;
  
  public static final int srl_header_finish = 2131755759;
  
  public static final int srl_header_loading = 2131755760;
  
  public static final int srl_header_pulling = 2131755761;
  
  public static final int srl_header_refreshing = 2131755762;
  
  public static final int srl_header_release = 2131755763;
  
  public static final int srl_header_secondary = 2131755764;
  
  public static final int srl_header_update = 2131755765;
  
  public static final int start_apply = 2131755766;
  
  public static final int start_collect = 2131755767;
  
  public static final int start_person = 2131755768;
  
  public static final int start_time = 2131755769;
  
  public static final int start_time_has_elapsed = 2131755770;
  
  public static final int status_bar_notification_info_overflow = 2131755771;
  
  public static final int stay_complete = 2131755772;
  
  /**
   * string_count is one more key like the rest (2131755773), not a count of the fields in this
   * class.
   */
  public static final int string_count = 2131755773;
  
  public static final int stu_answer = 2131755774;
  
  public static final int stu_info = 2131755775;
  
  public static final int stu_name = 2131755776;
  
  public static final int stu_num = 2131755777;
  
  public static final int stu_number = 2131755778;
  
  public static final int stu_number_error = 2131755779;
  
  public static final int stu_number_pwd = 2131755780;
  
  public static final int student = 2131755781;
  
  public static final int student_account = 2131755782;
  
  public static final int student_info = 2131755783;
  
  public static final int student_number = 2131755784;
  
  public static final int student_report = 2131755785;
  
  public static final int student_report_num = 2131755786;
  
  public static final int study_class_record = 2131755787;
  
  public static final int study_code_last_six_number = 2131755788;
  
  public static final int study_curriculum = 2131755789;
  
  public static final int study_flat = 2131755790;
  
  public static final int study_resource = 2131755791;
  
  public static final int study_target = 2131755792;
  
  public static final int study_test = 2131755793;
  
  public static final int study_test_paper = 2131755794;
  
  public static final int subject = 2131755795;
  
  public static final int submit = 2131755796;
  
  public static final int submit_complete = 2131755797;
  
  public static final int submit_vacation = 2131755798;
  
  public static final int submit_vacation_success = 2131755799;
  
  public static final int submit_vacation_time_wrong = 2131755800;
  
  public static final int sunday = 2131755801;
  
  public static final int sure_break_research_room = 2131755802;
  
  public static final int sure_delete_course = 2131755803;
  
  public static final int sure_delete_resource = 2131755804;
  
  public static final int sure_delete_test = 2131755805;
  
  public static final int sure_out_login = 2131755806;
  
  public static final int sure_quit_research_room = 2131755807;
  
  public static final int take_again = 2131755808;
  
  public static final int talk_time = 2131755809;
  
  public static final int teach = 2131755810;
  
  public static final int teach_difficult = 2131755811;
  
  public static final int teach_discuss = 2131755812;
  
  public static final int teach_discuss_end = 2131755813;
  
  public static final int teach_discuss_not_start = 2131755814;
  
  public static final int teach_process = 2131755815;
  
  public static final int teach_reflection = 2131755816;
  
  public static final int teach_research = 2131755817;
  
  public static final int teach_resource = 2131755818;
  
  public static final int teach_time_long = 2131755819;
  
  public static final int teach_time_long_hour = 2131755820;
  
  public static final int teacher = 2131755821;
  
  public static final int teacher_no_send_homework = 2131755822;
  
  public static final int teacher_no_send_preview = 2131755823;
  
  public static final int teacher_number = 2131755824;
  
  public static final int temperature = 2131755825;
  
  public static final int test_create_person = 2131755826;
  
  public static final int test_question_num = 2131755827;
  
  public static final int test_tittle = 2131755828;
  
  public static final int thanks_for_choosing_this_to_protect_your_rights = 2131755829;
  
  public static final int theme = 2131755830;
  
  public static final int theme_info = 2131755831;
  
  public static final int this_course_already_exist = 2131755832;
  
  public static final int this_function_need_location_service = 2131755833;
  
  public static final int this_msg_is_pushing = 2131755834;
  
  public static final int this_question_num = 2131755835;
  
  public static final int three_can_not_use_this_app = 2131755836;
  
  public static final int thursday = 2131755837;
  
  public static final int timing_clear = 2131755838;
  
  public static final int timing_lock_screen = 2131755839;
  
  public static final int timing_setting = 2131755840;
  
  public static final int timing_shutdown = 2131755841;
  
  public static final int timing_switch = 2131755842;
  
  public static final int timing_task_already_close = 2131755843;
  
  public static final int timing_task_already_send = 2131755844;
  
  public static final int to_be_improved = 2131755845;
  
  public static final int to_be_pushed = 2131755846;
  
  public static final int to_company_login = 2131755847;
  
  public static final int toast_net_out = 2131755848;
  
  public static final int toast_success_change_password = 2131755849;
  
  public static final int toast_wrong_password = 2131755850;
  
  public static final int today_must_do = 2131755851;
  
  public static final int together_prepare_course = 2131755852;
  
  public static final int tour_class = 2131755853;
  
  public static final int transfer_failed = 2131755854;
  
  public static final int tuesday = 2131755855;
  
  public static final int tv_class = 2131755856;
  
  public static final int tv_email = 2131755857;
  
  public static final int tv_yan_code = 2131755858;
  
  public static final int twice_pwd_not_same = 2131755859;
  
  public static final int two_current_account_will_clear = 2131755860;
  
  public static final int unavailable_time = 2131755861;
  
  public static final int unbind_hint = 2131755862;
  
  public static final int unbind_last_hint = 2131755863;
  
  public static final int unbound = 2131755864;
  
  public static final int unbound_success = 2131755865;
  
  public static final int university = 2131755866;
  
  public static final int unknow_time = 2131755867;
  
  public static final int unlock_pwd = 2131755868;
  
  public static final int unlock_pwd_hint = 2131755869;
  
  public static final int unlock_screen = 2131755870;
  
  public static final int unrest_screen = 2131755871;
  
  public static final int update = 2131755872;
  
  public static final int update_failed = 2131755873;
  
  public static final int updating = 2131755874;
  
  public static final int upload = 2131755875;
  
  public static final int upload_complete = 2131755876;
  
  public static final int upload_image_max = 2131755877;
  
  public static final int upload_list = 2131755878;
  
  public static final int uploading = 2131755879;
  
  public static final int usb_close = 2131755880;
  
  public static final int usb_device = 2131755881;
  
  public static final int usb_open = 2131755882;
  
  public static final int use_time_hour = 2131755883;
  
  public static final int use_time_hour1 = 2131755884;
  
  public static final int user_agreement = 2131755885;
  
  public static final int user_agreement_and_privacy_policy = 2131755886;
  
  public static final int user_instructions = 2131755887;
  
  public static final int user_instructions_tips1 = 2131755888;
  
  public static final int user_instructions_tips2 = 2131755889;
  
  public static final int user_usage = 2131755890;
  
  public static final int user_usage_protocol = 2131755891;
  
  public static final int user_use_agreement = 2131755892;
  
  public static final int user_use_agreement_content = 2131755893;
  
  public static final int using = 2131755894;
  
  public static final int vacation_agree = 2131755895;
  
  public static final int vacation_ask_ing = 2131755896;
  
  public static final int vacation_ask_time = 2131755897;
  
  public static final int vacation_cc_person = 2131755898;
  
  public static final int vacation_classroom = 2131755899;
  
  public static final int vacation_correct = 2131755900;
  
  public static final int vacation_correct_agree = 2131755901;
  
  public static final int vacation_correct_disagree = 2131755902;
  
  public static final int vacation_create_time = 2131755903;
  
  public static final int vacation_depart_info = 2131755904;
  
  public static final int vacation_disagree = 2131755905;
  
  public static final int vacation_end_time = 2131755906;
  
  public static final int vacation_exam_person = 2131755907;
  
  public static final int vacation_exam_person_num = 2131755908;
  
  public static final int vacation_file_tips = 2131755909;
  
  public static final int vacation_finish_time = 2131755910;
  
  public static final int vacation_mine_received = 2131755911;
  
  public static final int vacation_reason = 2131755912;
  
  public static final int vacation_start_time = 2131755913;
  
  public static final int vacation_student = 2131755914;
  
  public static final int vacation_type = 2131755915;
  
  public static final int vacation_type_info = 2131755916;
  
  public static final int vacation_wait = 2131755917;
  
  public static final int vacation_who_info = 2131755918;
  
  public static final int verification_code = 2131755919;
  
  public static final int version_code = 2131755920;
  
  public static final int version_desc = 2131755921;
  
  public static final int version_update = 2131755922;
  
  public static final int video = 2131755923;
  
  public static final int video_max = 2131755924;
  
  public static final int voice_discuss_ing = 2131755925;
  
  public static final int wait_download = 2131755926;
  
  public static final int waiting = 2131755927;
  
  public static final int we_will_repair_and_improve_relevant_functions = 2131755928;
  
  public static final int wednesday = 2131755929;
  
  public static final int white_address = 2131755930;
  
  public static final int white_address_name = 2131755931;
  
  public static final int wifi_connect_failed = 2131755932;
  
  public static final int wifi_connect_timeout = 2131755933;
  
  public static final int wifi_manage = 2131755934;
  
  public static final int wireless_hotspot = 2131755935;
  
  public static final int work = 2131755936;
  
  public static final int work_content = 2131755937;
  
  public static final int work_name = 2131755938;
  
  public static final int work_score = 2131755939;
  
  public static final int wrong_account_or_password = 2131755940;
  
  /**
   * Starts the last prefixed run, x_recycler_, 2131755941 through 2131755945.
   */
  public static final int x_recycler_click_load_more = 2131755941;
  
  public static final int x_recycler_data_empty = 2131755942;
  
  public static final int x_recycler_load_error = 2131755943;
  
  public static final int x_recycler_load_more_message = 2131755944;
  
  public static final int x_recycler_more_not = 2131755945;
  
  public static final int yan_send_success = 2131755946;
  
  public static final int yanzhengma_error = 2131755947;
  
  public static final int year = 2131755948;
  
  public static final int yes = 2131755949;
  
  public static final int you_is_child = 2131755950;
  
  /**
   * Highest key in the table at 2131755951, still well below Integer.MAX_VALUE (2147483647), so
   * every value here is a positive int.
   */
  public static final int you_on_select = 2131755951;
}
