package com.galdatro.pordeekeyboard;

public final class R {
    public static final class array {
        public static final int pref_key_height_item=0x7f060000;
        public static final int pref_key_height_value=0x7f060001;
        public static final int pref_key_keyboard_align_item=0x7f060002;
        public static final int pref_key_keyboard_align_value=0x7f060003;
        public static final int pref_keyboard_layout_item=0x7f060004;
        public static final int pref_keyboard_layout_value=0x7f060005;
        public static final int pref_prediciton_item=0x7f060006;
        public static final int pref_prediciton_value=0x7f060007;
        public static final int pref_theme_item=0x7f060008;
        public static final int pref_theme_value=0x7f060009;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
        public static final int mapType=0x7f010002;
        public static final int cameraBearing=0x7f010003;
        public static final int cameraTargetLat=0x7f010004;
        public static final int cameraTargetLng=0x7f010005;
        public static final int cameraTilt=0x7f010006;
        public static final int cameraZoom=0x7f010007;
        public static final int uiCompass=0x7f010008;
        public static final int uiRotateGestures=0x7f010009;
        public static final int uiScrollGestures=0x7f01000a;
        public static final int uiTiltGestures=0x7f01000b;
        public static final int uiZoomControls=0x7f01000c;
        public static final int uiZoomGestures=0x7f01000d;
        public static final int useViewLifecycle=0x7f01000e;
        public static final int zOrderOnTop=0x7f01000f;
    }
    public static final class color {
        public static final int candidate_background=0x7f070000;
        public static final int candidate_normal=0x7f070001;
        public static final int candidate_other=0x7f070002;
        public static final int candidate_recommended=0x7f070003;
        public static final int common_action_bar_splitter=0x7f070004;
        public static final int common_signin_btn_dark_text_default=0x7f070005;
        public static final int common_signin_btn_dark_text_disabled=0x7f070006;
        public static final int common_signin_btn_dark_text_focused=0x7f070007;
        public static final int common_signin_btn_dark_text_pressed=0x7f070008;
        public static final int common_signin_btn_default_background=0x7f070009;
        public static final int common_signin_btn_light_text_default=0x7f07000a;
        public static final int common_signin_btn_light_text_disabled=0x7f07000b;
        public static final int common_signin_btn_light_text_focused=0x7f07000c;
        public static final int common_signin_btn_light_text_pressed=0x7f07000d;
        public static final int common_signin_btn_text_dark=0x7f07000e;
        public static final int common_signin_btn_text_light=0x7f07000f;
    }
    public static final class dimen {
        public static final int candidate_font_height=0x7f090000;
        public static final int candidate_vertical_padding=0x7f090001;
        public static final int key_height_40=0x7f090002;
        public static final int key_height_45=0x7f090003;
        public static final int key_height_50=0x7f090004;
        public static final int key_height_55=0x7f090005;
        public static final int key_width=0x7f090006;
        public static final int letter_Size=0x7f090007;
        public static final int upper_letter_size=0x7f090008;
        public static final int upper_letter_size_adj_y=0x7f090009;
    }
    public static final class drawable {
        public static final int background_button_gray=0x7f020000;
        public static final int background_button_pink=0x7f020001;
        public static final int background_button_white=0x7f020002;
        public static final int background_key=0x7f020003;
        public static final int background_key_back=0x7f020004;
        public static final int background_pain_white=0x7f020005;
        public static final int bg_pink_dot=0x7f020006;
        public static final int black=0x7f020007;
        public static final int button_gray=0x7f020008;
        public static final int button_pain_white=0x7f020009;
        public static final int button_pink=0x7f02000a;
        public static final int button_white=0x7f02000b;
        public static final int common_signin_btn_icon_dark=0x7f02000c;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02000d;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02000e;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000f;
        public static final int common_signin_btn_icon_disabled_light=0x7f020010;
        public static final int common_signin_btn_icon_focus_dark=0x7f020011;
        public static final int common_signin_btn_icon_focus_light=0x7f020012;
        public static final int common_signin_btn_icon_light=0x7f020013;
        public static final int common_signin_btn_icon_normal_dark=0x7f020014;
        public static final int common_signin_btn_icon_normal_light=0x7f020015;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020016;
        public static final int common_signin_btn_icon_pressed_light=0x7f020017;
        public static final int common_signin_btn_text_dark=0x7f020018;
        public static final int common_signin_btn_text_disabled_dark=0x7f020019;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02001a;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02001b;
        public static final int common_signin_btn_text_disabled_light=0x7f02001c;
        public static final int common_signin_btn_text_focus_dark=0x7f02001d;
        public static final int common_signin_btn_text_focus_light=0x7f02001e;
        public static final int common_signin_btn_text_light=0x7f02001f;
        public static final int common_signin_btn_text_normal_dark=0x7f020020;
        public static final int common_signin_btn_text_normal_light=0x7f020021;
        public static final int common_signin_btn_text_pressed_dark=0x7f020022;
        public static final int common_signin_btn_text_pressed_light=0x7f020023;
        public static final int gray=0x7f020024;
        public static final int gray_black=0x7f020025;
        public static final int ic_ads=0x7f020026;
        public static final int ic_ads_2827=0x7f020027;
        public static final int ic_ads_56=0x7f020028;
        public static final int ic_ads_small=0x7f020029;
        public static final int ic_arrow_down=0x7f02002a;
        public static final int ic_arrow_left=0x7f02002b;
        public static final int ic_arrow_right=0x7f02002c;
        public static final int ic_arrow_up=0x7f02002d;
        public static final int ic_clipboard=0x7f02002e;
        public static final int ic_clipboard_black=0x7f02002f;
        public static final int ic_clipboard_blue=0x7f020030;
        public static final int ic_clipboard_pink=0x7f020031;
        public static final int ic_clipboard_white=0x7f020032;
        public static final int ic_close=0x7f020033;
        public static final int ic_copy=0x7f020034;
        public static final int ic_copy_black=0x7f020035;
        public static final int ic_copy_blue=0x7f020036;
        public static final int ic_copy_pink=0x7f020037;
        public static final int ic_copy_white=0x7f020038;
        public static final int ic_cut=0x7f020039;
        public static final int ic_cut_black=0x7f02003a;
        public static final int ic_cut_blue=0x7f02003b;
        public static final int ic_cut_pink=0x7f02003c;
        public static final int ic_cut_white=0x7f02003d;
        public static final int ic_del_black=0x7f02003e;
        public static final int ic_del_blue=0x7f02003f;
        public static final int ic_del_pink=0x7f020040;
        public static final int ic_del_white=0x7f020041;
        public static final int ic_enter_black=0x7f020042;
        public static final int ic_enter_blue=0x7f020043;
        public static final int ic_enter_pink=0x7f020044;
        public static final int ic_enter_white=0x7f020045;
        public static final int ic_keylogo=0x7f020046;
        public static final int ic_music_microphone32=0x7f020047;
        public static final int ic_music_microphone64=0x7f020048;
        public static final int ic_music_microphone_rec32=0x7f020049;
        public static final int ic_music_microphone_rec64=0x7f02004a;
        public static final int ic_no1=0x7f02004b;
        public static final int ic_no1_no6=0x7f02004c;
        public static final int ic_no1_small=0x7f02004d;
        public static final int ic_no2=0x7f02004e;
        public static final int ic_no2_small=0x7f02004f;
        public static final int ic_no3=0x7f020050;
        public static final int ic_no3_small=0x7f020051;
        public static final int ic_no4=0x7f020052;
        public static final int ic_no4_small=0x7f020053;
        public static final int ic_no5=0x7f020054;
        public static final int ic_no5_small=0x7f020055;
        public static final int ic_no6=0x7f020056;
        public static final int ic_no6_small=0x7f020057;
        public static final int ic_plusone_medium_off_client=0x7f020058;
        public static final int ic_plusone_small_off_client=0x7f020059;
        public static final int ic_plusone_standard_off_client=0x7f02005a;
        public static final int ic_plusone_tall_off_client=0x7f02005b;
        public static final int ic_search_black=0x7f02005c;
        public static final int ic_search_blue=0x7f02005d;
        public static final int ic_search_pink=0x7f02005e;
        public static final int ic_search_white=0x7f02005f;
        public static final int ic_select_black=0x7f020060;
        public static final int ic_select_blue=0x7f020061;
        public static final int ic_select_pink=0x7f020062;
        public static final int ic_select_white=0x7f020063;
        public static final int ic_selected_all_black=0x7f020064;
        public static final int ic_selected_all_blue=0x7f020065;
        public static final int ic_selected_all_pink=0x7f020066;
        public static final int ic_selected_all_white=0x7f020067;
        public static final int ic_selected_black=0x7f020068;
        public static final int ic_selected_blue=0x7f020069;
        public static final int ic_selected_pink=0x7f02006a;
        public static final int ic_selected_white=0x7f02006b;
        public static final int ic_setting_black=0x7f02006c;
        public static final int ic_setting_blue=0x7f02006d;
        public static final int ic_setting_gray=0x7f02006e;
        public static final int ic_setting_pink=0x7f02006f;
        public static final int ic_shift_balck=0x7f020070;
        public static final int ic_shift_blue=0x7f020071;
        public static final int ic_shift_pink=0x7f020072;
        public static final int ic_shift_white=0x7f020073;
        public static final int ic_space_th=0x7f020074;
        public static final int ic_space_us=0x7f020075;
        public static final int pink_pattern_dot2=0x7f020076;
        public static final int sym_keyboard_delete=0x7f020077;
        public static final int sym_keyboard_done=0x7f020078;
        public static final int sym_keyboard_return=0x7f020079;
        public static final int sym_keyboard_search=0x7f02007a;
        public static final int sym_keyboard_shift=0x7f02007b;
        public static final int sym_keyboard_space=0x7f02007c;
        public static final int white=0x7f02007d;
    }
    public static final class id {
        public static final int ad_layout=0x7f080006;
        public static final int adView=0x7f080007;
        public static final int btAdsClose=0x7f080008;
        public static final int hybrid=0x7f080004;
        public static final int keyboard=0x7f080005;
        public static final int none=0x7f080000;
        public static final int normal=0x7f080001;
        public static final int satellite=0x7f080002;
        public static final int terrain=0x7f080003;
    }
    public static final class integer {
        /**  playservice version 
         */
        public static final int google_play_services_version=0x7f0a0000;
    }
    public static final class layout {
        public static final int input=0x7f030000;
        public static final int input_black=0x7f030001;
        public static final int input_button_blue=0x7f030002;
        public static final int input_button_gray=0x7f030003;
        public static final int input_button_pink=0x7f030004;
        public static final int input_button_white=0x7f030005;
        public static final int input_pain_white=0x7f030006;
        public static final int layout_ads=0x7f030007;
    }
    public static final class raw {
        /**  English Dictionary 
         */
        public static final int word_eng=0x7f050000;
        public static final int word_score=0x7f050001;
        public static final int word_surround=0x7f050002;
    }
    public static final class string {
        public static final int auth_client_needs_enabling_title=0x7f0b0000;
        public static final int auth_client_needs_installation_title=0x7f0b0001;
        public static final int auth_client_needs_update_title=0x7f0b0002;
        public static final int auth_client_play_services_err_notification_msg=0x7f0b0003;
        public static final int auth_client_requested_by_msg=0x7f0b0004;
        public static final int auth_client_using_bad_version_title=0x7f0b0005;
        public static final int common_google_play_services_enable_button=0x7f0b0006;
        public static final int common_google_play_services_enable_text=0x7f0b0007;
        public static final int common_google_play_services_enable_title=0x7f0b0008;
        public static final int common_google_play_services_install_button=0x7f0b0009;
        public static final int common_google_play_services_install_text_phone=0x7f0b000a;
        public static final int common_google_play_services_install_text_tablet=0x7f0b000b;
        public static final int common_google_play_services_install_title=0x7f0b000c;
        public static final int common_google_play_services_invalid_account_text=0x7f0b000d;
        public static final int common_google_play_services_invalid_account_title=0x7f0b000e;
        public static final int common_google_play_services_network_error_text=0x7f0b000f;
        public static final int common_google_play_services_network_error_title=0x7f0b0010;
        public static final int common_google_play_services_unknown_issue=0x7f0b0011;
        public static final int common_google_play_services_unsupported_date_text=0x7f0b0012;
        public static final int common_google_play_services_unsupported_text=0x7f0b0013;
        public static final int common_google_play_services_unsupported_title=0x7f0b0014;
        public static final int common_google_play_services_update_button=0x7f0b0015;
        public static final int common_google_play_services_update_text=0x7f0b0016;
        public static final int common_google_play_services_update_title=0x7f0b0017;
        public static final int common_signin_button_text=0x7f0b0018;
        public static final int common_signin_button_text_long=0x7f0b0019;
        public static final int ime_name=0x7f0b001a;
        public static final int inline_preferences=0x7f0b001b;
        /**  keyboard key label 
         */
        public static final int label_go_key=0x7f0b001c;
        /**  keyboard key label 
         */
        public static final int label_next_key=0x7f0b001d;
        /**  keyboard key label 
         */
        public static final int label_send_key=0x7f0b001e;
        public static final int pref_title_ads=0x7f0b001f;
        /**  Key Height 
         */
        public static final int pref_title_key_key_height=0x7f0b0020;
        /**  Keyboard Align 
         */
        public static final int pref_title_keyboard_align=0x7f0b0021;
        /**  Keyboard Layout 
         */
        public static final int pref_title_layout=0x7f0b0022;
        /**  Prediction 
         */
        public static final int pref_title_prediction=0x7f0b0023;
        /**  Shortcut Button 
         */
        public static final int pref_title_shotcut_1=0x7f0b0024;
        /**  Shortcut Button 
         */
        public static final int pref_title_shotcut_2=0x7f0b0025;
        /**  Shortcut Button 
         */
        public static final int pref_title_shotcut_3=0x7f0b0026;
        /**  Shortcut Button 
         */
        public static final int pref_title_shotcut_4=0x7f0b0027;
        /**  Shortcut Button 
         */
        public static final int pref_title_shotcut_5=0x7f0b0028;
        /**  Shortcut Button 
         */
        public static final int pref_title_shotcut_6=0x7f0b0029;
        /**  Keyboard Sound Preference 
         */
        public static final int pref_title_sound=0x7f0b002a;
        /**  Theme 
         */
        public static final int pref_title_theme=0x7f0b002b;
        /**  Keyboard Vibrate Preference 
         */
        public static final int pref_title_vibrate=0x7f0b002c;
        public static final int settings_name=0x7f0b002d;
        public static final int shotcut_setting_name=0x7f0b002e;
        public static final int summary_switch_preference_four_row=0x7f0b002f;
        public static final int title_switch_preference_four_row=0x7f0b0030;
        public static final int word_separators=0x7f0b0031;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0c0000;

