package com.webank.facelight;

public final class R {

    public static final class attr {

        public static int gpuimage_show_loading = com.webank.wefataar.R.attr.gpuimage_show_loading;
        public static int gpuimage_surface_type = com.webank.wefataar.R.attr.gpuimage_surface_type;
        public static int wbcfFaceResultBgColor = com.webank.wefataar.R.attr.wbcfFaceResultBgColor;
        public static int wbcfFaceResultTitleColor = com.webank.wefataar.R.attr.wbcfFaceResultTitleColor;
        public static int wbcfFaceVerifyBgColor = com.webank.wefataar.R.attr.wbcfFaceVerifyBgColor;
        public static int wbcfLightTipsColor = com.webank.wefataar.R.attr.wbcfLightTipsColor;
        public static int wbcfProtocolImage = com.webank.wefataar.R.attr.wbcfProtocolImage;
        public static int wbcfProtocolTextColor = com.webank.wefataar.R.attr.wbcfProtocolTextColor;
        public static int wbcfProtocolTitleColor = com.webank.wefataar.R.attr.wbcfProtocolTitleColor;
        public static int wbcfReasonTextColor = com.webank.wefataar.R.attr.wbcfReasonTextColor;
        public static int wbcfResultBtnBg = com.webank.wefataar.R.attr.wbcfResultBtnBg;
        public static int wbcfResultQuitBtnTextColor = com.webank.wefataar.R.attr.wbcfResultQuitBtnTextColor;
        public static int wbcfTitleBarBg = com.webank.wefataar.R.attr.wbcfTitleBarBg;
        public static int wbcfUploadTextColor = com.webank.wefataar.R.attr.wbcfUploadTextColor;
        public static int wbcf_bar_title = com.webank.wefataar.R.attr.wbcf_bar_title;
        public static int wbcf_left_image = com.webank.wefataar.R.attr.wbcf_left_image;
        public static int wbcf_left_image_visible = com.webank.wefataar.R.attr.wbcf_left_image_visible;
        public static int wbcf_left_text = com.webank.wefataar.R.attr.wbcf_left_text;
        public static int wbcf_right_image_visible = com.webank.wefataar.R.attr.wbcf_right_image_visible;
        public static int wbcf_right_text = com.webank.wefataar.R.attr.wbcf_right_text;
    }

    public static final class color {

        public static int wbcf_black_text = com.webank.wefataar.R.color.wbcf_black_text;
        public static int wbcf_button_color_press = com.webank.wefataar.R.color.wbcf_button_color_press;
        public static int wbcf_custom_auth_back_tint = com.webank.wefataar.R.color.wbcf_custom_auth_back_tint;
        public static int wbcf_custom_auth_title_bar = com.webank.wefataar.R.color.wbcf_custom_auth_title_bar;
        public static int wbcf_custom_verify_bg = com.webank.wefataar.R.color.wbcf_custom_verify_bg;
        public static int wbcf_customer_tip_text = com.webank.wefataar.R.color.wbcf_customer_tip_text;
        public static int wbcf_customer_tip_white = com.webank.wefataar.R.color.wbcf_customer_tip_white;
        public static int wbcf_gray_gap = com.webank.wefataar.R.color.wbcf_gray_gap;
        public static int wbcf_guide_black_bg = com.webank.wefataar.R.color.wbcf_guide_black_bg;
        public static int wbcf_guide_text = com.webank.wefataar.R.color.wbcf_guide_text;
        public static int wbcf_guide_text_black = com.webank.wefataar.R.color.wbcf_guide_text_black;
        public static int wbcf_initial_border = com.webank.wefataar.R.color.wbcf_initial_border;
        public static int wbcf_light_tint_color = com.webank.wefataar.R.color.wbcf_light_tint_color;
        public static int wbcf_light_tips_white = com.webank.wefataar.R.color.wbcf_light_tips_white;
        public static int wbcf_protocol_unchecked = com.webank.wefataar.R.color.wbcf_protocol_unchecked;
        public static int wbcf_red = com.webank.wefataar.R.color.wbcf_red;
        public static int wbcf_result_text = com.webank.wefataar.R.color.wbcf_result_text;
        public static int wbcf_sdk_base_blue = com.webank.wefataar.R.color.wbcf_sdk_base_blue;
        public static int wbcf_sdk_guide_bg = com.webank.wefataar.R.color.wbcf_sdk_guide_bg;
        public static int wbcf_sdk_verify_bg = com.webank.wefataar.R.color.wbcf_sdk_verify_bg;
        public static int wbcf_translucent_background = com.webank.wefataar.R.color.wbcf_translucent_background;
        public static int wbcf_white = com.webank.wefataar.R.color.wbcf_white;
    }

