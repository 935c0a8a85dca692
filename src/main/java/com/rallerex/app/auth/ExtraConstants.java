/*
 * Holds named key strings, each beginning with "extra_", for provider options, email-form resource
 * ids, a credential, an identity provider response, a sign-in button resource id and a user. The
 * class only declares constants and has no behaviour.
 */
package com.rallerex.app.auth;

/**
 * No constructor is declared, so Java supplies a public one. Instances carry no state.
 */
public final class ExtraConstants {
    /**
     * Every key string below is distinct, so values stored under different constants cannot
     * overwrite one another.
     */
    public final static String FACEBOOK_PERMISSIONS = "extra_facebook_permissions";
    public final static String FACEBOOK_PROVIDER_DEVICE_AUTH =
            "extra_facebook_provider_device_auth";
    public static final String GOOGLE_SIGN_IN_OPTIONS = "extra_google_sign_in_options";

    //EMAIL STRINGS
    public final static String EMAIL_PROVIDER_IS_SIGN_UP = "extra_email_provider_is_sign_up";
    public final static String EMAIL_PROVIDER_IS_SIGN_IN = "extra_email_provider_is_sign_in";
    public final static String EMAIL_PROVIDER_SIGN_IN_BUTTON_RES_ID = "extra_email_provider_sign_in_button_res_id";
    public final static String EMAIL_PROVIDER_SIGN_UP_BUTTON_RES_ID = "extra_email_provider_sign_up_button_res_id";
    public final static String EMAIL_PROVIDER_USERNAME_TEXT_RES_ID = "extra_email_provider_username_text_res_id";
    public final static String EMAIL_PROVIDER_EMAIL_LAYOUT_RES_ID = "extra_email_provider_email_layout_res_id";
    public final static String EMAIL_PROVIDER_EMAIL_TEXT_RES_ID = "extra_email_provider_email_text_res_id";
    public final static String EMAIL_PROVIDER_PASSWORD_TEXT_RES_ID = "extra_email_provider_password_text_res_id";
    public final static String EMAIL_PROVIDER_PASSWORD_LAYOUT_RES_ID = "extra_email_provider_password_layout_res_id";
    /**
     * CREDENTIAL sits among the email keys, but its key text has no email prefix.
     */
    public final static String CREDENTIAL = "extra_credential";

    //IDP RESPONSE
    public final static String IDP_RESPONSE = "extra_idp_response";

    //TELENOR SIGN IN BUTTON
    public final static String TELENOR_PROVIDER_SIGN_IN_BUTTON_RES_ID = "extra_telenor_provider_sign_in_button_res_id";

    //USER OBJECT
    public final static String USER = "extra_user";
}
