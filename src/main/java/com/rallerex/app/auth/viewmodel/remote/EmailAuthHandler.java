/*
 * Signs a user in or up with email and password through the shared auth client, publishing
 * loading, success or failure Resources via setResult. startImplicitFlow picks a flow from two
 * boolean flags in the arguments' params bundle. startSignIn and startSignUp each set a loading
 * state, call the auth client and turn known AuthException codes into localized messages before
 * setting the failure. A success in either flow yields an IdpResponse for the "email" provider
 * built from the email alone, with no token attached.
 */
package com.rallerex.app.auth.viewmodel.remote;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.rallerex.app.auth.AuthUI;
import com.rallerex.app.auth.IdpResponse;
import com.rallerex.app.auth.R;
import com.rallerex.app.auth.exception.AuthException;
import com.rallerex.app.auth.exception.EmailValidationException;
import com.rallerex.app.auth.exception.PasswordValidationException;
import com.rallerex.app.auth.model.Resource;
import com.rallerex.app.auth.model.User;
import com.rallerex.app.auth.viewmodel.AuthViewModelBase;

public class EmailAuthHandler extends AuthViewModelBase<AuthUI.IdpConfig> {
    public EmailAuthHandler(Application application) {
        super(application);
    }

    public void startImplicitFlow(@NonNull final String email,
                                  @NonNull String password,
                                  @NonNull String name,
                                  boolean isNewAccount) {
        Bundle params = getArguments().getParams();
        // The sign-up flag is checked first, so when both flags are true the sign-up flow runs;
        // this relies on the arguments already being set.
        if (params.getBoolean("extra_email_provider_is_sign_up")) {
            // Start sign up flow
            startSignUp(
                email,
                password,
                name,
                isNewAccount);
        } else if (params.getBoolean("extra_email_provider_is_sign_in")) {
            // Start sign in flow
            startSignIn(email, password);
        } else {
            // Reached when both flags are false or absent, since Bundle.getBoolean returns false
            // for a missing key.
            throw new IllegalStateException("Invalid email provider: neither signup nor signin provider set");
        }
    }

    public void startSignIn(@NonNull final String email, @NonNull String password) {
        setResult(Resource.forLoading());

        getAuth().signInWithEmailAndPassword(email, password)
                .addOnSuccessListener(authResponse -> {
                    IdpResponse idpResponse = createIdpResponse(email);
                    setResult(Resource.forSuccess(idpResponse));
                })
                .addOnFailureListener(e -> {
                    // Codes 5, 1 and 0 keep their number but get a localized message; any other
                    // code, or an exception that is not an AuthException, is passed on unchanged.
                    if (e instanceof AuthException) {
                        switch (((AuthException) e).getErrorCode()) {
                            case 5:
                                e = new AuthException(5,
                                        getApplication().getString(R.string.lstr_invalid_credentials_error));
                                break;
                            case 1:
                                e = new AuthException(1,
                                        getApplication().getString(R.string.lstr_no_internet_connection));
                                break;
                            case 0:
                                e = new AuthException(0,
                                        getApplication().getString(R.string.lstr_general_error));
                                break;
                        }
                    }
                    setResult(Resource.forFailure(e));
                });
    }

    public void startSignUp(@NonNull final String email,
                            @NonNull String password,
                            @NonNull String name,
                            boolean isNewAccount) {
        setResult(Resource.forLoading());

        // Sign in, or create the user if signing in fails.
        getAuth().signInWithEmailAndPassword(email, password).continueWithTask(task -> {
            if (!task.isSuccessful()) {
                return getAuth().createUserWithEmailAndPassword(email, password, name, isNewAccount);
            }
            return task;
        }).addOnSuccessListener(authResponse -> {
            IdpResponse idpResponse = createIdpResponse(email);
            setResult(Resource.forSuccess(idpResponse));
        }).addOnFailureListener(e -> {
            // Failures here come from the create call. Codes 7, 8, 6 and 9 are all reported as
            // code 4 with a field-specific message, and 8 and 6 use the email and password
            // validation types; for example a code 8 becomes an EmailValidationException with code
            // 4 and the invalid-email string.
            if (e instanceof AuthException) {
                switch (((AuthException) e).getErrorCode()) {
                    case 7:
                        setResult(Resource.forFailure(
                                new AuthException(4,
                                getApplication().getString(R.string.lstr_email_already_registered_alternative))
                        ));
                        break;
                    case 8:
                        setResult(Resource.forFailure(
                                new EmailValidationException(4,
                                        getApplication().getString(R.string.lstr_invalid_email))
                        ));
                        break;
                    case 6:
                        setResult(Resource.forFailure(new PasswordValidationException(
                                4,
                                getApplication().getString(R.string.lstr_invalid_password))
                        ));
                        break;
                    case 9:
                        setResult(Resource.forFailure(new AuthException(
                                4,
                                getApplication().getString(R.string.lstr_invalid_full_name))));
                        break;
                    default:
                    setResult(Resource.forFailure(e));
                }
            } else {
                setResult(Resource.forFailure(e));
            }
        });
    }

    /**
     * The resulting user carries only the provider id "email" and the address; no name or token is
     * set, even after sign-up.
     */
    private static IdpResponse createIdpResponse(@NonNull String email) {
        return createIdpResponse(
                new User.Builder("email", email)
                        .build());
    }

    private static IdpResponse createIdpResponse(User user) {
        return new IdpResponse.Builder(user).build();
    }
}