    public static final class dimen {

        public static int wbcf_dot_margin = com.webank.wefataar.R.dimen.wbcf_dot_margin;
        public static int wbcf_dot_size = com.webank.wefataar.R.dimen.wbcf_dot_size;
        public static int wbcf_lips_word_size = com.webank.wefataar.R.dimen.wbcf_lips_word_size;
        public static int wbcf_protocol_title_size = com.webank.wefataar.R.dimen.wbcf_protocol_title_size;
        public static int wbcf_protocol_txt_size = com.webank.wefataar.R.dimen.wbcf_protocol_txt_size;
        public static int wbcf_size1 = com.webank.wefataar.R.dimen.wbcf_size1;
        public static int wbcf_size2 = com.webank.wefataar.R.dimen.wbcf_size2;
    }

    public static final class drawable {

        public static int wbcf_button_bg = com.webank.wefataar.R.drawable.wbcf_button_bg;
        public static int wbcf_button_bg_cancle = com.webank.wefataar.R.drawable.wbcf_button_bg_cancle;
        public static int wbcf_button_bg_cancle_white = com.webank.wefataar.R.drawable.wbcf_button_bg_cancle_white;
        public static int wbcf_checkbox_style = com.webank.wefataar.R.drawable.wbcf_checkbox_style;
        public static int wbcf_protocol_btn_checked = com.webank.wefataar.R.drawable.wbcf_protocol_btn_checked;
        public static int wbcf_protocol_btn_unchecked = com.webank.wefataar.R.drawable.wbcf_protocol_btn_unchecked;
        public static int wbcf_round_corner_bg = com.webank.wefataar.R.drawable.wbcf_round_corner_bg;
        public static int wbcf_round_corner_bg_cancel = com.webank.wefataar.R.drawable.wbcf_round_corner_bg_cancel;
        public static int wbcf_round_corner_bg_cancel_white = com.webank.wefataar.R.drawable.wbcf_round_corner_bg_cancel_white;
        public static int wbcf_round_corner_bg_press = com.webank.wefataar.R.drawable.wbcf_round_corner_bg_press;
        public static int wbcf_round_corner_dialog_bg = com.webank.wefataar.R.drawable.wbcf_round_corner_dialog_bg;
    }

    public static final class id {

