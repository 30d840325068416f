/*
 * Holds named int constants, one per drawable, so other code can name a drawable by field rather
 * than by a raw number. Every member is a static final int set from a literal, so the class has no
 * state and needs no call order. Callers only read a field and pass or compare the int, and the
 * number has meaning only as an identifier. The private constructor and the final modifier leave
 * the class as a pure holder of constants that is never instantiated or subclassed.
 */
package com.edu.classroom.medialibrary;

/**
 * The dollar sign is part of the identifier as written, so Java source must spell the class name
 * exactly as R$drawable to reach these fields.
 */
public final class R$drawable {
    /**
     * Each field here is a compile-time constant, so javac copies its value into every class that
     * reads it. If a number here is edited, callers that were already compiled keep the old value
     * until they are rebuilt as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;
    public static final int abc_action_bar_item_background_material = 2131230762;
    public static final int abc_btn_borderless_material = 2131230763;
    public static final int abc_btn_check_material = 2131230764;
    /**
     * Values rise with name order but skip numbers, as from 2131230764 on the line above to
     * 2131230766 here. No code may assume IDs are consecutive or get one ID by adding an offset to
     * another; it must read the field by name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230766;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230767;
    public static final int abc_btn_colored_material = 2131230768;
    public static final int abc_btn_default_mtrl_shape = 2131230769;
    public static final int abc_btn_radio_material = 2131230770;
    /**
     * The gap repeats the one in the check group above, from 2131230770 to 2131230772, so even
     * names with the same pattern can differ by unequal steps.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230772;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230773;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230774;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230775;
    public static final int abc_cab_background_internal_bg = 2131230776;
    public static final int abc_cab_background_top_material = 2131230777;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230778;
    public static final int abc_control_background_material = 2131230779;
    public static final int abc_dialog_material_background = 2131230780;
    public static final int abc_edit_text_material = 2131230781;
    public static final int abc_ic_ab_back_material = 2131230782;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230783;
    public static final int abc_ic_clear_material = 2131230784;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230785;
    public static final int abc_ic_go_search_api_material = 2131230786;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230788;
    public static final int abc_ic_menu_overflow_material = 2131230789;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230791;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230792;
    public static final int abc_ic_search_api_material = 2131230793;
    public static final int abc_ic_star_black_16dp = 2131230794;
    public static final int abc_ic_star_black_36dp = 2131230795;
    public static final int abc_ic_star_black_48dp = 2131230796;
    public static final int abc_ic_star_half_black_16dp = 2131230797;
    public static final int abc_ic_star_half_black_36dp = 2131230798;
    public static final int abc_ic_star_half_black_48dp = 2131230799;
    public static final int abc_ic_voice_search_api_material = 2131230800;
    public static final int abc_item_background_holo_dark = 2131230801;
    public static final int abc_item_background_holo_light = 2131230802;
    public static final int abc_list_divider_material = 2131230803;
    public static final int abc_list_divider_mtrl_alpha = 2131230804;
    public static final int abc_list_focused_holo = 2131230805;
    public static final int abc_list_longpressed_holo = 2131230806;
    public static final int abc_list_pressed_holo_dark = 2131230807;
    public static final int abc_list_pressed_holo_light = 2131230808;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230809;
    public static final int abc_list_selector_background_transition_holo_light = 2131230810;
    public static final int abc_list_selector_disabled_holo_dark = 2131230811;
    public static final int abc_list_selector_disabled_holo_light = 2131230812;
    public static final int abc_list_selector_holo_dark = 2131230813;
    public static final int abc_list_selector_holo_light = 2131230814;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230815;
    public static final int abc_popup_background_mtrl_mult = 2131230816;
    public static final int abc_ratingbar_indicator_material = 2131230817;
    public static final int abc_ratingbar_material = 2131230818;
    public static final int abc_ratingbar_small_material = 2131230819;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230820;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230821;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230822;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230823;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230824;
    public static final int abc_seekbar_thumb_material = 2131230825;
    public static final int abc_seekbar_tick_mark_material = 2131230826;
    public static final int abc_seekbar_track_material = 2131230827;
    public static final int abc_spinner_mtrl_am_alpha = 2131230828;
    public static final int abc_spinner_textfield_background_material = 2131230829;
    public static final int abc_switch_thumb_material = 2131230830;
    public static final int abc_switch_track_mtrl_alpha = 2131230831;
    public static final int abc_tab_indicator_material = 2131230832;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230833;
    public static final int abc_text_cursor_material = 2131230834;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230835;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230836;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230837;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230838;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230839;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230840;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230841;
    public static final int abc_textfield_default_mtrl_alpha = 2131230842;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230843;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230844;
    public static final int abc_textfield_search_material = 2131230845;
    /**
     * Last entry with the abc_ prefix, at 2131230846. The next field jumps to 2131230868, which
     * shows that groups do not share a fixed numeric block size.
     */
    public static final int abc_vector_test = 2131230846;
    /**
     * The whole list is sorted by field name, and the values rise strictly along it from
     * 2131230761 to 2131231504. A new entry should go at its alphabetical place so that this
     * ordering stays readable.
     */
    public static final int btn_yan_selector = 2131230868;
    public static final int catalog_all_name_bg = 2131230869;
    public static final int catalog_all_name_bg_select = 2131230870;
    public static final int catalog_name_bg = 2131230871;
    public static final int catalog_name_bg_select = 2131230872;
    public static final int check_research_rb_line = 2131230873;
    public static final int checkbox_button_bg = 2131230875;
    public static final int default_scroll_handle_bottom = 2131230881;
    public static final int default_scroll_handle_left = 2131230882;
    public static final int default_scroll_handle_right = 2131230883;
    public static final int default_scroll_handle_top = 2131230884;
    public static final int dialog_loading = 2131230891;
    /**
     * The exo_ entries from here to exo_regulator_seekbar_background use the forty numbers
     * 2131230895 through 2131230934 with no gaps. They are still separate constants, and none is
     * derived from another.
     */
    public static final int exo_controls_fastforward = 2131230895;
    public static final int exo_controls_fullscreen_enter = 2131230896;
    public static final int exo_controls_fullscreen_exit = 2131230897;
    public static final int exo_controls_next = 2131230898;
    public static final int exo_controls_pause = 2131230899;
    public static final int exo_controls_play = 2131230900;
    public static final int exo_controls_previous = 2131230901;
    public static final int exo_controls_repeat_all = 2131230902;
    public static final int exo_controls_repeat_off = 2131230903;
    public static final int exo_controls_repeat_one = 2131230904;
    public static final int exo_controls_rewind = 2131230905;
    public static final int exo_controls_shuffle_off = 2131230906;
    public static final int exo_controls_shuffle_on = 2131230907;
    public static final int exo_controls_vr = 2131230908;
    public static final int exo_edit_mode_logo = 2131230909;
    public static final int exo_icon_circular_play = 2131230910;
    public static final int exo_icon_fastforward = 2131230911;
    public static final int exo_icon_fullscreen_enter = 2131230912;
    public static final int exo_icon_fullscreen_exit = 2131230913;
    public static final int exo_icon_next = 2131230914;
    public static final int exo_icon_pause = 2131230915;
    public static final int exo_icon_play = 2131230916;
    public static final int exo_icon_previous = 2131230917;
    public static final int exo_icon_repeat_all = 2131230918;
    public static final int exo_icon_repeat_off = 2131230919;
    public static final int exo_icon_repeat_one = 2131230920;
    public static final int exo_icon_rewind = 2131230921;
    public static final int exo_icon_shuffle_off = 2131230922;
    public static final int exo_icon_shuffle_on = 2131230923;
    public static final int exo_icon_stop = 2131230924;
    public static final int exo_icon_vr = 2131230925;
    public static final int exo_notification_fastforward = 2131230926;
    public static final int exo_notification_next = 2131230927;
    public static final int exo_notification_pause = 2131230928;
    public static final int exo_notification_play = 2131230929;
    public static final int exo_notification_previous = 2131230930;
    public static final int exo_notification_rewind = 2131230931;
    public static final int exo_notification_small_icon = 2131230932;
    public static final int exo_notification_stop = 2131230933;
    public static final int exo_regulator_seekbar_background = 2131230934;
    /**
     * Names of one or two letters are kept exactly as they stand, and they must be referenced by
     * that exact spelling.
     */
    public static final int f1 = 2131230937;
    public static final int f1_s = 2131230938;
    public static final int f2 = 2131230939;
    public static final int f2_s = 2131230940;
    public static final int ic_default_image = 2131230946;
    public static final int ic_video = 2131230958;
    public static final int ll_video_regulator_seekbar_background = 2131230986;
    public static final int loading_bg = 2131230987;
    public static final int loading_me = 2131230988;
    public static final int media_flip_left_selector = 2131230989;
    public static final int media_flip_right_selector = 2131230990;
    /**
     * The notification entries through notify_panel_notification_icon_bg take the twelve
     * consecutive values 2131231006 to 2131231017. That run is the only reason they sit side by
     * side, and nothing depends on it.
     */
    public static final int notification_action_background = 2131231006;
    public static final int notification_bg = 2131231007;
    public static final int notification_bg_low = 2131231008;
    public static final int notification_bg_low_normal = 2131231009;
    public static final int notification_bg_low_pressed = 2131231010;
    public static final int notification_bg_normal = 2131231011;
    public static final int notification_bg_normal_pressed = 2131231012;
    public static final int notification_icon_background = 2131231013;
    public static final int notification_template_icon_bg = 2131231014;
    public static final int notification_template_icon_low_bg = 2131231015;
    public static final int notification_tile_bg = 2131231016;
    public static final int notify_panel_notification_icon_bg = 2131231017;
    public static final int out_anim = 2131231018;
    public static final int player_setting_bright_progressbar = 2131231019;
    public static final int rl_video_regulator_background = 2131231026;
    public static final int seekbar_volume_style = 2131231030;
    /**
     * Many selector_ names match svg_ names further down, such as selector_go_back and svg_go_back
     * with svg_go_back_press. Each name has its own ID, so code that needs more than one of them
     * must reference each field separately.
     */
    public static final int selector_bottom_bg = 2131231034;
    public static final int selector_close_camera = 2131231038;
    public static final int selector_close_img_preview = 2131231039;
    public static final int selector_close_record_voice = 2131231040;
    public static final int selector_collection_img = 2131231042;
    public static final int selector_crop_imv = 2131231043;
    public static final int selector_delete_view = 2131231045;
    public static final int selector_dialog_btn_bg = 2131231046;
    public static final int selector_dialog_text = 2131231047;
    public static final int selector_download_img = 2131231048;
    public static final int selector_effect = 2131231049;
    public static final int selector_effect_confirm = 2131231050;
    public static final int selector_folder_back = 2131231051;
    public static final int selector_function = 2131231052;
    public static final int selector_go_back = 2131231053;
    public static final int selector_hi_back = 2131231054;
    public static final int selector_pic_type = 2131231057;
    public static final int selector_pic_video_list = 2131231058;
    public static final int selector_record_audio_list = 2131231060;
    public static final int selector_record_continue = 2131231061;
    public static final int selector_record_pause = 2131231062;
    public static final int selector_record_play = 2131231063;
    public static final int selector_record_play_pause = 2131231064;
    public static final int selector_record_return = 2131231065;
    public static final int selector_record_save = 2131231066;
    public static final int selector_record_start = 2131231067;
    public static final int selector_reverse_camera = 2131231068;
    public static final int selector_rotate_pic = 2131231069;
    public static final int selector_screen_subject = 2131231070;
    /**
     * The step from 2131231070 on selector_screen_subject to 2131231074 here shows that gaps also
     * occur inside one prefix group. Counting entries therefore cannot replace reading the field.
     */
    public static final int selector_start_camera = 2131231074;
    public static final int selector_stop_take_video = 2131231075;
    public static final int selector_take_video = 2131231077;
    public static final int selector_tittle_color = 2131231079;
    public static final int send_wb_selector = 2131231082;
    /**
     * The shape_ entries span 2131231099 to 2131231239 with many gaps. Names that differ only by a
     * suffix such as _press or _unable, like shape_dialog_btn, are separate constants.
     */
    public static final int shape_camera_take_agin_bg = 2131231099;
    public static final int shape_dialog_btn = 2131231108;
    public static final int shape_dialog_btn_press = 2131231109;
    public static final int shape_dialog_btn_unable = 2131231110;
    public static final int shape_doc_or_audio_damage = 2131231118;
    public static final int shape_dotted_border = 2131231119;
    public static final int shape_dotted_r_border = 2131231122;
    public static final int shape_download_img_bg = 2131231124;
    public static final int shape_file_icon_bg = 2131231133;
    public static final int shape_file_select = 2131231134;
    public static final int shape_file_select_check = 2131231135;
    public static final int shape_file_sr_bg = 2131231136;
    public static final int shape_file_type = 2131231137;
    public static final int shape_file_type_check = 2131231138;
    public static final int shape_file_type_left = 2131231139;
    public static final int shape_file_type_left_check = 2131231140;
    public static final int shape_file_type_right = 2131231141;
    public static final int shape_file_type_right_check = 2131231142;
    public static final int shape_next_default = 2131231167;
    public static final int shape_next_press = 2131231168;
    public static final int shape_next_unenable_bg = 2131231169;
    public static final int shape_o = 2131231171;
    public static final int shape_pic_type_bg = 2131231172;
    public static final int shape_pic_type_bg_press = 2131231173;
    public static final int shape_preview_item_bg = 2131231177;
    public static final int shape_preview_time_type_bg = 2131231178;
    public static final int shape_progress_bg = 2131231179;
    /**
     * shape_r_3_3 and its _press and _unable forms are 2131231180, 2131231181 and 2131231182. They
     * are adjacent here, but that is a fact of this list, not a rule to compute with.
     */
    public static final int shape_r_3_3 = 2131231180;
    public static final int shape_r_3_3_press = 2131231181;
    public static final int shape_r_3_3_unable = 2131231182;
    public static final int shape_record_voice_bg = 2131231183;
    public static final int shape_recording_point_bg = 2131231184;
    public static final int shape_search_people_list_bg = 2131231191;
    public static final int shape_select_count = 2131231195;
    public static final int shape_select_file = 2131231197;
    public static final int shape_thumb = 2131231223;
    public static final int shape_tittle_bg = 2131231225;
    public static final int shape_tool_bg = 2131231229;
    public static final int shape_vacation_reason_edt_bg = 2131231233;
    public static final int shape_vacation_tab_bg = 2131231234;
    public static final int shape_voice_progress_bg = 2131231238;
    public static final int shape_volume_slip = 2131231239;
    public static final int super_dialog_bg = 2131231247;
    /**
     * The svg_ entries run from 2131231250 to 2131231485. Pairs such as svg_catalog_ftp and
     * svg_catalog_ftp_select are listed next to each other because the list is sorted by name.
     */
    public static final int svg_add_vacation_file = 2131231250;
    public static final int svg_catalog_ftp = 2131231259;
    public static final int svg_catalog_ftp_select = 2131231260;
    public static final int svg_catalog_local = 2131231261;
    public static final int svg_catalog_local_select = 2131231262;
    public static final int svg_catalog_rcords = 2131231263;
    public static final int svg_catalog_rcords_select = 2131231264;
    public static final int svg_catalog_u = 2131231265;
    public static final int svg_catalog_u_select = 2131231266;
    /**
     * svg_check_select is 2131231271 and svg_check_unsel is 2131231274. Related names can differ
     * by more than one, so a checked state cannot be reached from an unchecked one by arithmetic.
     */
    public static final int svg_check_mark = 2131231270;
    public static final int svg_check_select = 2131231271;
    public static final int svg_check_unsel = 2131231274;
    public static final int svg_close_camera = 2131231278;
    public static final int svg_close_camera_press = 2131231279;
    public static final int svg_close_img_preview = 2131231280;
    public static final int svg_close_img_preview_press = 2131231281;
    public static final int svg_close_press = 2131231284;
    public static final int svg_close_record_voice = 2131231285;
    public static final int svg_collection = 2131231288;
    public static final int svg_collection_ed = 2131231289;
    public static final int svg_collection_press = 2131231290;
    public static final int svg_confirm_take_picture = 2131231294;
    public static final int svg_copy_vacation_unread = 2131231296;
    public static final int svg_crop_img = 2131231299;
    public static final int svg_crop_img_press = 2131231300;
    public static final int svg_default_avatar = 2131231301;
    public static final int svg_delete_info_set = 2131231307;
    public static final int svg_delete_vacation_file = 2131231312;
    public static final int svg_download = 2131231315;
    public static final int svg_download_press = 2131231318;
    public static final int svg_face_collect_icon = 2131231329;
    public static final int svg_face_icon = 2131231330;
    public static final int svg_file_empty = 2131231331;
    public static final int svg_file_type_normal = 2131231335;
    public static final int svg_file_type_select = 2131231336;
    public static final int svg_folder_type_normal = 2131231337;
    public static final int svg_folder_type_select = 2131231338;
    public static final int svg_go_back = 2131231339;
    public static final int svg_go_back_press = 2131231340;
    public static final int svg_hub_back = 2131231344;
    public static final int svg_hub_back_press = 2131231345;
    public static final int svg_lock_screen = 2131231355;
    public static final int svg_pdf_full_screen = 2131231370;
    public static final int svg_pdf_small_screen = 2131231371;
    public static final int svg_pic_drop = 2131231372;
    public static final int svg_pic_video_list = 2131231373;
    public static final int svg_pic_video_list_press = 2131231374;
    public static final int svg_picture_bg_default = 2131231375;
    public static final int svg_research_tab_line = 2131231396;
    public static final int svg_research_tab_line_check = 2131231397;
    public static final int svg_reverse_camera = 2131231398;
    public static final int svg_reverse_camera_press = 2131231399;
    public static final int svg_rotate_pic = 2131231400;
    public static final int svg_rotate_pic_press = 2131231401;
    public static final int svg_screen_subject = 2131231404;
    public static final int svg_screen_subject_press = 2131231405;
    public static final int svg_start_camera_pic = 2131231412;
    public static final int svg_start_camera_pic_press = 2131231413;
    public static final int svg_take_audio = 2131231428;
    public static final int svg_take_camera = 2131231429;
    public static final int svg_take_video = 2131231430;
    /**
     * Each of audio, doc, klb, pdf, ppt, txt and xls has a base, an _answer and a _small name. To
     * choose an ID by type and variant, code needs a mapping from name to field. For example,
     * svg_type_doc is 2131231445 and svg_type_doc_small is 2131231447, yet svg_type_klb is
     * 2131231451 and svg_type_pdf is 2131231455, so the spacing between types is uneven.
     */
    public static final int svg_type_audio = 2131231442;
    public static final int svg_type_audio_answer = 2131231443;
    public static final int svg_type_audio_small = 2131231444;
    public static final int svg_type_doc = 2131231445;
    public static final int svg_type_doc_answer = 2131231446;
    public static final int svg_type_doc_small = 2131231447;
    public static final int svg_type_klb = 2131231451;
    public static final int svg_type_klb_answer = 2131231452;
    public static final int svg_type_klb_small = 2131231453;
    /**
     * The pdf triple has the values 2131231455 to 2131231457, and the ppt, txt and xls triples
     * follow with no gap up to 2131231466. The klb triple before them is separated by 2131231454,
     * which no field here uses.
     */
    public static final int svg_type_pdf = 2131231455;
    public static final int svg_type_pdf_answer = 2131231456;
    public static final int svg_type_pdf_small = 2131231457;
    public static final int svg_type_ppt = 2131231458;
    public static final int svg_type_ppt_answer = 2131231459;
    public static final int svg_type_ppt_small = 2131231460;
    public static final int svg_type_txt = 2131231461;
    public static final int svg_type_txt_answer = 2131231462;
    public static final int svg_type_txt_small = 2131231463;
    public static final int svg_type_xls = 2131231464;
    public static final int svg_type_xls_answer = 2131231465;
    public static final int svg_type_xls_small = 2131231466;
    public static final int svg_vacation_arrow_down = 2131231471;
    public static final int svg_vacation_arrow_up = 2131231472;
    /**
     * The svg_video_ entries from svg_video_list_default to svg_video_voice_no hold the
     * consecutive values 2131231473 to 2131231483. Their names pair start and stop states with
     * _press forms.
     */
    public static final int svg_video_list_default = 2131231473;
    public static final int svg_video_pause = 2131231474;
    public static final int svg_video_play = 2131231475;
    public static final int svg_video_screen_full = 2131231476;
    public static final int svg_video_screen_smal = 2131231477;
    public static final int svg_video_start = 2131231478;
    public static final int svg_video_start_press = 2131231479;
    public static final int svg_video_stop = 2131231480;
    public static final int svg_video_stop_press = 2131231481;
    public static final int svg_video_voice = 2131231482;
    public static final int svg_video_voice_no = 2131231483;
    public static final int svg_web_no_net = 2131231484;
    public static final int svg_web_no_net_teacher = 2131231485;
    /**
     * The video_*_selector and voice_* entries after this line close the list at 2131231504, which
     * is the largest value in the class.
     */
    public static final int thumb_image = 2131231493;
    public static final int tooltip_frame_dark = 2131231494;
    public static final int tooltip_frame_light = 2131231495;
    public static final int video_close_selector = 2131231496;
    public static final int video_min_selector = 2131231497;
    public static final int video_pause_selector = 2131231498;
    public static final int video_play_selector = 2131231499;
    public static final int video_screen_full_selector = 2131231500;
    public static final int video_screen_small_selector = 2131231501;
    public static final int video_voice_mute_selector = 2131231502;
    public static final int voice_cortorl_selector = 2131231503;
    public static final int voice_progressbar = 2131231504;

    /**
     * A private, empty constructor means no instance can be made from outside the class, and
     * nothing here needs an object because every member is static.
     */
    private R$drawable() {
    }
}
