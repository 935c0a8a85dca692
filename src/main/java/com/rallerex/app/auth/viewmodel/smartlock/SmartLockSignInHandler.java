/*
 * Signs a user in from a password saved in the device's credential store via Google Play services,
 * reporting progress through setResult. startSignIn requests saved credentials and hands a direct
 * hit to handleCredential; when the user must choose, it fails with a
 * PendingIntentRequiredException under request code 101. The caller launches that intent, and
 * onActivityResult routes code 101 back into handleCredential with the picked credential, while
 * code 109 unwraps an IdpResponse from a result intent instead. handleCredential accepts only
 * credentials with a password and signs in with the stored id as email, mapping auth error codes
 * to localized messages.
 */
package com.rallerex.app.auth.viewmodel.smartlock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerex.app.auth.IdpResponse;
import com.rallerex.app.auth.R;
import com.rallerex.app.auth.exception.AuthException;
import com.rallerex.app.auth.exception.PendingIntentRequiredException;
import com.rallerex.app.auth.exception.UserCancellationException;
import com.rallerex.app.auth.model.Resource;
import com.rallerex.app.auth.model.User;
import com.rallerex.app.auth.utils.GoogleApiUtils;
import com.rallerex.app.auth.utils.ProviderUtils;
import com.rallerex.app.auth.viewmodel.ProviderSignInBase;
import com.rallerex.app.net.retrofit.data.AuthResponse;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public class SmartLockSignInHandler extends ProviderSignInBase<IdpResponse> {
    public SmartLockSignInHandler(Application application) {
        super(application);
    }

    @Override
    public void startSignIn(@NonNull Activity activity) {
        // Fetch the stored credentials for this app.
        List<String> accountTypes = getCredentialAccountTypes();
        setResult(Resource.forLoading());

        GoogleApiUtils.getCredentialsClient(getApplication())
                .request(new CredentialRequest.Builder()
                        .setPasswordLoginSupported(true)
                        .setAccountTypes(accountTypes.toArray(new String[accountTypes.size()]))
                        .build())
                .addOnCompleteListener(task -> {
                    try {
                        // getResult rethrows a failed task's exception as an ApiException, which
                        // the catch blocks below sort by type.
                        CredentialRequestResponse response = task.getResult(ApiException.class);
                        handleCredential(response.getCredential());
                    } catch (ResolvableApiException e) {
                        if (e.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                            // Prompt the user to choose a saved credential.
                            setResult(Resource.forFailure(new PendingIntentRequiredException(
                                    e.getResolution(), 101)));
                        } else {
                            // Any other resolvable status is treated as a general failure with
                            // code 0.
                            setResult(Resource.forFailure(new AuthException(0, e)));
                        }
                    } catch (ApiException e) {
                        setResult(Resource.forFailure(new AuthException(0, e)));
                    }
                });
    }

    private void handleCredential(Credential credential) {
        String email = credential.getId();
        String password = credential.getPassword();
        // TextUtils.isEmpty covers both a null and an empty password; both end in a code 4
        // failure, with the message chosen by whether an account type is set.
        if (TextUtils.isEmpty(password)) {
            // Only password credentials can be used for signing in here.
            if (credential.getAccountType() == null) {
                setResult(Resource.forFailure(
                        new AuthException(4, "Credentials not found")));
            } else {
                setResult(Resource.forFailure(
                        new AuthException(4, "Social credentials are not supported")));
            }
        } else {
            // The IdpResponse is built here only to read back the email and user that the sign-in
            // call and its success callback use.
            IdpResponse response = createIdpResponse(email);

            // Loading is set again because this path is also reached from onActivityResult, after
            // startSignIn's loading state was replaced by the pending-intent failure.
            setResult(Resource.forLoading());
            String emailIdpResponse = response.getEmail();
            User user = response.getUser();
            getAuth()
                    .signInWithEmailAndPassword(emailIdpResponse, password)
                    .addOnSuccessListener(new OnSuccessListener<AuthResponse>() {
                        @Override
                        public void onSuccess(AuthResponse authResponse) {
                            // When the response holds no user, the success response is rebuilt
                            // from the email alone.
                            if (user != null) {
                                setResult(Resource.forSuccess(createIdpResponse(user)));
                            } else {
                                setResult(Resource.forSuccess(createIdpResponse(emailIdpResponse)));
                            }
                        }
                    })
                    .addOnFailureListener(e -> {
                        // Same mapping as email sign-in: codes 5, 1 and 0 get localized messages
                        // with their code kept, and anything else passes through unchanged.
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than 109 and 101 are ignored and set no result.
        switch (requestCode) {
            case 109:
                IdpResponse response = IdpResponse.fromResultIntent(data);
                // A null response from the intent counts as the user cancelling; otherwise the
                // response's own success or error is passed on.
                if (response == null) {
                    setResult(Resource.forFailure(new UserCancellationException()));
                } else if (response.isSuccessful()) {
                    setResult(Resource.forSuccess(response));
                } else {
                    setResult(Resource.<IdpResponse>forFailure(response.getError()));
                }
                break;

            case 101:
                // Any result code other than RESULT_OK fails with code 0 and never reads the
                // credential extra.
                if (resultCode == Activity.RESULT_OK) {
                    final Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    handleCredential(credential);
                } else {
                    setResult(Resource.forFailure(
                            new AuthException(0, "Smart Lock is not supported")));
                }
                break;
        }
    }

    private static IdpResponse createIdpResponse(@NonNull String email) {
        return createIdpResponse(
                new User.Builder("email", email)
                        .build());
    }

    private static IdpResponse createIdpResponse(User user) {
        return new IdpResponse.Builder(user).build();
    }

    private List<String> getCredentialAccountTypes() {
        List<String> accountTypes = new ArrayList<>();
        // ProviderUtils maps each provider id to the account type string the credential request
        // filters by.
        accountTypes.add(ProviderUtils.providerIdToAccountType("google"));
        accountTypes.add(ProviderUtils.providerIdToAccountType("facebook"));
        return accountTypes;
    }
}