        public static int complete_button = com.webank.wefataar.R.id.complete_button;
        public static int exit_button = com.webank.wefataar.R.id.exit_button;
        public static int fail_info = com.webank.wefataar.R.id.fail_info;
        public static int mid_face_command = com.webank.wefataar.R.id.mid_face_command;
        public static int mid_tipHeight = com.webank.wefataar.R.id.mid_tipHeight;
        public static int reason = com.webank.wefataar.R.id.reason;
        public static int reason2 = com.webank.wefataar.R.id.reason2;
        public static int reason3 = com.webank.wefataar.R.id.reason3;
        public static int reasonLl = com.webank.wefataar.R.id.reasonLl;
        public static int retry_button = com.webank.wefataar.R.id.retry_button;
        public static int surface_view = com.webank.wefataar.R.id.surface_view;
        public static int texture_view = com.webank.wefataar.R.id.texture_view;
        public static int tip_type = com.webank.wefataar.R.id.tip_type;
        public static int title_bar_rl = com.webank.wefataar.R.id.title_bar_rl;
        public static int verify_result_fail = com.webank.wefataar.R.id.verify_result_fail;
        public static int verify_result_sucess = com.webank.wefataar.R.id.verify_result_sucess;
        public static int wbcf_act_percent_tv = com.webank.wefataar.R.id.wbcf_act_percent_tv;
        public static int wbcf_back_iv = com.webank.wefataar.R.id.wbcf_back_iv;
        public static int wbcf_back_rl = com.webank.wefataar.R.id.wbcf_back_rl;
        public static int wbcf_bar_title = com.webank.wefataar.R.id.wbcf_bar_title;
        public static int wbcf_button_no = com.webank.wefataar.R.id.wbcf_button_no;
        public static int wbcf_button_yes = com.webank.wefataar.R.id.wbcf_button_yes;
        public static int wbcf_change_cam_facing = com.webank.wefataar.R.id.wbcf_change_cam_facing;
        public static int wbcf_command_height = com.webank.wefataar.R.id.wbcf_command_height;
        public static int wbcf_contain = com.webank.wefataar.R.id.wbcf_contain;
        public static int wbcf_customer_tip = com.webank.wefataar.R.id.wbcf_customer_tip;
        public static int wbcf_dialog_tip = com.webank.wefataar.R.id.wbcf_dialog_tip;
        public static int wbcf_dialog_title = com.webank.wefataar.R.id.wbcf_dialog_title;
        public static int wbcf_fragment_container = com.webank.wefataar.R.id.wbcf_fragment_container;
        public static int wbcf_left_button = com.webank.wefataar.R.id.wbcf_left_button;
        public static int wbcf_left_image = com.webank.wefataar.R.id.wbcf_left_image;
        public static int wbcf_left_text = com.webank.wefataar.R.id.wbcf_left_text;
        public static int wbcf_light_height = com.webank.wefataar.R.id.wbcf_light_height;
        public static int wbcf_light_percent_tv = com.webank.wefataar.R.id.wbcf_light_percent_tv;
        public static int wbcf_light_pyr_tv = com.webank.wefataar.R.id.wbcf_light_pyr_tv;
        public static int wbcf_live_back = com.webank.wefataar.R.id.wbcf_live_back;
        public static int wbcf_live_preview_bottom = com.webank.wefataar.R.id.wbcf_live_preview_bottom;
        public static int wbcf_live_preview_layout = com.webank.wefataar.R.id.wbcf_live_preview_layout;
        public static int wbcf_live_preview_mask = com.webank.wefataar.R.id.wbcf_live_preview_mask;
        public static int wbcf_live_tip_tv = com.webank.wefataar.R.id.wbcf_live_tip_tv;
        public static int wbcf_mid_customer_height = com.webank.wefataar.R.id.wbcf_mid_customer_height;
        public static int wbcf_mid_customer_tip = com.webank.wefataar.R.id.wbcf_mid_customer_tip;
        public static int wbcf_mid_preview_bottom = com.webank.wefataar.R.id.wbcf_mid_preview_bottom;
        public static int wbcf_mid_preview_layout = com.webank.wefataar.R.id.wbcf_mid_preview_layout;
        public static int wbcf_protocal_btn = com.webank.wefataar.R.id.wbcf_protocal_btn;
        public static int wbcf_protocal_cb = com.webank.wefataar.R.id.wbcf_protocal_cb;
        public static int wbcf_protocal_iv = com.webank.wefataar.R.id.wbcf_protocal_iv;
        public static int wbcf_protocal_title_bar = com.webank.wefataar.R.id.wbcf_protocal_title_bar;
        public static int wbcf_protocol_back = com.webank.wefataar.R.id.wbcf_protocol_back;
        public static int wbcf_protocol_details = com.webank.wefataar.R.id.wbcf_protocol_details;
        public static int wbcf_protocol_left_button = com.webank.wefataar.R.id.wbcf_protocol_left_button;
        public static int wbcf_protocol_webview = com.webank.wefataar.R.id.wbcf_protocol_webview;
        public static int wbcf_right_button = com.webank.wefataar.R.id.wbcf_right_button;
        public static int wbcf_right_image = com.webank.wefataar.R.id.wbcf_right_image;
        public static int wbcf_right_text = com.webank.wefataar.R.id.wbcf_right_text;
        public static int wbcf_root_view = com.webank.wefataar.R.id.wbcf_root_view;
        public static int wbcf_statusbar_view = com.webank.wefataar.R.id.wbcf_statusbar_view;
        public static int wbcf_title_bar = com.webank.wefataar.R.id.wbcf_title_bar;
        public static int wbcf_translucent_view = com.webank.wefataar.R.id.wbcf_translucent_view;
    }

    public static final class integer {

        public static int wbcf_fade_duration = com.webank.wefataar.R.integer.wbcf_fade_duration;
        public static int wbcf_stay_duration = com.webank.wefataar.R.integer.wbcf_stay_duration;
    }

    public static final class layout {

        public static int wbcf_base_fragment_layout = com.webank.wefataar.R.layout.wbcf_base_fragment_layout;
        public static int wbcf_dialog_layout = com.webank.wefataar.R.layout.wbcf_dialog_layout;
        public static int wbcf_face_guide_layout = com.webank.wefataar.R.layout.wbcf_face_guide_layout;
        public static int wbcf_face_protocol_layout = com.webank.wefataar.R.layout.wbcf_face_protocol_layout;
        public static int wbcf_face_record_layout = com.webank.wefataar.R.layout.wbcf_face_record_layout;
        public static int wbcf_face_verify_layout = com.webank.wefataar.R.layout.wbcf_face_verify_layout;
        public static int wbcf_fragment_face_live = com.webank.wefataar.R.layout.wbcf_fragment_face_live;
        public static int wbcf_title_bar_layout = com.webank.wefataar.R.layout.wbcf_title_bar_layout;
        public static int wbcf_verify_result_layout = com.webank.wefataar.R.layout.wbcf_verify_result_layout;
    }

