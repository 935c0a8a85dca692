/*
 * Defines integer authentication error codes, a source-only annotation that lets static checks
 * limit int parameters to those codes, and a mapping from each code to a display message. The
 * class cannot be instantiated, so every member is used statically.
 */
package com.rallerex.app.auth;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specific error codes
 */
public final class ErrorCodes {
    /**
     * The values skip 0x2. No constant uses it, so toFriendlyMessage sends it to the default
     * branch.
     */
    public static final int UNKNOWN_ERROR = 0x0;
    public static final int NO_NETWORK = 0x1;
    public static final int DEVELOPER_ERROR = 0x3;
    public static final int PROVIDER_ERROR = 0x4;
    public static final int INVALID_CREDENTIALS = 0x5;
    public static final int INVALID_PASSWORD = 0x6;
    public static final int EMAIL_ALREADY_REGISTERED = 0x7;
    public static final int INVALID_EMAIL = 0x8;
    public static final int INVALID_FULL_NAME = 0x9;
    public static final int CLIENT_NOT_REGISTERED = 0xa;
    public static final int INVALID_REFRESH_TOKEN = 0xb;
    public static final int IDENTITY_ALREADY_USED = 0xc;
    public static final int UNAUTHORIZED = 0xd;
    public static final int EXPIRED_LOGIN_CREDENTIALS = 0xe;

    /**
     * With SOURCE retention the annotation is dropped after compilation. It guides static checks
     * only and does not validate values at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UNKNOWN_ERROR, NO_NETWORK, DEVELOPER_ERROR, PROVIDER_ERROR, INVALID_CREDENTIALS,
            INVALID_PASSWORD, EMAIL_ALREADY_REGISTERED, INVALID_EMAIL, INVALID_FULL_NAME,
            CLIENT_NOT_REGISTERED, INVALID_REFRESH_TOKEN, IDENTITY_ALREADY_USED, UNAUTHORIZED, EXPIRED_LOGIN_CREDENTIALS})
    public @interface Code {
    }

    private ErrorCodes() {
        // Throwing here means that even if the private constructor is reached by reflection, no
        // instance is created.
        throw new AssertionError("No instance for you!");
    }

    /**
     * Converts a {@link Code} value into a user-friendly message that corresponds to the code.
     *
     * @param code one of the error codes defined in this class
     * @return user-friendly message for the given code
     */
    public static String toFriendlyMessage(@ErrorCodes.Code int code) {
        // Each of the fourteen declared codes has its own case. The default branch is reached only
        // by ints outside the Code set, for example 2 or a negative value.
        switch (code) {
            case NO_NETWORK:
                return "Няма връзка с интернет";

            case DEVELOPER_ERROR:
                return "Developer error";

            case PROVIDER_ERROR:
                return ("IdentityProviderDispatcher error");

            case INVALID_CREDENTIALS:
                return "Invalid user credentials";

            case INVALID_PASSWORD:
                return "Невалидна парола";

            case EMAIL_ALREADY_REGISTERED:
                return "Електронната поща вече е регистрирана";

            case INVALID_EMAIL:
                return "Невалидна електронна поща";

            case INVALID_FULL_NAME:
                return "Невалидно име";

            case UNKNOWN_ERROR:
                return "Unknown error";

            case UNAUTHORIZED:
                return "Unauthorized";

            case EXPIRED_LOGIN_CREDENTIALS:
                return "Молим да актуализирате своята парола, от секцията „Забравена парола“, където е необходимо да въведете електронната поща, с която сте се регистрирали в Play Diema Xtra.";

            case CLIENT_NOT_REGISTERED:
                return "Client not registered";

            case INVALID_REFRESH_TOKEN:
                return "Invalid refresh token";

            case IDENTITY_ALREADY_USED:
                return "Identity already used";

            default:
                // Callers that pass an unchecked int must expect this unchecked exception rather
                // than a fallback message.
                throw new IllegalArgumentException("Unknown code: " + code);
        }
    }
}
