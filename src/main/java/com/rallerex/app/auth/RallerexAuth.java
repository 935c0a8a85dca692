/*
 * Wraps the backend's authentication and user endpoints in one process-wide object that runs each
 * blocking Retrofit call on a thread pool and hands the outcome back as a Task from the
 * com.google.android.gms.tasks API. initialize must run before anything else, because it builds
 * the preference manager, token manager, client registration manager and the three API proxies
 * that the other methods use without null checks. Most sign-in calls first confirm that the client
 * is registered, then run the request, then pass the response to updateAuthState, which stores the
 * tokens and reloads the cached user profile. Failures surface as AuthException codes, except
 * linking, which reports a CredentialsResponse. The token manager and the cached mUserProfile are
 * the state shared across calls.
 */
package com.rallerex.app.auth;

import android.content.Context;

import com.rallerex.app.auth.exception.AuthException;
import com.rallerex.app.auth.model.User;
import com.rallerex.app.auth.preferences.PreferenceManager;
import com.rallerex.app.auth.tokenmanager.AccessToken;
import com.rallerex.app.auth.tokenmanager.RefreshToken;
import com.rallerex.app.auth.tokenmanager.TokenManager;
import com.rallerex.app.net.retrofit.AuthenticationApiEndpoints;
import com.rallerex.app.net.retrofit.AuthenticationService;
import com.rallerex.app.net.retrofit.ClientRegistrationApiEndpoints;
import com.rallerex.app.net.retrofit.ClientRegistrationManager;
import com.rallerex.app.net.retrofit.ClientRegistrationService;
import com.rallerex.app.net.retrofit.UserApiEndpoints;
import com.rallerex.app.net.retrofit.UserService;
import com.rallerex.app.net.retrofit.data.AuthResponse;
import com.rallerex.app.net.retrofit.data.UserProfile;
import com.rallerex.app.net.retrofit.errors.APIError;
import com.rallerex.app.net.retrofit.errors.ErrorUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RallerexAuth {

    public static final String TAG = "RallerexAuth";
    /**
     * volatile makes the double-checked locking in getInstance safe: another thread never sees a
     * reference to an instance whose constructor has not finished.
     */
    private static volatile RallerexAuth instance;
    private PreferenceManager mPreferenceManager;
    private AuthenticationApiEndpoints mAuthenticationApi;
    private ClientRegistrationApiEndpoints mRegistrationApi;
    private ClientRegistrationManager mClientRegistrationManager;
    private UserApiEndpoints mUserApi;
    /**
     * Cached profile, written by updateCurrentUser and cleared by updateAuthState (when the
     * response has no uid) and by signOut; getCurrentUser() reads it without any network call.
     */
    private UserProfile mUserProfile;
    private TokenManager mTokenManager;
    /**
     * A cached pool creates threads on demand and reuses idle ones, so several overlapping auth
     * calls each run at once instead of waiting in a queue.
     */
    private Executor mTaskExecutor = Executors.newCachedThreadPool();
    private RallerexAuth() {
    }

    public static RallerexAuth getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (RallerexAuth.class) {
                if (instance == null) {
                    instance = new RallerexAuth();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before any other method, and calling it again replaces every collaborator.
     * The order matters: the token and registration managers both need the preference manager, and
     * the authentication service needs the registration manager.
     */
    public void initialize(Context context) {
        mPreferenceManager = PreferenceManager.getDefaultPreferenceManager(context);
        mTokenManager = new TokenManager(mPreferenceManager);
        mRegistrationApi = new ClientRegistrationService(context).create();
        mClientRegistrationManager = new ClientRegistrationManager(mPreferenceManager, mRegistrationApi);
        mAuthenticationApi = new AuthenticationService(context, mClientRegistrationManager).create();
        mUserApi = new UserService(context).create();
    }

    /**
     * Runs two tasks on the executor in sequence. If ensureRegistered returns false, the first
     * task fails with AuthException(10). If ensureRegistered throws, the first task fails with
     * that exception. In either case onSuccessTask never starts the callable, and the returned
     * task carries the same failure.
     */
    private <T> Task<T> ensureClientRegistered(Callable<T> callable) {
        return Tasks.call(mTaskExecutor, (Callable<Void>) () -> {
            if (!mClientRegistrationManager.ensureRegistered()) {
                throw new AuthException(10);
            }
            return null;
        })
                .onSuccessTask(mTaskExecutor, aVoid -> Tasks.call(mTaskExecutor, callable));
    }

    /**
     * Returns the registered client id; null while initialize is still building the services,
     * whose base URL asks for it.
     *
     * @return Registered client id
     */
    public String getClientId() {
        return mClientRegistrationManager != null ? mClientRegistrationManager.getClientId() : null;
    }

    /**
     * Tokens are persisted before the profile is fetched. When uid is present, the task resolves
     * to authResponse whatever happens to the profile fetch, because continueWithTask ignores that
     * task's outcome. A failed fetch leaves mUserProfile at its previous value, since
     * updateCurrentUser only assigns it on success.
     */
    private Task<AuthResponse> updateAuthState(AuthResponse authResponse) {
        mTokenManager.persistTokens(authResponse);
        if (authResponse.getUid() != null) {
            return updateCurrentUser()
                    .continueWithTask(task -> Tasks.forResult(authResponse));
        } else {
            // A response without a uid drops any cached profile, so getCurrentUser() then fails
            // with code 13.
            mUserProfile = null;
            return Tasks.forResult(authResponse);
        }
    }

    public Task<AuthResponse> createUserWithEmailAndPassword(String email, String password,
                                                             String username, boolean newsletter) {
        Callable<AuthResponse> callable = () -> {
            try {
                retrofit2.Response<AuthResponse> result = mAuthenticationApi.signUp(email, password,
                        username, newsletter).execute();
                if (result.isSuccessful()) {
                    return result.body();
                } else {
                    APIError error = ErrorUtils.parseError(result);
                    // Only a 400 is examined for a code string. For example, a 400 with
                    // "invalid_email" becomes code 8, and a 400 with an unrecognised code becomes
                    // 5.
                    if (error.getStatus() == 400) {
                        if ("user_already_exists".equals(error.getCode())) {
                            throw new AuthException(7);
                        } else if ("invalid_email".equals(error.getCode())) {
                            throw new AuthException(8);
                        } else if ("invalid_user_name".equals(error.getCode())) {
                            throw new AuthException(9);
                        } else if ("invalid_password".equals(error.getCode())) {
                            throw new AuthException(6);
                        } else {
                            throw new AuthException(5);
                        }
                    } else if (error.getStatus() >= 500) {
                        throw new AuthException(0);
                    } else {
                        // For other server errors just throw general exception
                        throw new AuthException(0);
                    }
                }
            } catch (IOException e) {
                // Connection and I/O failures get their own code, 1, separate from the codes for
                // errors the server returned.
                throw new AuthException(1);
            }
        };
        // updateAuthState runs only if the request succeeds, so a failed sign-up leaves the stored
        // tokens untouched.
        return ensureClientRegistered(callable)
                .onSuccessTask(mTaskExecutor, this::updateAuthState);
    }

    public Task<AuthResponse> refreshTokens() {
        Callable<AuthResponse> callable = () -> {
            try {
                final RefreshToken refreshToken = mTokenManager.getRefreshToken();
                // A missing refresh token fails with code 11 before any request is sent. A 400
                // from the server also maps to 11, so callers see the same code whether the token
                // was absent or rejected.
                if (refreshToken == null || refreshToken.getRaw() == null) {
                    throw new AuthException(11);
                }
                retrofit2.Response<AuthResponse> result = mAuthenticationApi.token(
                        refreshToken.getRaw(), "refresh_token").execute();
                if (result.isSuccessful()) {
                    return result.body();
                } else {
                    APIError error = ErrorUtils.parseError(result);
                    if (error.getStatus() == 400) {
                        throw new AuthException(11);
                    } else if (error.getStatus() >= 500) {
                        throw new AuthException(0);
                    } else {
                        // For other server errors just throw general exception
                        throw new AuthException(0);
                    }
                }
            } catch (IOException e) {
                throw new AuthException(1);
            }
        };
        return ensureClientRegistered(callable)
                .onSuccessTask(mTaskExecutor, this::updateAuthState);
    }

    public Task<AuthResponse> signInWithEmailAndPassword(String email, String password) {
        Callable<AuthResponse> callable = () -> {
            try {
                retrofit2.Response<AuthResponse> result = mAuthenticationApi.signInWithPassword(email,
                        password, "password").execute();
                if (result.isSuccessful()) {
                    return result.body();
                } else {

                    APIError error = ErrorUtils.parseError(result);
                    if (error.getStatus() == 400) {
                        // Unlike the sign-up checks, this comparison ignores case.
                        if ("expired_login_credentials".equalsIgnoreCase(error.getCode())) {
                            throw new AuthException(14);
                        } else {
                            throw new AuthException(5);
                        }

                    } else if (error.getStatus() >= 500) {
                        throw new AuthException(0);
                    } else {
                        // For other server errors just throw general exception
                        throw new AuthException(0);
                    }
                }
            } catch (IOException e) {
                throw new AuthException(1);
            }
        };
        return ensureClientRegistered(callable)
                .onSuccessTask(mTaskExecutor, this::updateAuthState);
    }

    /**
     * Wraps the provider id and token in an IdpResponse and delegates to the overload below. The
     * provider must be one of the ids getProvider accepts, or the returned task fails with
     * IllegalStateException.
     */
    public Task<AuthResponse> signInWithCredential(String provider,
                                                   String token) {
        return signInWithCredential(new IdpResponse
                .Builder(new User.Builder(provider, null).build())
                .setToken(token).build());
    }

    Task<AuthResponse> signInWithCredential(IdpResponse response) {
        // Both values are read on the calling thread, so the callable captures plain strings
        // rather than the response object.
        final String providerType = response.getProviderType();
        final String idpToken = response.getIdpToken();
        Callable<AuthResponse> callable = () -> {
            try {
                // getProvider runs inside the try block, but its IllegalStateException is not an
                // IOException. It escapes the callable, and Tasks.call fails the task with it.
                String rallerexProvider = getProvider(providerType);
                retrofit2.Response<AuthResponse> result = mAuthenticationApi.signInWithIdentity(
                        rallerexProvider, idpToken,
                        "urn:ietf:params:oauth:grant-type:jwt-bearer").execute();
                if (result.isSuccessful()) {
                    return result.body();
                } else {
                    APIError error = ErrorUtils.parseError(result);
                    if (error.getStatus() == 400) {
                        throw new AuthException(5);
                    } else if (error.getStatus() >= 500) {
                        throw new AuthException(0);
                    } else {
                        // For other server errors just throw general exception
                        throw new AuthException(0);
                    }
                }
            } catch (IOException e) {
                throw new AuthException(1);
            }
        };
        return ensureClientRegistered(callable)
                .onSuccessTask(mTaskExecutor, this::updateAuthState);
    }

    public Task<AuthResponse> authorizeAnonymous() {
        Callable<AuthResponse> callable = () -> {
            try {
                // Any unsuccessful status, whatever its body, becomes code 0.
                retrofit2.Response<AuthResponse> result = mAuthenticationApi.authorizeAnonymous().execute();
                if (result.isSuccessful()) {
                    return result.body();
                } else {
                    throw new AuthException(0);
                }
            } catch (IOException e) {
                throw new AuthException(1);
            }
        };
        return ensureClientRegistered(callable)
                .onSuccessTask(mTaskExecutor, this::updateAuthState);
    }

    public Task<Void> resetPassword(String email) {
        Callable<Void> callable = () -> {
            try {
                retrofit2.Response<Void> result = mAuthenticationApi.resetPassword(email).execute();
                if (result.isSuccessful()) {
                    return result.body();
                } else {
                    return result.body();
                }
            } catch (IOException e) {
                throw new AuthException(1);
            }
        };
        // No updateAuthState step follows, so a password reset never changes the stored tokens or
        // the cached profile.
        return ensureClientRegistered(callable);
    }

    /**
     * Unlike the sign-in methods, this does not first confirm that the client is registered.
     */
    public Task<AuthResponse> signOut() {
        Callable<AuthResponse> callable = () -> {
            try {
                retrofit2.Response<AuthResponse> response = mUserApi.signOut(
                        false).execute();
                if (response.isSuccessful()) {
                    return response.body();
                } else {
                    throw new AuthException(0);
                }
            } catch (IOException e) {
                throw new AuthException(1);
            }
        };
        // Whatever the request's outcome, the continuation settles the local state and then
        // returns the original task, so callers still see the failure. For example, a network
        // error fails the task with code 1, which clears the tokens. A successful response with a
        // body persists the tokens it carries.
        return Tasks.call(mTaskExecutor, callable)
                .continueWithTask(mTaskExecutor, task -> {
                    if (!task.isSuccessful() || task.getResult() == null) {
                        mTokenManager.clearTokens();
                    } else {
                        mTokenManager.persistTokens(task.getResult());
                    }
                    // The cached profile is dropped in every branch, so getCurrentUser() fails
                    // with code 13 until a later sign-in reloads it.
                    mUserProfile = null;
                    return task;
                });
    }

    /**
     * Server and network errors become a FAIL result instead of a failed task. For example, a 400
     * with "identity_already_linked" gives -20, a 400 with another code or a 404 gives -30, and a
     * 503 or an IOException gives -10. Stored tokens are never touched. An unsupported provider id
     * still fails the task through getProvider's exception.
     */
    Task<CredentialsResponse> linkWithCredential(IdpResponse response) {
        final String providerType = response.getProviderType();
        final String idpToken = response.getIdpToken();
        Callable<CredentialsResponse> callable = () -> {
            CredentialsResponse res;
            try {
                String rallerexProvider = getProvider(providerType);
                retrofit2.Response<Void> result = mUserApi.linkWithIdentity(
                        rallerexProvider,
                        idpToken,
                        "urn:ietf:params:oauth:grant-type:jwt-bearer").execute();
                if (result.isSuccessful()) {
                    res = new CredentialsResponse(CredentialsResponse.Status.SUCCESS, 0);
                } else {
                    APIError error = ErrorUtils.parseError(result);
                    if (error.getStatus() == 400 && "identity_already_linked".equals(error.getCode())) {
                        res = new CredentialsResponse(CredentialsResponse.Status.FAIL,
                                -20);
                    } else if (error.getStatus() >= 400 && error.getStatus() < 500) {
                        // Any other client error is reported as a validation error
                        res = new CredentialsResponse(CredentialsResponse.Status.FAIL,
                                -30);
                    } else {
                        // Anything else is reported as a general failure
                        res = new CredentialsResponse(CredentialsResponse.Status.FAIL,
                                -10);
                    }
                }
            } catch (IOException e) {
                // In case of IO exception
                res = new CredentialsResponse(CredentialsResponse.Status.FAIL,
                        -10);
            }
            return res;
        };
        return Tasks.call(mTaskExecutor, callable);
    }

    /**
     * true always asks the server and refreshes the cache; false only reads the cache and never
     * makes a request.
     */
    public Task<UserProfile> getCurrentUser(boolean forceServer) {
        if (forceServer) {
            return updateCurrentUser();
        } else {
            return getCurrentUser();
        }
    }

    public Task<UserProfile> getCurrentUser() {
        // The field is copied once, so the null check and the returned value see the same profile
        // even if another thread clears the field in between.
        UserProfile userProfile = mUserProfile;
        if (userProfile != null) {
            return Tasks.forResult(userProfile);
        } else {
            return Tasks.forException(new AuthException(13));
        }
    }

    private Task<UserProfile> updateCurrentUser() {
        Callable<UserProfile> callable = () -> {
            try {
                retrofit2.Response<UserProfile> response = mUserApi.getUserProfile().execute();
                if (response.isSuccessful()) {
                    return response.body();
                } else {
                    throw new AuthException(0);
                }
            } catch (IOException e) {
                throw new AuthException(1);
            }
        };
        // The registered client id is stamped onto the profile before it is cached, so every
        // cached profile carries the id that was current when it was fetched.
        return Tasks.call(mTaskExecutor, callable).onSuccessTask(mTaskExecutor, userProfile -> {
            userProfile.setClientId(mClientRegistrationManager.getClientId());
            mUserProfile = userProfile;
            return Tasks.forResult(userProfile);
        });
    }

    public AccessToken getCurrentAccessToken() {
        // Reads the stored token only; nothing is refreshed or validated here.
        return mTokenManager.getAccessToken();
    }

    public RefreshToken getCurrentRefreshToken() {
        return mTokenManager.getRefreshToken();
    }

    /**
     * Maps a sign-in provider id to the provider name the backend expects.
     */
    private static String getProvider(String providerId) {
        String provider;
        // A null id throws NullPointerException here, because switching on a null String does that
        // before any case is tested. Five of the six accepted ids map to identical backend strings
        // and one is renamed; AuthMethod.DEFAULT, EMAIL and FITE are never produced.
        switch (providerId) {
            case "google":
                provider = AuthMethod.GOOGLE;
                break;
            case "facebook":
                provider = AuthMethod.FACEBOOK;
                break;
            case "amazon":
                provider = AuthMethod.AMAZON;
                break;
            case "device":
                provider = AuthMethod.DEVICE;
                break;
            case "telenor":
                provider = AuthMethod.TELENOR;
                break;
            case "huawei":
                provider = AuthMethod.HUAWEI;
                break;
            default:
                throw new IllegalStateException("Sign In provider is not supported");
        }
        return provider;
    }

    // Identity providers
    public static final class AuthMethod {
        /**
         * DEFAULT and EMAIL share the same value, so a provider string cannot tell them apart.
         */
        public static final String DEFAULT = "rallerex";
        public static final String EMAIL = "rallerex";
        public static final String GOOGLE = "google";
        public static final String FACEBOOK = "facebook";
        public static final String TELENOR = "telenorbg";
        public static final String AMAZON = "amazon";
        public static final String DEVICE = "device";
        public static final String HUAWEI = "huawei";
        public static final String FITE = "fite";
    }

}
