package com.telmezo.ams.billing;

public final class R {

    private R() {
    }

    public static final class string {
        public static int lstr_button_ok_title = 2132017498;

        public static int lstr_buy_with_credits_confirm_title = 2132017499;

        public static int lstr_pending_transaction_message2 = 2132017514;

        public static int lstr_pending_transaction_message2_rent = 2132017515;

        public static int lstr_pending_transaction_title = 2132017516;

        public static int lstr_purchase_failure_message = 2132017519;

        public static int lstr_purchase_failure_title = 2132017520;

        public static int lstr_subscription_message = 2132017523;

        public static int lstr_susbcription_trial_period_days = 2132017524;

        public static int lstr_susbcription_trial_period_months = 2132017525;

        public static int lstr_susbcription_trial_period_years = 2132017526;

        private string() {
        }
    }

    public static final class plurals {
        public static int pstr_buy_with_credits_confirm = 2131886084;

        public static int pstr_num_of_days = 2131886085;

        public static int pstr_num_of_months = 2131886086;

        public static int pstr_num_of_weeks = 2131886087;

        public static int pstr_num_of_years = 2131886088;

        private plurals() {
        }
    }
}
