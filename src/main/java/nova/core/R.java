package nova.core;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int rotate = 2130772014;

        private anim() {
        }
    }

    public static final class array {
        public static int countries = 2130903042;
        public static int countries_codes = 2130903043;

        private array() {
        }
    }

    public static final class attr {
        public static int AddEventNormal = 2130968576;
        public static int AddEventSelected = 2130968577;
        public static int HomeScreenEventBackgroundColor = 2130968578;
        public static int LiveEventItemBottomPadding = 2130968579;
        public static int LiveEventItemEndPadding = 2130968580;
        public static int LiveEventItemLiveButtonBackground = 2130968581;
        public static int LiveEventItemStartPadding = 2130968582;
        public static int LiveEventItemTextShadowColor = 2130968583;
        public static int LiveEventItemTopPadding = 2130968584;
        public static int PrimaryTextColor = 2130968585;
        public static int SecondaryTextColor = 2130968586;
        public static int TertiaryTextColor = 2130968589;
        public static int size = 2130969741;

        private attr() {
        }
    }

    public static final class bool {
        public static int landscape_only = 2131034121;

        private bool() {
        }
    }

    public static final class color {
        public static int alpha_index_disable = 2131099675;
        public static int black = 2131099688;
        public static int black_regular = 2131099689;
        public static int black_transparent = 2131099690;
        public static int blue = 2131099691;
        public static int blue_accent = 2131099692;
        public static int blue_hover = 2131099693;
        public static int branded_label_background_color = 2131099694;
        public static int card_subtitle_color = 2131099709;
        public static int colorAccent = 2131099735;
        public static int colorPrimary = 2131099736;
        public static int colorPrimaryDark = 2131099737;
        public static int dark_grey = 2131099766;
        public static int green = 2131099824;
        public static int grey = 2131099825;
        public static int light_grey = 2131099828;
        public static int live_page_red_color = 2131099829;
        public static int mainAppBlue = 2131100242;
        public static int mainAppBlueAlpha = 2131100243;
        public static int medium_grey = 2131100400;
        public static int player_transparent_black = 2131100477;
        public static int primary_grey = 2131100481;
        public static int primary_text_color = 2131100484;
        public static int red = 2131100489;
        public static int red_hover = 2131100490;
        public static int remaining_time_background_color = 2131100491;
        public static int rock_grey = 2131100494;
        public static int search_popup_hint_color = 2131100495;
        public static int secondary_text_color = 2131100496;
        public static int soft_grey = 2131100501;
        public static int stone_grey = 2131100502;
        public static int transparent = 2131100511;
        public static int white = 2131100512;
        public static int white_hover = 2131100514;

        private color() {
        }
    }

    public static final class dimen {
        public static int about_info_text_margin_top = 2131165265;
        public static int about_separator_line_margin_top = 2131165266;
        public static int activity_horizontal_margin = 2131165267;
        public static int activity_vertical_margin = 2131165268;
        public static int alphabet_index_item_large_width = 2131165269;
        public static int alphabet_index_item_width = 2131165270;
        public static int collection_container_layout_height = 2131165316;
        public static int collection_group_margin_top = 2131165317;
        public static int collection_header_layout_height = 2131165318;
        public static int collection_header_layout_title = 2131165319;
        public static int collection_header_layout_width = 2131165320;
        public static int collection_list_recycler_view_margin_top = 2131165321;
        public static int collection_main_title_margin_left = 2131165322;
        public static int collection_margin_top = 2131165323;
        public static int collection_page_image_height = 2131165324;
        public static int collection_page_layout_margin_16dp = 2131165325;
        public static int collection_page_subtitle_margin_top = 2131165326;
        public static int collection_view_subtitle_text_size = 2131165327;
        public static int collection_view_title_margin_top = 2131165328;
        public static int fab_margin = 2131165438;
        public static int home_card_text_padding_bottom = 2131165450;
        public static int home_layout_height = 2131165451;
        public static int home_layout_label_margin_bottom = 2131165452;
        public static int home_layout_label_margin_start = 2131165453;
        public static int home_layout_label_padding_left_right = 2131165454;
        public static int home_layout_label_padding_top_bottom = 2131165455;
        public static int home_layout_subtitle = 2131165456;
        public static int home_layout_text_margin_start = 2131165457;
        public static int home_layout_title = 2131165458;
        public static int home_layout_title_margin_top = 2131165459;
        public static int home_page_padding_bottom = 2131165460;
        public static int home_screen_top_bar = 2131165461;
        public static int horizontal_list_margin_left = 2131165462;
        public static int horizontal_list_margin_top = 2131165463;
        public static int horizontal_list_recycler_view_margin_top = 2131165464;
        public static int horizontal_list_see_all_margin_end = 2131165465;
        public static int horizontal_list_see_all_size = 2131165466;
        public static int horizontal_list_title_size = 2131165467;
        public static int image_layout_height = 2131165468;
        public static int image_layout_text_margin_start = 2131165469;
        public static int image_layout_title = 2131165470;
        public static int image_layout_width = 2131165471;
        public static int index_image_margin_top = 2131165472;
        public static int left_layout_height = 2131165476;
        public static int left_layout_image_width = 2131165477;
        public static int left_layout_label = 2131165478;
        public static int left_layout_label_margin_bottom = 2131165479;
        public static int left_layout_label_margin_start = 2131165480;
        public static int left_layout_label_padding_left_right = 2131165481;
        public static int left_layout_label_padding_top_bottom = 2131165482;
        public static int left_layout_sub_title = 2131165483;
        public static int left_layout_sub_title_margin_top = 2131165484;
        public static int left_layout_text_margin_end = 2131165485;
        public static int left_layout_text_margin_start = 2131165486;
        public static int left_layout_title = 2131165487;
        public static int live_button_text_size = 2131165488;
        public static int live_page_button_margin_top = 2131165489;
        public static int live_page_layout_margin_16dp = 2131165490;
        public static int live_page_layout_margin_top_10dp = 2131165491;
        public static int live_page_layout_padding_bottom_10dp = 2131165492;
        public static int live_page_program_title_size = 2131165493;
        public static int live_page_time_text_size = 2131165494;
        public static int live_video_container_height = 2131165497;
        public static int live_video_container_height_tablet = 2131165498;
        public static int live_video_container_height_tablet_padding = 2131165499;
        public static int login_margin = 2131165500;
        public static int more_container_padding = 2131165904;
        public static int more_info_text_margin_top = 2131165905;
        public static int more_info_text_size = 2131165906;
        public static int more_separator_line_margin_top = 2131165907;
        public static int more_video_text_margin_top = 2131165908;
        public static int more_video_text_size = 2131165909;
        public static int nav_header_height = 2131166121;
        public static int nav_header_vertical_spacing = 2131166122;
        public static int padding_12 = 2131166138;
        public static int padding_150 = 2131166139;
        public static int padding_30 = 2131166140;
        public static int padding_300 = 2131166141;
        public static int padding_40 = 2131166142;
        public static int padding_50 = 2131166143;
        public static int padding_60 = 2131166144;
        public static int program_grid_padding = 2131166150;
        public static int program_horizontal_margin_bottom_20 = 2131166151;
        public static int program_today_layout_margin_16dp = 2131166152;
        public static int program_today_layout_margin_top_10dp = 2131166153;
        public static int program_today_layout_padding_top_16dp = 2131166154;
        public static int programs_page_layout_margin_16dp = 2131166155;
        public static int register_margin = 2131166156;
        public static int roboto_size_12 = 2131166157;
        public static int roboto_size_14 = 2131166158;
        public static int roboto_size_15 = 2131166159;
        public static int roboto_size_18 = 2131166160;
        public static int roboto_size_20 = 2131166161;
        public static int roboto_size_22 = 2131166162;
        public static int roboto_size_24 = 2131166163;
        public static int roboto_size_26 = 2131166164;
        public static int search_clear_padding = 2131166165;
        public static int search_empty_state_text_size = 2131166166;
        public static int search_list_recycler_view_margin_top = 2131166167;
        public static int search_popup_margin_16 = 2131166168;
        public static int search_popup_padding_10 = 2131166169;
        public static int search_popup_text_size = 2131166170;
        public static int search_title_margin_start = 2131166171;
        public static int spacing_L_small = 2131166173;
        public static int spacing_XXX_large = 2131166174;
        public static int spacing_XXX_small = 2131166175;
        public static int spacing_XX_large = 2131166176;
        public static int spacing_XX_small = 2131166177;
        public static int spacing_X_large = 2131166178;
        public static int spacing_X_small = 2131166179;
        public static int spacing_large = 2131166180;
        public static int spacing_medium = 2131166181;
        public static int spacing_small = 2131166182;
        public static int text_body1_size = 2131166184;
        public static int text_body2_size = 2131166185;
        public static int text_body3_size = 2131166186;
        public static int text_header1_size = 2131166187;
        public static int text_header2_size = 2131166188;
        public static int text_header3_size = 2131166189;
        public static int text_micro_size = 2131166190;
        public static int text_nano_size = 2131166191;
        public static int text_title1_size = 2131166192;
        public static int text_title2_size = 2131166193;
        public static int text_title3_size = 2131166194;
        public static int top_card_grid_height = 2131166207;
        public static int top_card_grid_image_height = 2131166208;
        public static int top_card_grid_width = 2131166209;
        public static int top_card_height = 2131166210;
        public static int top_card_image_height = 2131166211;
        public static int top_card_secondary_subtitle_size = 2131166212;
        public static int top_card_subtitle_size = 2131166213;
        public static int top_card_title_height_diff = 2131166214;
        public static int top_card_title_line_diff = 2131166215;
        public static int top_card_title_size = 2131166216;
        public static int top_card_width = 2131166217;
        public static int top_layout_label = 2131166218;
        public static int top_layout_label_margin_bottom = 2131166219;
        public static int top_layout_label_margin_start = 2131166220;
        public static int top_layout_label_padding_left_right = 2131166221;
        public static int top_layout_label_padding_top_bottom = 2131166222;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int avod_home_gradient = 2131230851;
        public static int blue_button_shape = 2131230857;
        public static int horizontal_list_item_decoration = 2131231071;
        public static int ic_bell = 2131231084;
        public static int ic_double_star = 2131231104;
        public static int ic_eye = 2131231106;
        public static int ic_eye_off = 2131231107;
        public static int ic_launcher = 2131231146;
        public static int ic_nav_close = 2131231296;
        public static int ic_subscription_feature_move = 2131231321;
        public static int ic_subscription_feature_news = 2131231322;
        public static int ic_subscription_feature_podcast = 2131231323;
        public static int ic_subscription_feature_radio = 2131231324;
        public static int ic_subscription_feature_screen = 2131231325;
        public static int ic_subscription_feature_sitcom = 2131231326;
        public static int ic_subscription_feature_sport = 2131231327;
        public static int ic_transparent_nova_play_logo = 2131231328;
        public static int image_default_background = 2131231342;
        public static int keyword_background_selector = 2131231345;
        public static int live_button_background = 2131231346;
        public static int live_button_background_dark = 2131231347;
        public static int live_button_background_disabled = 2131231348;
        public static int live_button_background_disabled_dark = 2131231349;
        public static int live_button_background_enabled = 2131231350;
        public static int live_button_background_enabled_dark = 2131231351;
        public static int live_button_background_enabled_pressed = 2131231352;
        public static int live_button_background_enabled_pressed_dark = 2131231353;
        public static int password_toggle_drawable_selector = 2131231476;
        public static int red_button_shape = 2131231524;
        public static int rounded_branded_label_large_background = 2131231525;
        public static int rounded_branded_label_small_background = 2131231526;
        public static int rounded_white_background = 2131231527;
        public static int subscription_card_border = 2131231530;
        public static int subscription_card_border_low_priority = 2131231531;
        public static int subscription_rectangle_blue_background = 2131231532;
        public static int subscription_rectangle_stone_grey_background = 2131231533;
        public static int vertical_list_item_decoration = 2131231537;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto_bold = 2131296256;
        public static int roboto_medium = 2131296257;
        public static int roboto_regular = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static int LARGE = 2131361797;
        public static int SMALL = 2131361804;
        public static int brandedLabelBackgroundView = 2131361992;
        public static int brandedLabelTextView = 2131361993;
        public static int dialog_cancel = 2131362156;
        public static int dialog_continue = 2131362157;
        public static int dialog_wifi_switch = 2131362158;
        public static int exo_track_selection_view = 2131362248;
        public static int keyword_search_suggestion_text = 2131362359;
        public static int track_selection_dialog_cancel_button = 2131362903;
        public static int track_selection_dialog_ok_button = 2131362904;
        public static int track_selection_dialog_tab_layout = 2131362905;
        public static int track_selection_dialog_view_pager = 2131362906;

        private id() {
        }
    }

    public static final class layout {
        public static int exo_track_selection_dialog = 2131558486;
        public static int keyword_search_suggestion_view_holder = 2131558529;
        public static int track_selection_dialog = 2131558650;
        public static int view_branded_label_large = 2131558651;
        public static int view_branded_label_small = 2131558652;
        public static int wifi_dialog = 2131558655;

        private layout() {
        }
    }

    public static final class string {
        public static int about_application = 2132017179;
        public static int action_cast = 2132017180;
        public static int action_search = 2132017181;
        public static int active_in_day = 2132017182;
        public static int active_in_days = 2132017183;
        public static int active_in_hour = 2132017184;
        public static int active_in_hours = 2132017185;
        public static int active_in_minute = 2132017186;
        public static int active_in_minutes = 2132017187;
        public static int active_subscription = 2132017188;
        public static int ad_blocker_dialog_message = 2132017189;
        public static int ad_blocker_dialog_retry = 2132017190;
        public static int ad_blocker_dialog_subscribe = 2132017191;
        public static int ad_blocker_dialog_title = 2132017192;
        public static int ad_tag_url_linear = 2132017193;
        public static int ad_tag_url_video = 2132017194;
        public static int ad_tag_url_video_single = 2132017195;
        public static int ad_text = 2132017196;
        public static int add_to_follow_text = 2132017197;
        public static int add_to_watch_later_string = 2132017198;
        public static int added_to_follow_message = 2132017199;
        public static int added_to_watch_later_message = 2132017200;
        public static int alphabet_index_bg_1 = 2132017201;
        public static int alphabet_index_bg_10 = 2132017202;
        public static int alphabet_index_bg_11 = 2132017203;
        public static int alphabet_index_bg_12 = 2132017204;
        public static int alphabet_index_bg_13 = 2132017205;
        public static int alphabet_index_bg_14 = 2132017206;
        public static int alphabet_index_bg_15 = 2132017207;
        public static int alphabet_index_bg_16 = 2132017208;
        public static int alphabet_index_bg_17 = 2132017209;
        public static int alphabet_index_bg_18 = 2132017210;
        public static int alphabet_index_bg_19 = 2132017211;
        public static int alphabet_index_bg_2 = 2132017212;
        public static int alphabet_index_bg_20 = 2132017213;
        public static int alphabet_index_bg_21 = 2132017214;
        public static int alphabet_index_bg_22 = 2132017215;
        public static int alphabet_index_bg_23 = 2132017216;
        public static int alphabet_index_bg_24 = 2132017217;
        public static int alphabet_index_bg_25 = 2132017218;
        public static int alphabet_index_bg_26 = 2132017219;
        public static int alphabet_index_bg_27 = 2132017220;
        public static int alphabet_index_bg_29 = 2132017221;
        public static int alphabet_index_bg_3 = 2132017222;
        public static int alphabet_index_bg_30 = 2132017223;
        public static int alphabet_index_bg_4 = 2132017224;
        public static int alphabet_index_bg_5 = 2132017225;
        public static int alphabet_index_bg_6 = 2132017226;
        public static int alphabet_index_bg_7 = 2132017227;
        public static int alphabet_index_bg_8 = 2132017228;
        public static int alphabet_index_bg_9 = 2132017229;
        public static int alphabet_index_digits = 2132017230;
        public static int alphabet_index_english = 2132017231;
        public static int already_register_error = 2132017232;
        public static int android = 2132017233;
        public static int annual_price_period = 2132017235;
        public static int annual_subscription = 2132017236;
        public static int app_info = 2132017237;
        public static int app_name = 2132017238;
        public static int application_version = 2132017240;
        public static int avod_dialog_OK_text = 2132017241;
        public static int avod_warning_text = 2132017242;
        public static int avod_warning_title = 2132017243;
        public static int back = 2132017244;
        public static int cancel_follow = 2132017265;
        public static int cancel_watch_later = 2132017266;
        public static int cast_live_stream_string = 2132017289;
        public static int close = 2132017317;
        public static int collection = 2132017318;
        public static int confirm_password_hint = 2132017361;
        public static int content_wit_ads = 2132017362;
        public static int continue_activation_text = 2132017363;
        public static int cookies_policy = 2132017364;
        public static int default_notification_channel_id = 2132017367;
        public static int default_notification_channel_name = 2132017368;
        public static int delete_text = 2132017370;
        public static int delete_user_profile_button_text = 2132017371;
        public static int delete_user_profile_resend_email_text = 2132017372;
        public static int delete_user_profile_subtitle_text = 2132017373;
        public static int delete_user_profile_title_text = 2132017374;
        public static int deletion_code_error = 2132017375;
        public static int deletion_code_hint = 2132017376;
        public static int device_manufacturing = 2132017378;
        public static int dialog_cancel = 2132017379;
        public static int dialog_continue = 2132017380;
        public static int email = 2132017381;
        public static int email_body = 2132017382;
        public static int email_hint = 2132017383;
        public static int empty_deletion_code_error = 2132017384;
        public static int enter = 2132017385;
        public static int episode = 2132017386;
        public static int error = 2132017387;
        public static int error_msg_enter_country = 2132017390;
        public static int error_msg_enter_email = 2132017391;
        public static int error_msg_enter_first_name = 2132017392;
        public static int error_msg_enter_last_name = 2132017393;
        public static int error_msg_password_dont_match = 2132017394;
        public static int error_msg_password_invalid = 2132017395;
        public static int error_network = 2132017396;
        public static int error_network_forbidden = 2132017397;
        public static int error_network_short = 2132017398;
        public static int error_no_collection_seasons = 2132017399;
        public static int error_text = 2132017400;
        public static int forgot_password = 2132017466;
        public static int forgot_password_text = 2132017467;
        public static int free_trial_period_days = 2132017468;
        public static int free_trial_period_months = 2132017469;
        public static int free_trial_period_years = 2132017470;
        public static int geo_error_text = 2132017473;
        public static int great_offer = 2132017478;
        public static int hardware_mode = 2132017479;
        public static int has_recurring_subscription_error = 2132017480;
        public static int help = 2132017481;
        public static int hint_country = 2132017483;
        public static int hint_select_country = 2132017484;
        public static int identifier = 2132017486;
        public static int internet_provider = 2132017487;
        public static int introducing_cast_text = 2132017488;
        public static int invalid_deletion_code_error = 2132017489;
        public static int invalid_user_profile_deletion_code_dialog_error = 2132017490;
        public static int is_registered = 2132017491;
        public static int last_name_hint = 2132017493;
        public static int less = 2132017494;
        public static int login_msg_1 = 2132017495;
        public static int main_activity = 2132017542;
        public static int main_shared_pref_name = 2132017543;
        public static int menu_home = 2132017566;
        public static int minutes = 2132017568;
        public static int monthly_price_period = 2132017569;
        public static int monthly_subscription = 2132017570;
        public static int more = 2132017571;
        public static int msg_access_activated = 2132017597;
        public static int msg_activation_failed = 2132017598;
        public static int msg_agree_terms_and_conditions = 2132017599;
        public static int msg_agree_to_receive_market_info = 2132017600;
        public static int msg_default_operator_error = 2132017601;
        public static int msg_follow_instructions_for_reset = 2132017602;
        public static int msg_general_error = 2132017603;
        public static int msg_invalid_credentials = 2132017604;
        public static int msg_invalid_email = 2132017605;
        public static int msg_password_hint = 2132017606;
        public static int msg_plan_is_already_activated = 2132017607;
        public static int msg_please_enter_email = 2132017608;
        public static int msg_please_enter_password = 2132017609;
        public static int msg_please_try_again = 2132017610;
        public static int msg_read_terms_and_conditions = 2132017611;
        public static int msg_sent_successful = 2132017612;
        public static int msg_success_purchase_hint = 2132017613;
        public static int name_hint = 2132017676;
        public static int nav_about = 2132017680;
        public static int nav_delete_profile = 2132017683;
        public static int nav_home = 2132017684;
        public static int nav_live = 2132017685;
        public static int nav_login = 2132017686;
        public static int nav_logout = 2132017687;
        public static int nav_more = 2132017688;
        public static int nav_podcasts = 2132017689;
        public static int nav_profile = 2132017690;
        public static int nav_programs = 2132017691;
        public static int nav_radio = 2132017692;
        public static int nav_subscriptions = 2132017693;
        public static int next = 2132017694;
        public static int no_content_text = 2132017695;
        public static int no_registration_msg = 2132017696;
        public static int no_result_text = 2132017697;
        public static int no_text = 2132017698;
        public static int no_wifi_connection = 2132017699;
        public static int notification_deep_link_url = 2132017701;
        public static int nova_contact_form_email = 2132017705;
        public static int now = 2132017706;
        public static int ok = 2132017714;
        public static int ok_text = 2132017715;
        public static int operator_access = 2132017716;
        public static int password = 2132017717;
        public static int password_hint = 2132017718;
        public static int play_from_start_string = 2132017724;
        public static int player_error = 2132017725;
        public static int player_live = 2132017726;
        public static int player_version_sr = 2132017728;
        public static int please_enter_email_text = 2132017729;
        public static int powered_by = 2132017730;
        public static int profile_deletion_confirm_text = 2132017732;
        public static int profile_deletion_confirmation_text = 2132017733;
        public static int program = 2132017734;
        public static int program_today = 2132017735;
        public static int questions = 2132017737;
        public static int radio_station_error = 2132017738;
        public static int register = 2132017739;
        public static int registration = 2132017740;
        public static int registration_error_text = 2132017741;
        public static int remove_from_follow_text = 2132017742;
        public static int remove_from_watch_later_string = 2132017743;
        public static int remove_reminder_text = 2132017744;
        public static int removed_from_follow_message = 2132017745;
        public static int removed_to_watch_later_message = 2132017746;
        public static int search = 2132017754;
        public static int search_popup_empty_state = 2132017756;
        public static int search_popup_hint = 2132017757;
        public static int search_popup_title = 2132017758;
        public static int season = 2132017762;
        public static int season_tab_clips = 2132017763;
        public static int season_tab_episodes = 2132017764;
        public static int seconds = 2132017765;
        public static int see_all = 2132017766;
        public static int send_again = 2132017767;
        public static int send_email = 2132017768;
        public static int send_text = 2132017769;
        public static int service_location = 2132017770;
        public static int share_text = 2132017771;
        public static int slash = 2132017774;
        public static int splash = 2132017775;
        public static int stream_wifi_only_text = 2132017777;
        public static int subscribe_for_period_of = 2132017778;
        public static int subscribe_for_title = 2132017779;
        public static int subscribe_menu_text = 2132017780;
        public static int subscribe_movie_icon_title = 2132017781;
        public static int subscribe_news_icon_title = 2132017782;
        public static int subscribe_podcast_icon_title = 2132017783;
        public static int subscribe_radio_icon_title = 2132017784;
        public static int subscribe_screen_icon_title = 2132017785;
        public static int subscribe_sitcom_icon_title = 2132017786;
        public static int subscribe_sport_icon_title = 2132017787;
        public static int subscribe_via_operator = 2132017788;
        public static int subscription_activation_date = 2132017789;
        public static int subscription_activation_date_text = 2132017790;
        public static int subscription_button_text = 2132017791;
        public static int subscription_description_text = 2132017792;
        public static int subscription_subtitle_text = 2132017793;
        public static int subscription_title_text = 2132017794;
        public static int subscription_valid_date = 2132017795;
        public static int subscription_valid_until_text = 2132017796;
        public static int subscriptions_title_text = 2132017797;
        public static int system_information = 2132017799;
        public static int terms_for_use = 2132017803;
        public static int today = 2132017804;
        public static int track_selection_title = 2132017805;
        public static int try_again_caps = 2132017806;
        public static int try_again_text = 2132017807;
        public static int try_free_trial_period_days = 2132017808;
        public static int try_free_trial_period_months = 2132017809;
        public static int try_free_trial_period_years = 2132017810;
        public static int turn_off_wifi_streaming = 2132017811;
        public static int user_client_id_key = 2132017812;
        public static int user_deletion_text = 2132017813;
        public static int user_email_key = 2132017814;
        public static int user_id_key = 2132017815;
        public static int user_name_key = 2132017816;
        public static int user_packages_key = 2132017817;
        public static int user_subscriptions_key = 2132017818;
        public static int version_redaction = 2132017821;
        public static int video = 2132017822;
        public static int view_count = 2132017823;
        public static int watch_history_text = 2132017824;
        public static int watch_later_text = 2132017825;
        public static int watch_video_string = 2132017826;
        public static int write_us = 2132017828;
        public static int wrong_email_text = 2132017829;
        public static int yes_text = 2132017830;

        private string() {
        }
    }

    public static final class style {
        public static int BrandedLabelStyle = 2132082976;
        public static int BrandedLabelStyle_End = 2132082977;
        public static int BrandedLabelStyle_Start = 2132082978;
        public static int InactiveAppearance = 2132083032;
        public static int LiveButtonStyle = 2132083039;
        public static int RadioVolumeSeekBarStyle = 2132083133;
        public static int Roboto_M_14 = 2132083134;
        public static int Roboto_M_14_Caps_Body_2 = 2132083135;
        public static int Roboto_M_18_Subtitle_1 = 2132083137;
        public static int Roboto_R_14_Subtitle_2 = 2132083141;
        public static int Roboto_R_16_Body_2 = 2132083143;
        public static int Roboto_R_22_Caps = 2132083145;
        public static int Roboto_R_24_Title = 2132083146;
        public static int Roboto_R_48_Title = 2132083147;
        public static int TrackSelectionDialogThemeOverlay = 2132083604;

        private style() {
        }
    }

    public static final class styleable {
        public static int BrandedLabel_size = 0;
        public static int[] BrandedLabel = {2130969741};

        private styleable() {
        }
    }
}
