/*
 * Holds the integer identifiers for views and named values as public static final int compile-time
 * constants, grouped in one final class that cannot be instantiated. Code elsewhere reads the
 * fields by name, for example R$id.webView, and compares them with view ids or passes them to
 * lookups. No method or state exists here; the values are fixed when the class is compiled.
 * Because each field is a constant expression, javac copies its value into every class that uses
 * it, so changing a number here does not reach callers until those callers are recompiled too.
 */
package com.edu.classroom.medialibrary;

/**
 * Marked final and given only a private constructor, so the class serves purely as a namespace for
 * its static fields and can be neither subclassed nor instantiated.
 */
public final class R$id {
    /**
     * Values climb with each line from here to the end of the first run, where zoom holds
     * 2131297764; for example ChasingDots is 2131296264 and Circle is 2131296265. The capitalised
     * names come first because they sort before the lowercase ones.
     */
    public static final int ChasingDots = 2131296264;
    public static final int Circle = 2131296265;
    public static final int CubeGrid = 2131296266;
    public static final int DoubleBounce = 2131296267;
    public static final int FadingCircle = 2131296269;
    public static final int FoldingCube = 2131296272;
    public static final int MultiplePulse = 2131296275;
    public static final int MultiplePulseRing = 2131296276;
    public static final int Pulse = 2131296278;
    public static final int PulseRing = 2131296279;
    public static final int RotatingCircle = 2131296280;
    public static final int RotatingPlane = 2131296281;
    public static final int ThreeBounce = 2131296290;
    public static final int WanderingCubes = 2131296292;
    public static final int Wave = 2131296293;
    /**
     * Values need not be consecutive: Wave ends the capitalised group at 2131296293 while action0
     * is 2131296328. No code here relies on the difference between two ids, only on whether an id
     * equals a given value.
     */
    public static final int action0 = 2131296328;
    public static final int action_bar = 2131296329;
    public static final int action_bar_activity_content = 2131296330;
    public static final int action_bar_container = 2131296331;
    public static final int action_bar_root = 2131296332;
    public static final int action_bar_spinner = 2131296333;
    public static final int action_bar_subtitle = 2131296334;
    public static final int action_bar_title = 2131296335;
    public static final int action_container = 2131296336;
    public static final int action_context_bar = 2131296337;
    public static final int action_divider = 2131296338;
    public static final int action_image = 2131296339;
    public static final int action_menu_divider = 2131296340;
    public static final int action_menu_presenter = 2131296341;
    public static final int action_mode_bar = 2131296342;
    public static final int action_mode_bar_stub = 2131296343;
    public static final int action_mode_close_button = 2131296344;
    public static final int action_text = 2131296345;
    public static final int actions = 2131296346;
    public static final int activity_chooser_view_content = 2131296347;
    public static final int add = 2131296348;
    public static final int alertTitle = 2131296354;
    public static final int always = 2131296357;
    public static final int async = 2131296376;
    public static final int beginning = 2131296387;
    public static final int bezierBannerView = 2131296388;
    public static final int blocking = 2131296389;
    public static final int bottom = 2131296390;
    public static final int btnVideo = 2131296434;
    public static final int buttonPanel = 2131296446;
    public static final int camera_rl = 2131296448;
    public static final int cancel_action = 2131296450;
    public static final int chronometer = 2131296470;
    public static final int circle = 2131296471;
    public static final int collapseActionView = 2131296484;
    public static final int confirm_url = 2131296492;
    public static final int contentPanel = 2131296496;
    public static final int custom = 2131296503;
    public static final int customPanel = 2131296504;
    public static final int decor_content_parent = 2131296515;
    public static final int default_activity_button = 2131296516;
    public static final int dialog_loading_view = 2131296528;
    public static final int disableHome = 2131296531;
    public static final int doc_rl = 2131296538;
    public static final int dotted_rl = 2131296539;
    public static final int edit_query = 2131296578;
    public static final int edt_load_url = 2131296582;
    public static final int edt_reason = 2131296583;
    public static final int end = 2131296587;
    public static final int end_padder = 2131296590;
    /**
     * Since these are constant expressions, they can serve as case labels in a switch on an int
     * view id, and such a switch compiles to comparisons against these exact numbers.
     */
    public static final int exo_ad_overlay = 2131296595;
    public static final int exo_artwork = 2131296596;
    public static final int exo_content_frame = 2131296600;
    public static final int exo_controller = 2131296601;
    public static final int exo_controller_placeholder = 2131296602;
    public static final int exo_duration = 2131296603;
    public static final int exo_error_message = 2131296604;
    public static final int exo_ffwd = 2131296605;
    public static final int exo_next = 2131296607;
    public static final int exo_overlay = 2131296608;
    public static final int exo_pause = 2131296609;
    public static final int exo_play = 2131296610;
    public static final int exo_position = 2131296611;
    public static final int exo_prev = 2131296612;
    public static final int exo_progress_placeholder = 2131296615;
    public static final int exo_progress_placeholder1 = 2131296616;
    public static final int exo_progress_separate = 2131296618;
    public static final int exo_repeat_toggle = 2131296621;
    public static final int exo_rew = 2131296622;
    public static final int exo_separate = 2131296623;
    public static final int exo_shuffle = 2131296624;
    public static final int exo_shutter = 2131296625;
    public static final int exo_subtitles = 2131296626;
    public static final int exo_track_selection_view = 2131296628;
    public static final int exo_vr = 2131296629;
    public static final int expand_activities_button = 2131296630;
    public static final int expanded_menu = 2131296631;
    public static final int file_empty_icon = 2131296637;
    public static final int fill = 2131296648;
    public static final int fit = 2131296654;
    public static final int fixed_height = 2131296657;
    public static final int fixed_width = 2131296658;
    public static final int fl_big_pdf_father = 2131296659;
    public static final int fl_file_240 = 2131296660;
    public static final int fl_file_320 = 2131296661;
    public static final int fl_video = 2131296663;
    public static final int fl_web = 2131296664;
    public static final int folder_rl = 2131296673;
    public static final int forever = 2131296677;
    public static final int glide_custom_view_target_tag = 2131296682;
    public static final int gone = 2131296684;
    public static final int gpVideo = 2131296685;
    public static final int group_divider = 2131296693;
    public static final int home = 2131296698;
    public static final int homeAsUp = 2131296699;
    public static final int icon = 2131296704;
    public static final int icon_group = 2131296706;
    public static final int ifRoom = 2131296709;
    public static final int imv_arrow = 2131296717;
    public static final int imv_close_preview_img = 2131296725;
    public static final int imv_collection_img = 2131296728;
    public static final int imv_delete_info = 2131296733;
    public static final int imv_download_img = 2131296736;
    public static final int imv_end_icon = 2131296737;
    public static final int imv_show_big_240 = 2131296754;
    public static final int imv_show_big_320 = 2131296755;
    public static final int imv_show_small = 2131296756;
    public static final int imv_student_head = 2131296761;
    public static final int imv_tool = 2131296764;
    public static final int imv_unread_type = 2131296766;
    public static final int imv_web_no_net = 2131296767;
    public static final int imv_web_no_net_teacher = 2131296768;
    public static final int info = 2131296783;
    public static final int invisible = 2131296786;
    public static final int italic = 2131296787;
    public static final int item_image_key = 2131296792;
    public static final int item_touch_helper_previous_elevation = 2131296799;
    public static final int ivFace = 2131296810;
    public static final int layout = 2131296847;
    public static final int left = 2131296943;
    public static final int line = 2131296946;
    public static final int line1 = 2131296947;
    public static final int line3 = 2131296949;
    public static final int listMode = 2131296954;
    public static final int list_item = 2131296955;
    public static final int ll_tittle = 2131296971;
    public static final int loading = 2131296977;
    public static final int ltAddDot = 2131296981;
    public static final int media_actions = 2131296983;
    public static final int menu_rl = 2131296991;
    public static final int message = 2131296992;
    public static final int middle = 2131296993;
    public static final int multiply = 2131297026;
    public static final int never = 2131297031;
    public static final int none = 2131297037;
    public static final int normal = 2131297038;
    public static final int notification_background = 2131297040;
    public static final int notification_main_column = 2131297041;
    public static final int notification_main_column_container = 2131297042;
    public static final int packed = 2131297054;
    public static final int parent = 2131297056;
    public static final int parentPanel = 2131297057;
    public static final int pdf_line = 2131297065;
    public static final int percent = 2131297069;
    public static final int photoView = 2131297072;
    public static final int progressBar1 = 2131297090;
    public static final int progress_circular = 2131297094;
    public static final int progress_horizontal = 2131297095;
    public static final int radio = 2131297105;
    public static final int rectangle = 2131297125;
    public static final int right = 2131297146;
    public static final int right_icon = 2131297147;
    public static final int right_side = 2131297148;
    public static final int rl_all_tittle = 2131297150;
    public static final int rl_camera_tool = 2131297153;
    public static final int rl_control = 2131297158;
    public static final int rl_edt_load_url = 2131297165;
    public static final int rl_imv_no_net = 2131297169;
    public static final int rl_play_view = 2131297174;
    public static final int rl_pre_tool = 2131297176;
    public static final int rl_record_item = 2131297178;
    public static final int rl_record_tool = 2131297179;
    public static final int rl_record_view = 2131297180;
    public static final int rl_refresh = 2131297181;
    public static final int rl_select = 2131297193;
    public static final int rl_start_record = 2131297197;
    public static final int rl_title = 2131297206;
    public static final int rootView = 2131297217;
    public static final int screen = 2131297272;
    public static final int scrollIndicatorDown = 2131297274;
    public static final int scrollIndicatorUp = 2131297275;
    public static final int scrollView = 2131297276;
    public static final int search_badge = 2131297278;
    public static final int search_bar = 2131297279;
    public static final int search_button = 2131297282;
    public static final int search_close_btn = 2131297283;
    public static final int search_edit_frame = 2131297284;
    public static final int search_go_btn = 2131297285;
    public static final int search_mag_icon = 2131297286;
    public static final int search_plate = 2131297287;
    public static final int search_src_text = 2131297288;
    public static final int search_voice_btn = 2131297289;
    public static final int select_dialog_listview = 2131297292;
    public static final int shortcut = 2131297297;
    public static final int showCustom = 2131297298;
    public static final int showHome = 2131297299;
    public static final int showTitle = 2131297300;
    public static final int spacer = 2131297312;
    public static final int spectrum_rl = 2131297313;
    public static final int spherical_gl_surface_view = 2131297315;
    public static final int split_action_bar = 2131297319;
    public static final int spread = 2131297320;
    public static final int spread_inside = 2131297321;
    public static final int src_atop = 2131297323;
    public static final int src_in = 2131297324;
    public static final int src_over = 2131297325;
    public static final int start = 2131297333;
    public static final int status_bar_latest_event_content = 2131297339;
    public static final int stock_name = 2131297341;
    public static final int submenuarrow = 2131297348;
    public static final int submit_area = 2131297349;
    public static final int tabMode = 2131297359;
    public static final int tag_transition_group = 2131297366;
    public static final int tag_unhandled_key_event_manager = 2131297367;
    public static final int tag_unhandled_key_listeners = 2131297368;
    public static final int text2 = 2131297373;
    public static final int textSpacerNoButtons = 2131297375;
    public static final int textSpacerNoTitle = 2131297376;
    public static final int texture_view = 2131297384;
    public static final int time = 2131297385;
    public static final int tipTextView = 2131297387;
    public static final int title = 2131297388;
    public static final int titleDividerNoCustom = 2131297390;
    public static final int title_select_file = 2131297393;
    public static final int title_template = 2131297394;
    public static final int tool_file_select = 2131297397;
    public static final int top = 2131297398;
    public static final int topPanel = 2131297400;
    public static final int tvAgreement = 2131297418;
    public static final int tvEndText = 2131297454;
    public static final int tvUser = 2131297534;
    public static final int tvUserTips1 = 2131297535;
    public static final int tvUserTips2 = 2131297536;
    public static final int tv_ask_time = 2131297549;
    public static final int tv_class_room = 2131297559;
    public static final int tv_depart_name = 2131297578;
    public static final int tv_file_position = 2131297592;
    public static final int tv_must_type = 2131297616;
    public static final int tv_select_info = 2131297647;
    public static final int tv_stu_name = 2131297655;
    public static final int tv_tab_name = 2131297665;
    public static final int tv_vacation_time = 2131297694;
    public static final int tv_vacation_type = 2131297695;
    public static final int tv_word_num = 2131297700;
    public static final int uniform = 2131297707;
    public static final int up = 2131297709;
    public static final int useLogo = 2131297711;
    public static final int video_decoder_gl_surface_view = 2131297728;
    public static final int video_line1 = 2131297731;
    public static final int video_line2 = 2131297732;
    public static final int video_screen_full = 2131297737;
    public static final int view = 2131297741;
    public static final int viewPager = 2131297742;
    public static final int when_playing = 2131297756;
    public static final int withText = 2131297757;
    public static final int wrap = 2131297758;
    public static final int wrap_content = 2131297759;
    public static final int zoom = 2131297764;
    /**
     * A second ascending run starts here at 2131296353, a value that falls between add
     * (2131296348) and alertTitle (2131296354) of the first run. The file is therefore not sorted
     * as a whole, and a field's position says nothing about its value.
     */
    public static final int again_take = 2131296353;
    public static final int animation = 2131296360;
    public static final int animation_mark = 2131296361;
    public static final int animation_rl = 2131296362;
    public static final int audio_line_border = 2131296377;
    public static final int audio_name = 2131296378;
    public static final int bt_ok = 2131296394;
    public static final int btnCollect = 2131296401;
    public static final int btn_cancel = 2131296436;
    public static final int cancel_and_confirm_ll = 2131296451;
    public static final int catalog_icon = 2131296453;
    public static final int catalog_rl = 2131296454;
    public static final int catalog_rv = 2131296455;
    public static final int catalog_tv = 2131296456;
    public static final int checkbox = 2131296466;
    public static final int clipViewLayout1 = 2131296477;
    public static final int clipViewLayout2 = 2131296478;
    public static final int close = 2131296481;
    public static final int close_camera = 2131296482;
    public static final int close_camera_look = 2131296483;
    public static final int confirm_take = 2131296491;
    public static final int content = 2131296495;
    public static final int crop_imv = 2131296502;
    public static final int damage_audio_bg = 2131296506;
    public static final int damage_doc_bg = 2131296507;
    public static final int delete = 2131296517;
    public static final int dialog_ll = 2131296527;
    public static final int doc_image = 2131296535;
    public static final int doc_line_border = 2131296536;
    public static final int doc_name = 2131296537;
    public static final int drop_arrow = 2131296547;
    public static final int drop_rl = 2131296548;
    public static final int dsv_preview = 2131296550;
    public static final int edit = 2131296554;
    /**
     * exo_back (2131296597) sits by value between exo_artwork (2131296596) and exo_content_frame
     * (2131296600) of the first run, so any search for an id's neighbour by value must cover both
     * runs.
     */
    public static final int exo_back = 2131296597;
    public static final int exo_buffering = 2131296598;
    public static final int exo_collect = 2131296599;
    public static final int exo_full = 2131296606;
    public static final int exo_progress = 2131296613;
    public static final int exo_progress_duration = 2131296614;
    public static final int exo_progress_position = 2131296617;
    public static final int exo_regulator = 2131296619;
    public static final int exo_regulator_seekbar = 2131296620;
    public static final int exo_title = 2131296627;
    public static final int file_cancel = 2131296635;
    public static final int file_confirm = 2131296636;
    public static final int file_empty_rl = 2131296638;
    public static final int file_folder_icon = 2131296639;
    public static final int file_folder_name = 2131296640;
    public static final int file_icon = 2131296641;
    public static final int file_name = 2131296642;
    public static final int file_rv = 2131296643;
    public static final int file_type_rl = 2131296645;
    public static final int file_type_rv = 2131296646;
    public static final int file_type_tv = 2131296647;
    public static final int flip_left = 2131296667;
    public static final int flip_right = 2131296668;
    public static final int folder_back = 2131296669;
    public static final int folder_index_rl = 2131296670;
    public static final int folder_index_rv = 2131296671;
    public static final int folder_name_tv = 2131296672;
    public static final int folder_select_count = 2131296674;
    public static final int folder_type_rl = 2131296675;
    public static final int image = 2131296712;
    public static final int image_select = 2131296713;
    public static final int image_select_line = 2131296714;
    public static final int imv_audio_list = 2131296719;
    public static final int imv_back = 2131296720;
    public static final int imv_close_voice = 2131296727;
    public static final int imv_crop_img = 2131296731;
    public static final int imv_delete = 2131296732;
    public static final int imv_file_icon = 2131296740;
    public static final int imv_pic_video_list = 2131296746;
    public static final int imv_play_voice = 2131296747;
    public static final int imv_return_record = 2131296748;
    public static final int imv_reverse_camera = 2131296749;
    public static final int imv_rotate_camera = 2131296750;
    public static final int imv_start_camera_pic = 2131296757;
    public static final int imv_start_camera_video = 2131296758;
    public static final int imv_start_record = 2131296759;
    public static final int imv_stop_record = 2131296760;
    public static final int in_tittle = 2131296778;
    public static final int input_wb = 2131296784;
    public static final int interception_event_view = 2131296785;
    public static final int iv_back = 2131296822;
    public static final int know = 2131296843;
    public static final int layoutAgreement = 2131296849;
    public static final int line_border = 2131296952;
    public static final int ll_video_regulator_seekbar = 2131296972;
    public static final int load_view = 2131296976;
    public static final int log_text = 2131296980;
    public static final int media_camera_preview = 2131296984;
    public static final int media_current_time = 2131296985;
    public static final int media_play = 2131296986;
    public static final int media_rl = 2131296987;
    public static final int media_seekbar = 2131296988;
    public static final int media_total_time = 2131296989;
    public static final int media_video = 2131296990;
    public static final int minimize = 2131296996;
    public static final int move_ll = 2131297005;
    public static final int mute_iv = 2131297027;
    public static final int no = 2131297035;
    public static final int pdf_current_page = 2131297064;
    public static final int pdf_total_page = 2131297066;
    public static final int pdfview = 2131297067;
    public static final int pic_recycler_view = 2131297073;
    public static final int pic_type_name = 2131297074;
    public static final int pic_type_recycler_view = 2131297075;
    public static final int pic_type_size = 2131297076;
    public static final int picture_back = 2131297077;
    public static final int picture_file_rl = 2131297078;
    public static final int picture_title = 2131297079;
    public static final int play_control = 2131297082;
    public static final int previewLayout = 2131297085;
    public static final int preview_iv = 2131297086;
    public static final int rl_camera_preview = 2131297152;
    public static final int rl_crop_imv = 2131297162;
    public static final int rl_pre_tittle = 2131297175;
    public static final int rl_select_view = 2131297195;
    public static final int rl_take_preview = 2131297201;
    public static final int rl_video_progress = 2131297209;
    public static final int rl_video_regulator = 2131297210;
    public static final int rl_video_title = 2131297211;
    public static final int rl_voice = 2131297212;
    public static final int sb_set_play_progress = 2131297269;
    public static final int seekbar_volume = 2131297291;
    public static final int select_view = 2131297293;
    public static final int spectrum_view = 2131297314;
    public static final int surfaceView = 2131297350;
    public static final int surface_view = 2131297351;
    public static final int switch_file = 2131297355;
    public static final int switch_folder = 2131297356;
    public static final int switch_folder_rl = 2131297357;
    public static final int text = 2131297372;
    public static final int text_rl = 2131297380;
    public static final int tvSel = 2131297499;
    public static final int tvTips = 2131297522;
    public static final int tv_cancel_crop = 2131297554;
    public static final int tv_confirm_crop = 2131297564;
    public static final int tv_file_name = 2131297591;
    public static final int tv_file_size = 2131297593;
    public static final int tv_picture_title = 2131297623;
    public static final int tv_play_time = 2131297624;
    public static final int tv_record_name = 2131297633;
    public static final int tv_record_time = 2131297634;
    public static final int tv_tittle = 2131297684;
    public static final int tv_type_click = 2131297689;
    public static final int tv_video_name = 2131297697;
    public static final int tv_voice_time = 2131297698;
    public static final int type_iv = 2131297705;
    public static final int v1 = 2131297713;
    public static final int v2 = 2131297714;
    public static final int v_record_video_point = 2131297722;
    public static final int v_show_bg = 2131297723;
    public static final int video_close = 2131297726;
    public static final int video_count_down_tv = 2131297727;
    public static final int video_image = 2131297729;
    public static final int video_input = 2131297730;
    public static final int video_line_border = 2131297733;
    public static final int video_min = 2131297734;
    public static final int video_name = 2131297735;
    public static final int video_rl = 2131297736;
    public static final int video_view = 2131297738;
    public static final int video_voice = 2131297739;
    public static final int video_voice_control = 2131297740;
    public static final int view_exovideo = 2131297744;
    public static final int view_lock = 2131297745;
    public static final int view_statusbar = 2131297747;
    public static final int waveLineView = 2131297752;
    public static final int webView = 2131297754;
    public static final int wv_webview = 2131297760;
    /**
     * yes (2131297763) is the largest value in this run but still lies below zoom (2131297764)
     * from the first run, which makes zoom the highest value in the class.
     */
    public static final int yes = 2131297763;

    /**
     * Private and empty, so no instance can be created outside this class and every field is
     * reached statically.
     */
    private R$id() {
    }
}
