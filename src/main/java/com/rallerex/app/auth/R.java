package com.rallerex.app.auth;

public final class R {
    private R() { }

    public static final class color {
        private color() { }

        public static int amazon_button_border = 0x7f06001c;
        public static int black = 0x7f060028;
        public static int facebook_background = 0x7f0600ab;
        public static int facebook_background_pressed = 0x7f0600ac;
        public static int facebook_button_border = 0x7f0600ad;
        public static int white = 0x7f060360;
        public static int white_bgr = 0x7f060361;
    }

    public static final class dimen {
        private dimen() { }

        public static int third_party_button_height = 0x7f0703f3;
        public static int third_party_button_margin = 0x7f0703f4;
        public static int third_party_button_padding_right = 0x7f0703f5;
        public static int third_party_button_text_size = 0x7f0703f6;
    }

    public static final class drawable {
        private drawable() { }

        public static int amazon_background = 0x7f08007b;
        public static int amazon_background_selected = 0x7f08007c;
        public static int amazon_button_background_selected = 0x7f08007d;
        public static int amazon_icon = 0x7f08007e;
        public static int amazon_icon_selected = 0x7f08007f;
        public static int amazon_icon_selector = 0x7f080080;
        public static int button_selector_amazon = 0x7f080093;
        public static int button_selector_facebook = 0x7f080094;
        public static int button_selector_google = 0x7f080095;
        public static int facebook_button_background_selected = 0x7f080152;
        public static int facebook_icon = 0x7f080153;
        public static int facebook_icon_selected = 0x7f080154;
        public static int facebook_icon_selector = 0x7f080155;
        public static int fite_button_background_selected = 0x7f080156;
        public static int google_icon = 0x7f080157;
        public static int google_icon_selected = 0x7f080158;
        public static int google_icon_selector = 0x7f080159;
        public static int huawei_icon = 0x7f080160;
    }

    public static final class id {
        private id() { }

        public static int auth_button_email_signin = 0x7f0a009e;
        public static int auth_button_email_signup = 0x7f0a009f;
        public static int auth_button_telenor_signin = 0x7f0a00a0;
        public static int auth_layout_email = 0x7f0a00a1;
        public static int auth_layout_password = 0x7f0a00a2;
        public static int auth_text_email = 0x7f0a00a3;
        public static int auth_text_password = 0x7f0a00a4;
        public static int auth_text_username = 0x7f0a00a5;
        public static int btn_amazon_icon = 0x7f0a00d0;
        public static int btn_amazon_login = 0x7f0a00d1;
        public static int btn_amazon_text = 0x7f0a00d2;
        public static int btn_fb_icon = 0x7f0a00d3;
        public static int btn_fb_login = 0x7f0a00d4;
        public static int btn_fb_text = 0x7f0a00d5;
        public static int btn_fite_login = 0x7f0a00d6;
        public static int btn_fite_text = 0x7f0a00d7;
        public static int btn_google_icon = 0x7f0a00d8;
        public static int btn_google_login = 0x7f0a00d9;
        public static int btn_google_text = 0x7f0a00da;
        public static int btn_huawei_icon = 0x7f0a00db;
        public static int btn_huawei_login = 0x7f0a00dc;
        public static int btn_huawei_text = 0x7f0a00dd;
        public static int invisible_frame = 0x7f0a0231;
        public static int third_party_panel = 0x7f0a0443;
    }

    public static final class layout {
        private layout() { }

        public static int auth_activity_invisible = 0x7f0d0022;
        public static int third_party_login = 0x7f0d00f7;
    }

    public static final class plurals {
        private plurals() { }

        public static int pstr_auth_error_weak_password = 0x7f120003;
    }

    public static final class string {
        private string() { }

        public static int app_name = 0x7f140056;
        public static int lstr_auth_invalid_email = 0x7f140158;
        public static int lstr_auth_missing_email = 0x7f140159;
        public static int lstr_continue_with_amazon = 0x7f14015c;
        public static int lstr_continue_with_email = 0x7f14015d;
        public static int lstr_continue_with_facebook = 0x7f14015e;
        public static int lstr_continue_with_huawei = 0x7f14015f;
        public static int lstr_email_already_registered_alternative = 0x7f140160;
        public static int lstr_forgotten_password_info = 0x7f140161;
        public static int lstr_forgotten_password_invalid_email = 0x7f140162;
        public static int lstr_general_error = 0x7f140163;
        public static int lstr_invalid_credentials_error = 0x7f140164;
        public static int lstr_invalid_email = 0x7f140165;
        public static int lstr_invalid_full_name = 0x7f140166;
        public static int lstr_invalid_name = 0x7f140167;
        public static int lstr_invalid_password = 0x7f140168;
        public static int lstr_no_internet_connection = 0x7f140169;
        public static int lstr_please_provide_valid_email = 0x7f14016d;
        public static int lstr_please_wait_facebook_login = 0x7f14016e;
        public static int lstr_signin_with_fite = 0x7f140171;
        public static int lstr_signin_with_google = 0x7f140172;
    }

    public static final class style {
        private style() { }

        public static int Theme_Transparent = 0x7f150318;
        public static int ThirdPartyLoginImageViewAppearance = 0x7f15038f;
        public static int ThirdPartyLogin_Amazon_TextAppearance = 0x7f15038a;
        public static int ThirdPartyLogin_Facebook_TextAppearance = 0x7f15038b;
        public static int ThirdPartyLogin_Fite_TextAppearance = 0x7f15038c;
        public static int ThirdPartyLogin_Google_TextAppearance = 0x7f15038d;
        public static int ThirdPartyLogin_TextAppearance = 0x7f15038e;
    }
}
