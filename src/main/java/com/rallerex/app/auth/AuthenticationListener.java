package com.rallerex.app.auth;

import com.rallerex.app.net.retrofit.data.UserProfile;

/**
 * Interface for receiving user authentication updates.
 */
public interface AuthenticationListener {
    /**
     * Called before each authentication attempt.
     *
     * @param errorMessage indicates why authentication is required
     */
    default void onBeforeStart(String errorMessage) {
    }

    /**
     * Callback that is executed when the authentication fails.
     *
     * @param errorCode integer as defined in {@link ErrorCodes}
     * @param errorMessage associated error message if any
     */
    default void onFailure(@ErrorCodes.Code int errorCode, String errorMessage) {
    }

    /**
     * Callback that is executed when the authentication succeeds.
     *
     * @param userProfile the profile info of the authenticated user
     */
    default void onSuccess(UserProfile userProfile) {
    }
}
