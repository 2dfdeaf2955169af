package com.google.android.gms.a;

public final class R {
    public static final class string {
        public static final int common_google_play_services_enable_button;
        public static final int common_google_play_services_enable_text;
        public static final int common_google_play_services_enable_title;
        public static final int common_google_play_services_install_button;
        public static final int common_google_play_services_install_text;
        public static final int common_google_play_services_install_title;
        public static final int common_google_play_services_notification_channel_name;
        public static final int common_google_play_services_notification_ticker;
        public static final int common_google_play_services_unsupported_text;
        public static final int common_google_play_services_update_button;
        public static final int common_google_play_services_update_text;
        public static final int common_google_play_services_update_title;
        public static final int common_google_play_services_updating_text;
        public static final int common_google_play_services_wear_update_text;
        public static final int common_open_on_phone;
        public static final int common_signin_button_text = 2131689533;
        public static final int common_signin_button_text_long = 2131689534;

        static {
            common_google_play_services_enable_button = 2131689517;
            common_google_play_services_enable_text = 2131689518;
            common_google_play_services_enable_title = 2131689519;
            common_google_play_services_install_button = 2131689520;
            common_google_play_services_install_text = 2131689521;
            common_google_play_services_install_title = 2131689522;
            common_google_play_services_notification_channel_name = 2131689523;
            common_google_play_services_notification_ticker = 2131689524;
            common_google_play_services_unsupported_text = 2131689526;
            common_google_play_services_update_button = 2131689527;
            common_google_play_services_update_text = 2131689528;
            common_google_play_services_update_title = 2131689529;
            common_google_play_services_updating_text = 2131689530;
            common_google_play_services_wear_update_text = 2131689531;
            common_open_on_phone = 2131689532;
        }
    }

    public static final class drawable {
        public static final int common_google_signin_btn_icon_dark = 2131230845;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230846;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230847;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230848;
        public static final int common_google_signin_btn_icon_disabled = 2131230849;
        public static final int common_google_signin_btn_icon_light = 2131230850;
        public static final int common_google_signin_btn_icon_light_focused = 2131230851;
        public static final int common_google_signin_btn_icon_light_normal = 2131230852;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230853;
        public static final int common_google_signin_btn_text_dark = 2131230854;
        public static final int common_google_signin_btn_text_dark_focused = 2131230855;
        public static final int common_google_signin_btn_text_dark_normal = 2131230856;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230857;
        public static final int common_google_signin_btn_text_disabled = 2131230858;
        public static final int common_google_signin_btn_text_light = 2131230859;
        public static final int common_google_signin_btn_text_light_focused = 2131230860;
        public static final int common_google_signin_btn_text_light_normal = 2131230861;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230862;
        public static final int common_full_open_on_phone;
        public static final int googleg_disabled_color_18 = 2131231027;
        public static final int googleg_standard_color_18 = 2131231028;

        static {
            common_full_open_on_phone = 2131230844;
        }
    }
}