    public static final class mipmap {

        public static int wbcf_back = com.webank.wefataar.R.mipmap.wbcf_back;
        public static int wbcf_change_camera_facing = com.webank.wefataar.R.mipmap.wbcf_change_camera_facing;
        public static int wbcf_protocal_black = com.webank.wefataar.R.mipmap.wbcf_protocal_black;
        public static int wbcf_protocal_white = com.webank.wefataar.R.mipmap.wbcf_protocal_white;
        public static int wbcf_protocol_checked = com.webank.wefataar.R.mipmap.wbcf_protocol_checked;
        public static int wbcf_protocol_uncheck = com.webank.wefataar.R.mipmap.wbcf_protocol_uncheck;
        public static int wbcf_verify_fail = com.webank.wefataar.R.mipmap.wbcf_verify_fail;
        public static int wbcf_verify_fail_white = com.webank.wefataar.R.mipmap.wbcf_verify_fail_white;
        public static int wbcf_verify_success = com.webank.wefataar.R.mipmap.wbcf_verify_success;
        public static int wbcf_verify_success_white = com.webank.wefataar.R.mipmap.wbcf_verify_success_white;
    }

    public static final class raw {

        public static int beauty = com.webank.wefataar.R.raw.beauty;
        public static int wbcf_blinking = com.webank.wefataar.R.raw.wbcf_blinking;
        public static int wbcf_good = com.webank.wefataar.R.raw.wbcf_good;
        public static int wbcf_keep_face_in = com.webank.wefataar.R.raw.wbcf_keep_face_in;
        public static int wbcf_open_mouth = com.webank.wefataar.R.raw.wbcf_open_mouth;
        public static int wbcf_shake_head = com.webank.wefataar.R.raw.wbcf_shake_head;
    }

    public static final class string {

        public static int app_name = com.webank.wefataar.R.string.app_name;
        public static int wbcf_blink = com.webank.wefataar.R.string.wbcf_blink;
        public static int wbcf_cancle = com.webank.wefataar.R.string.wbcf_cancle;
        public static int wbcf_cancle_text = com.webank.wefataar.R.string.wbcf_cancle_text;
        public static int wbcf_cancle_title = com.webank.wefataar.R.string.wbcf_cancle_title;
        public static int wbcf_complete_verify = com.webank.wefataar.R.string.wbcf_complete_verify;
        public static int wbcf_error_msg = com.webank.wefataar.R.string.wbcf_error_msg;
        public static int wbcf_go_set = com.webank.wefataar.R.string.wbcf_go_set;
        public static int wbcf_high_light = com.webank.wefataar.R.string.wbcf_high_light;
        public static int wbcf_in_verify = com.webank.wefataar.R.string.wbcf_in_verify;
        public static int wbcf_keep_face_in = com.webank.wefataar.R.string.wbcf_keep_face_in;
        public static int wbcf_light_faraway = com.webank.wefataar.R.string.wbcf_light_faraway;
        public static int wbcf_light_get_pic_failed = com.webank.wefataar.R.string.wbcf_light_get_pic_failed;
        public static int wbcf_light_keep_face_in = com.webank.wefataar.R.string.wbcf_light_keep_face_in;
        public static int wbcf_light_near = com.webank.wefataar.R.string.wbcf_light_near;
        public static int wbcf_light_no_face = com.webank.wefataar.R.string.wbcf_light_no_face;
        public static int wbcf_low_light = com.webank.wefataar.R.string.wbcf_low_light;
        public static int wbcf_low_light_tips = com.webank.wefataar.R.string.wbcf_low_light_tips;
        public static int wbcf_network_error = com.webank.wefataar.R.string.wbcf_network_error;
        public static int wbcf_network_fail = com.webank.wefataar.R.string.wbcf_network_fail;
        public static int wbcf_no_close_eyes = com.webank.wefataar.R.string.wbcf_no_close_eyes;
        public static int wbcf_no_eyes = com.webank.wefataar.R.string.wbcf_no_eyes;
        public static int wbcf_no_face = com.webank.wefataar.R.string.wbcf_no_face;
        public static int wbcf_no_head_askew = com.webank.wefataar.R.string.wbcf_no_head_askew;
        public static int wbcf_no_head_down = com.webank.wefataar.R.string.wbcf_no_head_down;
        public static int wbcf_no_head_side = com.webank.wefataar.R.string.wbcf_no_head_side;
        public static int wbcf_no_head_up = com.webank.wefataar.R.string.wbcf_no_head_up;
        public static int wbcf_no_mouth = com.webank.wefataar.R.string.wbcf_no_mouth;
        public static int wbcf_no_nose = com.webank.wefataar.R.string.wbcf_no_nose;
        public static int wbcf_no_try = com.webank.wefataar.R.string.wbcf_no_try;
        public static int wbcf_open_camera_permission = com.webank.wefataar.R.string.wbcf_open_camera_permission;
        public static int wbcf_open_mouth = com.webank.wefataar.R.string.wbcf_open_mouth;
        public static int wbcf_out_box = com.webank.wefataar.R.string.wbcf_out_box;
        public static int wbcf_quit_verify = com.webank.wefataar.R.string.wbcf_quit_verify;
        public static int wbcf_request_fail = com.webank.wefataar.R.string.wbcf_request_fail;
        public static int wbcf_shake_head = com.webank.wefataar.R.string.wbcf_shake_head;
        public static int wbcf_sure = com.webank.wefataar.R.string.wbcf_sure;
        public static int wbcf_tips = com.webank.wefataar.R.string.wbcf_tips;
        public static int wbcf_tips_open_permission = com.webank.wefataar.R.string.wbcf_tips_open_permission;
        public static int wbcf_try_again = com.webank.wefataar.R.string.wbcf_try_again;
        public static int wbcf_verify = com.webank.wefataar.R.string.wbcf_verify;
        public static int wbcf_verify_error = com.webank.wefataar.R.string.wbcf_verify_error;
        public static int wbcf_verify_failed = com.webank.wefataar.R.string.wbcf_verify_failed;
        public static int wbcf_verify_success = com.webank.wefataar.R.string.wbcf_verify_success;
        public static int wbcf_verify_tips_noface = com.webank.wefataar.R.string.wbcf_verify_tips_noface;
        public static int wbcf_video_record_failed = com.webank.wefataar.R.string.wbcf_video_record_failed;
    }

