/*
 * Runs a three-step sign-in against the Login with Amazon library and publishes the outcome as a
 * Resource through setResult. authorize registers a listener on the caller's RequestContext and
 * starts authorization for the profile and postal-code scopes. On success that listener calls
 * getToken, which asks for a token for the same scopes and hands a non-null token to
 * fetchUserProfile. That last step reads the user's name and email and sets a success result
 * holding an IdpResponse with the token. Each error callback logs and sets a failure with
 * ErrorCodes.PROVIDER_ERROR, while cancellation sets a UserCancellationException.
 */
package com.rallerex.app.auth.viewmodel.remote;

import android.app.Application;
import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.User;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.rallerex.app.auth.ErrorCodes;
import com.rallerex.app.auth.IdpResponse;
import com.rallerex.app.auth.exception.AuthException;
import com.rallerex.app.auth.exception.UserCancellationException;
import com.rallerex.app.auth.model.Resource;
import com.rallerex.app.auth.ui.amazon.AmazonSignInActivity;
import com.rallerex.app.auth.viewmodel.AuthViewModelBase;

public class AmazonHandler extends AuthViewModelBase<IdpResponse> {
    /**
     * Log tag shared by every callback below; it is taken from the sign-in activity's class name,
     * not from this class.
     */
    private static final String TAG = AmazonSignInActivity.class.getName();

    public AmazonHandler(Application application) {
        super(application);
    }

    /**
     * Registers the listener before calling authorize, so that a result delivered through the
     * request context finds it in place. Errors and cancellation are logged and set as failure
     * results.
     */
    public void authorize(final RequestContext requestContext) {
        requestContext.registerListener(new AuthorizeListener() {
            /* Authorization was completed successfully. */
            @Override
            public void onSuccess(final AuthorizeResult result) {
                // The authorize callback's result is not used here; a separate call fetches the
                // token for the granted scopes.
                getToken(requestContext);
            }

            /* There was an error during the attempt to authorize the application. */
            @Override
            public void onError(final AuthError ae) {
                Log.e(TAG, "AuthError during authorization", ae);
                // Provider errors are reported with one generic code, so the AuthError detail only
                // reaches the log.
                setResult(Resource.forFailure(new AuthException(ErrorCodes.PROVIDER_ERROR)));
            }

            /* Authorization was cancelled before it could be completed. */
            @Override
            public void onCancel(final AuthCancellation cancellation) {
                Log.e(TAG, "User cancelled authorization");
                setResult(Resource.forFailure(new UserCancellationException()));
            }
        });

        // The scopes requested here match the array in getToken, which asks for a token covering
        // the same two scopes.
        AuthorizationManager.authorize(new AuthorizeRequest
                .Builder(requestContext)
                .addScopes(ProfileScope.profile(), ProfileScope.postalCode())
                .build());
    }

    private void getToken(final RequestContext requestContext) {
        final Scope[] scopes = { ProfileScope.profile(), ProfileScope.postalCode() };

        AuthorizationManager.getToken(requestContext.getContext(), scopes, new Listener<AuthorizeResult, AuthError>() {
            /* Authorization call succeeded. */
            @Override
            public void onSuccess(final AuthorizeResult result) {
                // Only a non-null access token leads on to the profile fetch and the final result.
                if (result.getAccessToken() != null) {
                    fetchUserProfile(requestContext, result.getAccessToken());
                }
            }

            /* There was an error during the attempt to get the token. */
            @Override
            public void onError(final AuthError ae) {
                Log.e(TAG, "AuthError during getToken", ae);
                setResult(Resource.forFailure(new AuthException(ErrorCodes.PROVIDER_ERROR)));

            }
        });
    }

    private void fetchUserProfile(final RequestContext requestContext, final String accessToken) {
        User.fetch(requestContext.getContext(), new Listener<User, AuthError>() {

            /* fetch completed successfully. */
            @Override
            public void onSuccess(final User user) {

                final String name = user.getUserName();
                final String email = user.getUserEmail();
                // The access token captured in getToken travels with the profile's name and email
                // into the response.
                setResult(Resource.forSuccess(createIdpResponse(accessToken, name, email)));
            }

            /* There was an error during the attempt to get the profile. */
            @Override
            public void onError(final AuthError ae) {
                Log.e(TAG, "AuthError during fetching user profile", ae);
                setResult(Resource.forFailure(new AuthException(ErrorCodes.PROVIDER_ERROR)));

            }
        });
    }

    /* Builds the IdpResponse for an Amazon user carrying the access token. */
    private static IdpResponse createIdpResponse(final String accessToken, final String name, final String email) {
        // The model User is written with its full name because the library's User type holds the
        // short name in this file; the provider id is the literal "amazon" and the email is the
        // builder's second argument.
        com.rallerex.app.auth.model.User user =
                new com.rallerex.app.auth.model.User.Builder("amazon", email).setName(name).build();
        return new IdpResponse.Builder(user).setToken(accessToken).build();
    }
}