        /** Application theme.
         */
        public static final int AppTheme=0x7f0c0001;
        public static final int aa=0x7f0c0002;
    }
    public static final class xml {
        public static final int method=0x7f040000;
        public static final int num_pad=0x7f040001;
        public static final int preferences=0x7f040002;
        public static final int qwerty=0x7f040003;
        public static final int qwerty2del=0x7f040004;
        public static final int qwerty4=0x7f040005;
        public static final int qwerty_11keys=0x7f040006;
        public static final int symbols=0x7f040007;
        public static final int symbols4=0x7f040008;
        public static final int symbols4_shift=0x7f040009;
        public static final int symbols_11keys_shift=0x7f04000a;
        public static final int symbols_shift=0x7f04000b;
        public static final int thai=0x7f04000c;
        public static final int thai2del=0x7f04000d;
        public static final int thai2del_shift=0x7f04000e;
        public static final int thai4=0x7f04000f;
        public static final int thai4_shift=0x7f040010;
        public static final int thai_11keys=0x7f040011;
        public static final int thai_11keys_del_bottom=0x7f040012;
        public static final int thai_11keys_del_bottom_shift=0x7f040013;
        public static final int thai_11keys_shift=0x7f040014;
        public static final int thai_less_use_popup=0x7f040015;
        public static final int thai_shift=0x7f040016;
    }
    public static final class styleable {
        /**  Attributes in this set.
         <p>These include:
         <ul>
         <li>{@link #AdsAttrs_adSize com.galdatro.pordeekeyboard:adSize}</li>
         <li>{@link #AdsAttrs_adUnitId com.galdatro.pordeekeyboard:adUnitId}</li>
         </ul>
         @see #AdsAttrs_adSize
         @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adUnitId = 1;
        /**  Attributes in this set.
         <p>These include:
         <ul>
         <li>{@link #MapAttrs_cameraBearing com.galdatro.pordeekeyboard:cameraBearing}</li>
         <li>{@link #MapAttrs_cameraTargetLat com.galdatro.pordeekeyboard:cameraTargetLat}</li>
         <li>{@link #MapAttrs_cameraTargetLng com.galdatro.pordeekeyboard:cameraTargetLng}</li>
         <li>{@link #MapAttrs_cameraTilt com.galdatro.pordeekeyboard:cameraTilt}</li>
         <li>{@link #MapAttrs_cameraZoom com.galdatro.pordeekeyboard:cameraZoom}</li>
         <li>{@link #MapAttrs_mapType com.galdatro.pordeekeyboard:mapType}</li>
         <li>{@link #MapAttrs_uiCompass com.galdatro.pordeekeyboard:uiCompass}</li>
         <li>{@link #MapAttrs_uiRotateGestures com.galdatro.pordeekeyboard:uiRotateGestures}</li>
         <li>{@link #MapAttrs_uiScrollGestures com.galdatro.pordeekeyboard:uiScrollGestures}</li>
         <li>{@link #MapAttrs_uiTiltGestures com.galdatro.pordeekeyboard:uiTiltGestures}</li>
         <li>{@link #MapAttrs_uiZoomControls com.galdatro.pordeekeyboard:uiZoomControls}</li>
         <li>{@link #MapAttrs_uiZoomGestures com.galdatro.pordeekeyboard:uiZoomGestures}</li>
         <li>{@link #MapAttrs_useViewLifecycle com.galdatro.pordeekeyboard:useViewLifecycle}</li>
         <li>{@link #MapAttrs_zOrderOnTop com.galdatro.pordeekeyboard:zOrderOnTop}</li>
         </ul>
         @see #MapAttrs_cameraBearing
         @see #MapAttrs_cameraTargetLat
         @see #MapAttrs_cameraTargetLng
         @see #MapAttrs_cameraTilt
         @see #MapAttrs_cameraZoom
         @see #MapAttrs_mapType
         @see #MapAttrs_uiCompass
         @see #MapAttrs_uiRotateGestures
         @see #MapAttrs_uiScrollGestures
         @see #MapAttrs_uiTiltGestures
         @see #MapAttrs_uiZoomControls
         @see #MapAttrs_uiZoomGestures
         @see #MapAttrs_useViewLifecycle
         @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f
        };
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    };
}