    public static final class style {

        public static int WbcfAlertButton = com.webank.wefataar.R.style.WbcfAlertButton;
        public static int wbcfFaceProtocolThemeBlack = com.webank.wefataar.R.style.wbcfFaceProtocolThemeBlack;
        public static int wbcfFaceProtocolThemeCustom = com.webank.wefataar.R.style.wbcfFaceProtocolThemeCustom;
        public static int wbcfFaceProtocolThemeWhite = com.webank.wefataar.R.style.wbcfFaceProtocolThemeWhite;
        public static int wbcfFaceThemeBlack = com.webank.wefataar.R.style.wbcfFaceThemeBlack;
        public static int wbcfFaceThemeCustom = com.webank.wefataar.R.style.wbcfFaceThemeCustom;
        public static int wbcfFaceThemeWhite = com.webank.wefataar.R.style.wbcfFaceThemeWhite;
        public static int wbcf_white_text_16sp_style = com.webank.wefataar.R.style.wbcf_white_text_16sp_style;
    }

    public static final class styleable {

        public static int[] GPUImageView = com.webank.wefataar.R.styleable.GPUImageView;
        public static int GPUImageView_gpuimage_show_loading = com.webank.wefataar.R.styleable.GPUImageView_gpuimage_show_loading;
        public static int GPUImageView_gpuimage_surface_type = com.webank.wefataar.R.styleable.GPUImageView_gpuimage_surface_type;
        public static int[] WbcfTitleBarAttr = com.webank.wefataar.R.styleable.WbcfTitleBarAttr;
        public static int WbcfTitleBarAttr_wbcf_bar_title = com.webank.wefataar.R.styleable.WbcfTitleBarAttr_wbcf_bar_title;
        public static int WbcfTitleBarAttr_wbcf_left_image = com.webank.wefataar.R.styleable.WbcfTitleBarAttr_wbcf_left_image;
        public static int WbcfTitleBarAttr_wbcf_left_image_visible = com.webank.wefataar.R.styleable.WbcfTitleBarAttr_wbcf_left_image_visible;
        public static int WbcfTitleBarAttr_wbcf_left_text = com.webank.wefataar.R.styleable.WbcfTitleBarAttr_wbcf_left_text;
        public static int WbcfTitleBarAttr_wbcf_right_image_visible = com.webank.wefataar.R.styleable.WbcfTitleBarAttr_wbcf_right_image_visible;
        public static int WbcfTitleBarAttr_wbcf_right_text = com.webank.wefataar.R.styleable.WbcfTitleBarAttr_wbcf_right_text;
    }
}
