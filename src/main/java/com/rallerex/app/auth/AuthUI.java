/*
 * Turns a list of sign-in provider configurations into working buttons and reports each sign-in
 * outcome to one listener. IdpConfig, made through its builders, pairs a provider id with a Bundle
 * of parameters. IdentityProviderDispatcher reads those configs, finds each provider's button
 * through a component adapter, gets a handler view model for it and observes that handler's
 * operation. A successful provider result is exchanged with RallerexAuth for a backend session:
 * telenor results are linked, and email results below Android O first go through credential
 * saving. The listener then receives the current user profile or an error code. Static helpers on
 * AuthUI silently sign in from a cached Google account or a SmartLock credential, and sign out of
 * the identity providers before the backend.
 */
package com.rallerex.app.auth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.rallerex.app.auth.exception.AuthException;
import com.rallerex.app.auth.exception.EmailValidationException;
import com.rallerex.app.auth.exception.PasswordValidationException;
import com.rallerex.app.auth.model.User;
import com.rallerex.app.auth.ui.componentadapters.ComponentAdapter;
import com.rallerex.app.auth.ui.componentadapters.ComponentAdapterFactory;
import com.rallerex.app.auth.ui.credentials.CredentialSaveActivity;
import com.rallerex.app.auth.ui.fieldvalidators.EditTextErrorContainer;
import com.rallerex.app.auth.ui.fieldvalidators.EmailFieldValidator;
import com.rallerex.app.auth.ui.fieldvalidators.PasswordFieldValidator;
import com.rallerex.app.auth.utils.CredentialUtils;
import com.rallerex.app.auth.utils.GoogleApiUtils;
import com.rallerex.app.auth.utils.ProviderUtils;
import com.rallerex.app.auth.viewmodel.AuthViewModelBase;
import com.rallerex.app.auth.viewmodel.ProviderSignInBase;
import com.rallerex.app.auth.viewmodel.ResourceObserver;
import com.rallerex.app.auth.viewmodel.remote.AmazonSignInHandler;
import com.rallerex.app.auth.viewmodel.remote.EmailAuthHandler;
import com.rallerex.app.auth.viewmodel.remote.FacebookSignInHandler;
import com.rallerex.app.auth.viewmodel.remote.GoogleSignInHandler;
import com.rallerex.app.auth.viewmodel.remote.HuaweiSignInHandler;
import com.rallerex.app.auth.viewmodel.remote.TelenorSignInHandler;
import com.rallerex.app.net.retrofit.data.AuthResponse;
import com.rallerex.app.net.retrofit.data.UserProfile;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no instance state: it groups the static sign-in and sign-out helpers with the nested
 * config, builder and dispatcher types.
 */
public class AuthUI {

  /**
   * Also interpolated into the Crashlytics breadcrumb written by signOutIdps, besides serving as
   * the Log tag.
   */
  public static final String TAG = "AuthUI";
  /**
   * Set of identity providers that prompt for users social credentials
   */
  public static final Set<String> SOCIAL_PROVIDERS =
      Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList("google", "facebook",
              "huawei", "device", "amazon", "telenor")));

  /**
   * Set of identity providers that are supported by AuthUI
   */
  public static final Set<String> SUPPORTED_PROVIDERS =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList("google", "facebook",
          "device", "amazon", "huawei", "telenor", "email")));

  /**
   * Silently signs in the user if they have an existing account.
   * <p>
   * To receive callbacks about the result of the sign in, attach success and failure listeners
   * to the returned {@link Task}.
   * <p>
   * This can only be used for email or Google authentication and will fail if
   * otherwise.
   */
  @NonNull
  public static Task<AuthResponse> silentSignIn(@NonNull Context context,
      @NonNull List<IdpConfig> signInProviders) {
    // Only the application context is passed to GoogleSignIn, including the calls made later
    // inside the task continuations.
    Context applicationContext = context.getApplicationContext();

    // A missing provider gives null here, and the guard below needs at least one of the two
    // lookups to be non-null.
    IdpConfig googleConfig = ProviderUtils.getConfigFromIdps(signInProviders, "google");
    IdpConfig emailConfig = ProviderUtils.getConfigFromIdps(signInProviders, "email");

    // This fails synchronously instead of returning a failed Task, so a list holding only, say,
    // facebook and amazon throws at the call site.
    if (googleConfig == null && emailConfig == null) {
      throw new IllegalArgumentException(
          "No supported providers were supplied. Add either Google or email support.");
    }

    // Stays null when no google config was supplied and is then captured as finalGso for the
    // continuation.
    GoogleSignInOptions googleSignInOptions = null;
    if (googleConfig != null) {
      // If we were signed in with Google, sign in again with its ID token
      GoogleSignInAccount account =
          GoogleSignIn.getLastSignedInAccount(applicationContext);
      // A cached account whose ID token is null does not short-circuit here; it falls through to
      // the SmartLock request below.
      if (account != null && account.getIdToken() != null) {
        String idToken = account.getIdToken();
        return RallerexAuth.getInstance()
            .signInWithCredential("google", idToken);
      }

      // The key read here is the one GoogleBuilder.setSignInOptions writes, and
      // GoogleBuilder.build makes sure it is present.
      Bundle params = googleConfig.getParams();
      googleSignInOptions = params.getParcelable(
          "extra_google_sign_in_options");
    }

    // No Google account or user signed in with email, so check SmartLock
    final GoogleSignInOptions finalGso = googleSignInOptions;

    // Password credentials are asked for only when email is configured, and Google account
    // credentials only when google is configured; otherwise the account types argument is null.
    CredentialRequest request = new CredentialRequest.Builder()
        .setPasswordLoginSupported(emailConfig != null)
        .setAccountTypes(
            googleConfig != null ? ProviderUtils.providerIdToAccountType("google") : null)
        .build();

    // Each continuation calls getResult on the previous task, which rethrows that task's failure.
    // A failed credential request or silent Google sign-in therefore becomes the failure of the
    // returned Task.
    return GoogleApiUtils.getCredentialsClient(context)
        .request(request)
        .continueWithTask(task -> {
          // getResult throws here if the SmartLock request failed, so no credential is read in
          // that case.
          Credential credential = task.getResult().getCredential();

          String email = credential.getId();
          String password = credential.getPassword();
          // TextUtils.isEmpty is true for both null and "", so any credential without a stored
          // password is treated as a Google account. Its id is used as the account name.
          if (TextUtils.isEmpty(password)) {
            // Credential was a Google account
            return GoogleSignIn.getClient(applicationContext,
                new GoogleSignInOptions.Builder(finalGso)
                    .setAccountName(email)
                    .build())
                .silentSignIn()
                .continueWithTask(task1 -> {
                  // The token exists because GoogleBuilder.setSignInOptions adds requestIdToken to
                  // the options that finalGso was copied from; getResult rethrows a failed silent
                  // sign-in.
                  String idToken = task1.getResult().getIdToken();
                  return RallerexAuth.getInstance()
                      .signInWithCredential("google", idToken);
                });
          }
          // For password credentials the credential id serves as the email address.
          return RallerexAuth.getInstance()
              .signInWithEmailAndPassword(email, password);
        });
  }

  /**
   * Helper method to assist with signing out from the backend and Google using the many disparate APIs
   */
  @NonNull
  public static Task<Void> signOut(@NonNull Context context) {
    // Runs after the provider sign-outs (and SmartLock disabling) finish. Only when they succeeded
    // does it sign out of the backend, mapping that task's result to null to fit Task<Void>.
    @SuppressWarnings("unchecked") Continuation<Void, Task<Void>> onCredentialsDisabledFun =
        task -> {
          if (task.isSuccessful()) {
            // continueWith with a null-returning function turns the backend sign-out result into a
            // Task<Void>, completing when the backend sign-out completes.
            return RallerexAuth.getInstance().signOut().continueWith(task1 -> null);
          } else {
            // Rethrows the failure of the preceding task
            task.getResult();
            return null;
          }
        };

    // SmartLock is touched only when Play Services are ready; otherwise just the identity
    // providers gate the backend sign-out.
    if (GoogleApiUtils.isGooglePlayServicesReady(context)) {
      // Tasks.whenAll fails if either task fails, and the continuation then skips the backend
      // sign-out, so the code 16 case must be turned into success here.
      Task<Void> disableTask =
          GoogleApiUtils.getCredentialsClient(context)
              .disableAutoSignIn()
              .continueWith(task -> {
                // Ignore the status code 16 error, which is reported when auto sign in
                // could not be disabled.
                Exception exception = task.getException();
                // Returning null makes this continuation succeed, so the backend sign-out still
                // runs in this one case.
                if (exception instanceof ApiException &&
                    ((ApiException) exception).getStatusCode()
                        == 16) {
                  Log.w(TAG, "Could not disable auto-sign in, "
                      + "maybe there are no SmartLock accounts available?", exception);
                  return null;
                }

                // Any other failure is rethrown by getResult, failing disableTask and therefore
                // the whole sign-out.
                return task.getResult();
              });
      // Wait on both to ensure that credentials client logs out.
      return Tasks.whenAll(signOutIdps(context), disableTask)
          .continueWithTask(onCredentialsDisabledFun);
    }

    // With Play Services unavailable, signOutIdps returns an already-completed task, so the
    // backend sign-out follows at once.
    return signOutIdps(context).continueWithTask(onCredentialsDisabledFun);
  }

  /**
   * Sign out of all identity providers
   */
  private static Task<Void> signOutIdps(@NonNull Context context) {
    // Called synchronously and not part of the returned task, so its outcome never holds back or
    // fails the backend sign-out.
    HuaweiSignInHandler.signOut(context);

    if (GoogleApiUtils.isGooglePlayServicesReady(context)) {
      // Uses DEFAULT_SIGN_IN options regardless of what a GoogleBuilder configured.
      return GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    // Only a breadcrumb is recorded; the completed task returned next lets sign-out continue
    // without Google.
    FirebaseCrashlytics.getInstance()
        .log(String.format("I/AuthUI: %1$s/signOutIdps: Google Play Services are not available "
            + "for sign out.", TAG));
    return Tasks.forResult(null);
  }

  /**
   * Source retention means the annotation marks provider id parameters in source only and is gone
   * at runtime; it carries no list of allowed values.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SupportedProvider {
  }

  /**
   * Configuration information for an identity provider.
   */
  public static final class IdpConfig implements Parcelable {

    /**
     * The only field compared by equals and hashCode.
     */
    private final String mProviderId;
    /**
     * Owned by this config: the constructor copies the mappings of the builder's bundle, and
     * getParams hands out another copy, so later builder calls do not change a built config.
     */
    private final Bundle mParams;

    /**
     * Private, so configs come only from Builder.build and the Parcel creator.
     */
    private IdpConfig(@NonNull String providerId, @NonNull Bundle params) {
      mProviderId = providerId;
      mParams = new Bundle(params);
    }

    /**
     * Reads in the same order writeToParcel writes: string first, then bundle. The class loader
     * lets the bundle unparcel values such as GoogleSignInOptions.
     */
    private IdpConfig(@NonNull Parcel in) {
      mProviderId = in.readString();
      mParams = in.readBundle(getClass().getClassLoader());
    }

    /**
     * See {@link AuthUI#SUPPORTED_PROVIDERS} for the list of supported providers. Returns a {@link String}
     * to allow inheritance by third party clients wishing to perform arbitrary auth flows.
     *
     * @return the provider ID associated with this identity provider.
     */
    @NonNull
    public String getProviderId() {
      return mProviderId;
    }

    /**
     * Returns a copy of the parameters used to configure the sign in flow
     * for this identity provider.
     */
    @NonNull
    public Bundle getParams() {
      // A fresh copy on each call, so puts or removes on the returned bundle are not kept by the
      // config.
      return new Bundle(mParams);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The write order must stay in step with the Parcel constructor.
      dest.writeString(mProviderId);
      dest.writeBundle(mParams);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public final boolean equals(Object obj) {
      // Equality ignores mParams, so two email configs, one sign-up and one sign-in, are equal and
      // a Set would keep only one.
      if (this == obj) {
        return true;
      }
      // getClass comparison plus the final modifier keep equals symmetric, since no subclass can
      // override it.
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }

      IdpConfig other = (IdpConfig) obj;
      return mProviderId.equals(other.mProviderId);
    }

    @Override
    public final int hashCode() {
      // Hashes the provider id only, matching equals.
      return mProviderId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
      // Prints the whole params bundle, including resource ids and Google options, for debugging.
      return "IdpConfig{" +
          "mProviderId='" + mProviderId + '\'' +
          ", mParams=" + mParams +
          '}';
    }

    /**
     * Required by Parcelable; it rebuilds configs through the private Parcel constructor.
     */
    public static final Parcelable.Creator<IdpConfig> CREATOR =
        new Parcelable.Creator<IdpConfig>() {
          public IdpConfig createFromParcel(Parcel in) {
            return new IdpConfig(in);
          }

          public IdpConfig[] newArray(int size) {
            return new IdpConfig[size];
          }
        };

    /**
     * Builder for {@link IdpConfig}.
     */
    public static class Builder {

      /**
       * Not final because setProviderId can replace it after the constructor checked it, and that
       * setter does no check against SUPPORTED_PROVIDERS.
       */
      private String mProviderId;
      /**
       * Mutated in place by subclass setters through getParams; build copies it, so one builder
       * can produce several configs.
       */
      private final Bundle mParams;

      /**
       * See {@link AuthUI#SUPPORTED_PROVIDERS} for the valid identity providers.
       *
       * @param providerId a valid identity provider ID
       * @throws IllegalArgumentException if provider ID is unknown
       */
      protected Builder(@NonNull @SupportedProvider String providerId) {
        // The id is checked against SUPPORTED_PROVIDERS, so "twitter", for example, throws
        // IllegalArgumentException here.
        if (!SUPPORTED_PROVIDERS.contains(providerId)) {
          throw new IllegalArgumentException("Unknown provider: " + providerId);
        }
        mProviderId = providerId;
        // defaultParams is overridable and called from this constructor. An override therefore
        // runs before the subclass's field initializers and constructor body and must not use
        // them.
        mParams = defaultParams();
      }

      /**
       * Returns the live bundle, not a copy, which is what lets subclass setters add their keys.
       */
      protected final Bundle getParams() { return mParams; }

      protected void setProviderId(String providerId) { this.mProviderId = providerId; }

      /**
       * Build an instance of {@link IdpConfig} with the parameters given.
       *
       * @return A new instance of {@link IdpConfig}.
       */
      public IdpConfig build() {
        // The IdpConfig constructor copies mParams, so later setter calls on this builder do not
        // reach configs already built.
        return new IdpConfig(mProviderId, mParams);
      }

      protected Bundle defaultParams() {
        return new Bundle();
      }
    }

    public static final class GoogleBuilder extends Builder {

      /**
       * Passed to requestIdToken in setSignInOptions, so each Google config built here asks for ID
       * tokens for this client id.
       */
      private static final String SERVER_CLIENT_ID =
          "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";

      /**
       * Construct an instance of {@link GoogleBuilder} with the default parameters.
       */
      public GoogleBuilder() {
        super("google");
      }

      /**
       * Specify a custom scope to obtain authorization to use Google APIs.
       * <p>
       * Add a scope to the scopes list for Google's {@link GoogleSignInOptions.Builder}.
       * To remove a default scope that is included, then explicitly use
       * {@link #setSignInOptions(GoogleSignInOptions)} instead.
       * <p>
       * This should only be set for added Google Scopes. See
       * {@link #setSignInOptions(GoogleSignInOptions)} for more information about the default
       * scopes. By default {@link GoogleSignInOptions#DEFAULT_SIGN_IN} is used.
       */
      @NonNull
      public GoogleBuilder setScopes(@NonNull List<String> scopes) {
        // Each call restarts from DEFAULT_SIGN_IN, so a later setScopes replaces earlier scopes
        // and any options given to setSignInOptions.
        GoogleSignInOptions.Builder builder =
            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // An empty list leaves the default options untouched apart from what setSignInOptions
        // adds.
        for (String scope : scopes) {
          builder.requestScopes(new Scope(scope));
        }

        return setSignInOptions(builder.build());
      }

      /**
       * Customize the options used for {@link com.google.android.gms.auth.api.signin.GoogleSignInApi}
       * during authentication.
       * <p>
       * The given options are extended with email, ID token and profile requests.
       */
      @NonNull
      public GoogleBuilder setSignInOptions(@NonNull GoogleSignInOptions options) {
        // The given options are copied into a new builder, so the caller's object is not changed.
        GoogleSignInOptions.Builder optionsBuilder =
            new GoogleSignInOptions.Builder(options);
        optionsBuilder.requestEmail()
            .requestIdToken(SERVER_CLIENT_ID)
            .requestProfile();

        // Stored under the key that silentSignIn reads; the last setScopes or setSignInOptions
        // call wins.
        getParams().putParcelable("extra_google_sign_in_options",
            optionsBuilder.build());

        return this;

      }

      @Override
      public IdpConfig build() {
        // Makes every Google config carry sign-in options with email, ID token and profile
        // requests, even when neither setter was called.
        if (!getParams().containsKey("extra_google_sign_in_options")) {
          setScopes(Collections.emptyList());
        }
        return super.build();
      }
    }

    public static final class FacebookBuilder extends Builder {

      private static final String TAG = "FacebookBuilder";

      public FacebookBuilder() {
        super("facebook");
      }

      /**
       * Specify additional permissions to request when a user logs in with Facebook.
       */
      public FacebookBuilder setPermissions(@NonNull List<String> permissions) {
        // Copied into a new ArrayList because putStringArrayList takes an ArrayList; a second call
        // replaces the earlier permissions.
        getParams().putStringArrayList(
            "extra_facebook_permissions",
            new ArrayList<>(permissions));
        return this;
      }

      /**
       * Enable Facebook's device authentication.
       */
      public FacebookBuilder enableDeviceSignInMethod() {
        // Only ever sets true; nothing in this builder removes the flag once set.
        getParams().putBoolean("extra_facebook_provider_device_auth", true);
        return this;
      }

    }

    /**
     * Adds nothing to the empty defaults; the dispatcher finds the huawei button by a fixed view
     * id.
     */
    public static final class HuaweiBuilder extends Builder {
      public HuaweiBuilder() {
        super("huawei");
      }
    }

    public static final class TelenorBuilder extends Builder {
      private Context mApplicationContext;

      public TelenorBuilder() {
        super("telenor");
      }

      /**
       * Specify the view ID of the button that triggers the Telenor sign in flow.
       */
      public TelenorBuilder setSignInButtonResId(int resId) {
        // Overrides the default id from defaultParams; buildIdentityProviders reads this key to
        // find the telenor button.
        getParams().putInt("extra_telenor_provider_sign_in_button_res_id", resId);
        return this;

      }

      @Override
      public IdpConfig build() {
        return super.build();
      }

      @Override
      protected Bundle defaultParams() {
        // Stores the default button id up front, so a config built without setSignInButtonResId
        // still names a button.
        Bundle params = super.defaultParams();
        params.putInt(
            "extra_telenor_provider_sign_in_button_res_id",
            R.id.auth_button_telenor_signin);
        return params;
      }
    }

    /**
     * Adds nothing to the empty defaults; the dispatcher finds the amazon button by a fixed view
     * id.
     */
    public static final class AmazonBuilder extends Builder {
      public AmazonBuilder() {
        super("amazon");
      }
    }

    public static final class DeviceBuilder extends Builder {
      public DeviceBuilder() {
        super("device");
      }
    }

    /**
     * One of setSignUpType or setSignInType must be called before the config reaches
     * IdentityProviderDispatcher, or its constructor throws IllegalStateException.
     */
    public static final class EmailBuilder extends Builder {

      public EmailBuilder() {
        super("email");
      }

      public EmailBuilder setSignUpType() {
        // Setting one type removes the other, so at most one type flag is stored; the dispatcher
        // also checks sign-up first.
        getParams().putBoolean("extra_email_provider_is_sign_up", true);
        getParams().remove("extra_email_provider_is_sign_in");
        return this;
      }

      public EmailBuilder setSignInType() {
        getParams().putBoolean("extra_email_provider_is_sign_in", true);
        getParams().remove("extra_email_provider_is_sign_up");
        return this;
      }

      /**
       * This and the following id setters override the defaults from defaultParams; the
       * dispatcher's find helpers look views up by these ids.
       */
      public EmailBuilder setEmailLayoutResId(int resId) {
        getParams().putInt("extra_email_provider_email_layout_res_id", resId);
        return this;
      }

      public EmailBuilder setEmailTextResId(int resId) {
        getParams().putInt("extra_email_provider_email_text_res_id", resId);
        return this;
      }

      public EmailBuilder setPasswordLayoutResId(int resId) {
        getParams().putInt("extra_email_provider_password_layout_res_id", resId);
        return this;
      }

      public EmailBuilder setPasswordTextResId(int resId) {
        getParams().putInt("extra_email_provider_password_text_res_id", resId);
        return this;
      }

      /**
       * The username id has no entry in defaultParams, so findUsernameEditText uses its own
       * fallback id unless this is called.
       */
      public EmailBuilder setUsernameTextResId(int resId) {
        getParams().putInt("extra_email_provider_username_text_res_id", resId);
        return this;
      }

      /**
       * Only the button matching the chosen type is wired: this one for setSignInType, the sign-up
       * one for setSignUpType.
       */
      public EmailBuilder setSignInButtonResId(int resId) {
        getParams().putInt("extra_email_provider_sign_in_button_res_id", resId);
        return this;
      }

      public EmailBuilder setSignUpButtonResId(int resId) {
        getParams().putInt("extra_email_provider_sign_up_button_res_id", resId);
        return this;
      }

      @Override
      public IdpConfig build() {
        return super.build();
      }

      @Override
      protected Bundle defaultParams() {
        // Defaults cover every view id except the username field; no type flag is stored by
        // default.
        Bundle params = super.defaultParams();
        params.putInt(
                "extra_email_provider_email_layout_res_id",
                R.id.auth_layout_email);
        params.putInt(
                "extra_email_provider_email_text_res_id",
                R.id.auth_text_email);
        params.putInt(
                "extra_email_provider_password_layout_res_id",
                R.id.auth_layout_password);
        params.putInt(
                "extra_email_provider_password_text_res_id",
                R.id.auth_text_password);
        params.putInt(
                "extra_email_provider_sign_up_button_res_id",
                R.id.auth_button_email_signup);
        params.putInt(
                "extra_email_provider_sign_in_button_res_id",
                R.id.auth_button_email_signin);

        return params;
      }
    }
  }

  /**
   * Either mFragment or mActivity is set, depending on the constructor, and the other stays null.
   * mUiAdapter wraps whichever was given and serves all view lookups, view models, text and
   * activity starts.
   */
  public static class IdentityProviderDispatcher implements ProgressView {
    private Fragment mFragment;
    private FragmentActivity mActivity;
    private ComponentAdapter mUiAdapter;
    /**
     * May be null; every callback site checks before calling it.
     */
    private AuthenticationListener mListener;
    /**
     * The dialog most recently shown by showProgress; hideProgress dismisses and clears it.
     */
    private ProgressDialog mOperationProgress;

    /**
     * The {@link AuthViewModelBase} objects used to trigger the sign in flow for
     * an identity provider.
     */
    private List<AuthViewModelBase<?>> mProviders;

    /**
     * Buttons are looked up during construction, so a provider whose button cannot be found
     * through the adapter at this point is skipped and only logged.
     */
    public IdentityProviderDispatcher(Fragment hostFragment, List<IdpConfig> providers, AuthenticationListener listener) {
      mFragment = hostFragment;
      mUiAdapter = ComponentAdapterFactory.create(mFragment);
      mListener = listener;
      mProviders = buildIdentityProviders(providers);
    }

    /**
     * Same construction as the fragment form, with the activity as host.
     */
    public IdentityProviderDispatcher(FragmentActivity activity, List<IdpConfig> providers, AuthenticationListener listener) {
      mActivity = activity;
      mUiAdapter = ComponentAdapterFactory.create(mActivity);
      mListener = listener;
      mProviders = buildIdentityProviders(providers);
    }

    /**
     * Every result is forwarded unfiltered to each handler that is a ProviderSignInBase.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      for (AuthViewModelBase<?> provider : mProviders) {
        if (provider instanceof ProviderSignInBase) {
          ((ProviderSignInBase) provider).onActivityResult(requestCode, resultCode, data);
        }
      }

      // Result of saving the credentials
      if (requestCode == 102) {
        // 102 is the request code startSaveCredentials uses. The response is parsed before
        // checking resultCode because the failure branch reports its error.
        IdpResponse response = IdpResponse.fromResultIntent(data);
        if (resultCode == Activity.RESULT_OK) {
          // The profile reaches the listener only if this fetch succeeds; a failed fetch is not
          // reported.
          Task<UserProfile> task = RallerexAuth.getInstance().getCurrentUser();
          if(mListener != null) {
            task.addOnSuccessListener(user -> {
              mListener.onSuccess(user);
            });
          }
        } else {
          if (mListener != null) {
            mListener.onFailure(-10, response.getError().getMessage());
          }
        }
      }
    }

    @Override
    @UiThread
    public void showProgress(int msgId) {
      // The dialog is indeterminate and not cancelable by the user, so it stays up until
      // hideProgress runs.
      mOperationProgress =
              ProgressDialog.show(mUiAdapter.getActivity(), null, mUiAdapter.getText(msgId), true,
                      false);
    }

    @UiThread
    public void hideProgress() {
      // A no-op when nothing is showing; the reference is cleared only when a dialog is actually
      // dismissed.
      if (mOperationProgress != null && mOperationProgress.isShowing()) {
        mOperationProgress.dismiss();
        mOperationProgress = null;
      }
    }

    // Build the Identity Providers
    private List<AuthViewModelBase<?>> buildIdentityProviders(List<IdpConfig> configs) {
      // Handlers are added in config order; a config is dropped when its provider id is unknown or
      // its button is not found.
      List<AuthViewModelBase<?>> providers = new ArrayList<>();
      for (IdpConfig config : configs) {
        AuthViewModelBase<?> provider;

        String providerId = config.getProviderId();
        Bundle params = config.getParams();
        // The button id comes from fixed resources for most providers, and from the config's
        // params for telenor and email.
        int buttonId;
        switch (providerId) {
          case "google":
            buttonId = R.id.btn_google_login;
            break;
          case "facebook":
            buttonId = R.id.btn_fb_login;
            break;
          case "huawei":
            buttonId = R.id.btn_huawei_login;
            break;
          case "amazon":
            buttonId = R.id.btn_amazon_login;
            break;
          case "device":
            buttonId = R.id.btn_fite_login;
            break;
          case "telenor":
            // Bundle.getInt gives 0 when the key is missing, but TelenorBuilder.defaultParams
            // always stores a default.
            buttonId = params.getInt("extra_telenor_provider_sign_in_button_res_id");
            break;
          case "email":
            // Sign-up is checked first; a config built with setSignUpType therefore wires the
            // sign-up button id.
            if (params.getBoolean("extra_email_provider_is_sign_up")) {
              buttonId = params.getInt(
                          "extra_email_provider_sign_up_button_res_id");
              break;
            }
            else if (params.getBoolean("extra_email_provider_is_sign_in")) {
              buttonId = params.getInt(
                      "extra_email_provider_sign_in_button_res_id");
              break;
            }
            else {
              // Thrown from inside the constructor, so one email config with no type flag prevents
              // the whole dispatcher from being built.
              throw new IllegalStateException(
                      "Invalid email provider: neither signup nor signin provider set");
            }
          default:
            // Skips ids with no case here, such as a custom id set through setProviderId.
            continue;
        }

        View btn = findViewById(buttonId);

        // Without a button, no handler is obtained or observed, so that provider never starts and
        // never reports.
        if (btn != null) {
          provider = createProviderForSignInOperation(config, btn);
          providers.add(provider);
        }
        else {
          FirebaseCrashlytics.getInstance()
              .log(String.format(
                          "W/AuthUI: AuthUI.IdentityProviderDispatcher/buildIdentityProviders: "
                              + "button layout view for provider not found [provider=%s]",
                          providerId));
        }

      }
      return providers;
    }

    private AuthViewModelBase<?> createProviderForSignInOperation(
            IdpConfig idpConfig, View button) {
      // ViewModelProvider.get returns the existing instance for a class, so two configs for the
      // same provider share one handler and the later init call takes effect.
      ViewModelProvider viewModelProvider = mUiAdapter.getViewModelProvider();
      String providerId = idpConfig.getProviderId();;
      final AuthViewModelBase provider;

        switch (providerId) {
          case "google":
            GoogleSignInHandler googleLoginHandler =
                    viewModelProvider.get(GoogleSignInHandler.class);
            provider = googleLoginHandler;
            googleLoginHandler.init(idpConfig);
            break;
          case "huawei":
            HuaweiSignInHandler huaweiLoginHandler =
                    viewModelProvider.get(HuaweiSignInHandler.class);
            provider = huaweiLoginHandler;
            huaweiLoginHandler.init(idpConfig);
            break;
          case "facebook":
            FacebookSignInHandler facebookLoginHandler =
                    viewModelProvider.get(FacebookSignInHandler.class);
            provider = facebookLoginHandler;
            facebookLoginHandler.init(idpConfig);
            break;
          case "amazon":
            AmazonSignInHandler amazonLoginHandler =
                    viewModelProvider.get(AmazonSignInHandler.class);
            provider = amazonLoginHandler;
            amazonLoginHandler.init(idpConfig);
            break;
          case "telenor":
            TelenorSignInHandler telenorLoginHandler =
                    viewModelProvider.get(TelenorSignInHandler.class);
            provider = telenorLoginHandler;
            telenorLoginHandler.init(idpConfig);
            break;
          case "email":
            EmailAuthHandler emailAuthHandler =
                    viewModelProvider.get(EmailAuthHandler.class);
            provider = emailAuthHandler;
            emailAuthHandler.init(idpConfig);

            // One watcher is shared by both fields, so editing either one rechecks both and
            // updates the button.
            TextWatcher watcher = new ValidateEmailTextWatcher(idpConfig, button);

            EditText emailEditText = findEmailEditText(idpConfig);
            emailEditText.addTextChangedListener(watcher);
            // Losing focus validates with errors shown; typing only validates silently through the
            // watcher.
            emailEditText.setOnFocusChangeListener((view, hasFocus) -> {
              if (!hasFocus) {
                validateEmailField(idpConfig);
              }
            });

            EditText passwordEditText = findPasswordEditText(idpConfig);
            passwordEditText.addTextChangedListener(watcher);
            passwordEditText.setOnFocusChangeListener((view, hasFocus) -> {
              if (!hasFocus) {
                validatePasswordField(idpConfig);
              }
            });
            // On keyboard enter tapped...
            passwordEditText.setOnEditorActionListener((view, actionId, flags) -> {
              // && binds tighter than ||, so this reads as (a key event is present and it is
              // Enter) or the action is IME_ACTION_DONE; either case hides the keyboard.
              if (flags != null && flags.getKeyCode() == KeyEvent.KEYCODE_ENTER ||
                      actionId == EditorInfo.IME_ACTION_DONE) {
                ((InputMethodManager) mUiAdapter.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
              }
              // Returning false leaves the action unconsumed, so the editor's default handling
              // still runs after the keyboard is hidden.
              return false;
            });
            break;
          default:
            throw new IllegalStateException("Unknown provider: " + providerId);
        }

        // Observes through the adapter's view lifecycle owner, so updates stop once that lifecycle
        // is destroyed. The dispatcher is passed as the ProgressView, so ResourceObserver shows
        // and hides the progress dialog through it.
        provider.getOperation().observe(mUiAdapter.getViewLifecycleOwner(),
            new ResourceObserver<IdpResponse>(
                    mActivity, mFragment, this,
                    R.string.lstr_please_wait_facebook_login) {

              @Override
              protected void onSuccess(@NonNull IdpResponse response) {
                // Both outcomes funnel into handleResponse: failures are first wrapped by
                // IdpResponse.from.
                handleResponse(response);
              }

              @Override
              protected void onFailure(@NonNull Exception e) {
                handleResponse(IdpResponse.from(e));
              }

              private void handleResponse(IdpResponse response) {
                // The branch is chosen from the response's provider type, not from idpConfig, and
                // this name shadows the outer providerId.
                String providerId = response.getProviderType();
                if (response.isSuccessful()) {
                  FirebaseCrashlytics.getInstance().log(String.format(
                          "I/AuthUI: %1$s.ResourceObserver/handleResponse: "
                                  + "Sign in with identity provider succeeded! [provider=%2$s]",
                          IdentityProviderDispatcher.this.getClass(), providerId));

                  // google, facebook, huawei, amazon and device exchange the provider result for a
                  // backend session; telenor links it; email may save credentials; any other type
                  // notifies directly.
                  switch (providerId) {
                    case "google":
                    case "facebook":
                    case "huawei":
                    case "amazon":
                    case "device": {
                      // The listeners are registered with the activity, so Play Services removes
                      // them when that activity stops and late results are not delivered.
                      RallerexAuth.getInstance().signInWithCredential(response)
                              .addOnSuccessListener(mUiAdapter.getActivity(),
                                      authResponse -> notifyOnSuccess())
                              .addOnFailureListener(mUiAdapter.getActivity(),
                                      e -> {
                                        FirebaseCrashlytics.getInstance().log(String.format(
                                                "W/AuthUI: %1$s.ResourceObserver/handleResponse: %2$s [provider=%3$s]",
                                                IdentityProviderDispatcher.this.getClass(),
                                                e.getMessage(), providerId));
                                        if (mListener != null) {
                                          // The failure code comes from the backend exception e.
                                          mListener.onFailure(
                                                  IdpResponse.from(e).getError().getErrorCode(),
                                                  null);
                                        }
                                      });
                      break;
                    }
                    case "telenor":
                      // A successful link task can still carry a non-SUCCESS status, which is
                      // reported as a failure with that status's error code.
                      RallerexAuth.getInstance().linkWithCredential(response)
                              .addOnSuccessListener(mUiAdapter.getActivity(),
                                      credentialsResponse -> {
                                        if (credentialsResponse.getStatus() ==
                                                CredentialsResponse.Status.SUCCESS) {
                                          notifyOnSuccess();
                                        } else {
                                          if (mListener != null) {
                                            mListener.onFailure(credentialsResponse.getErrorCode(),
                                                    null);
                                          }
                                        }
                                      })
                              .addOnFailureListener(mUiAdapter.getActivity(),
                                      e -> {
                                        FirebaseCrashlytics.getInstance().log(String.format(
                                                "W/AuthUI: %1$s.ResourceObserver/handleResponse: %2$s [provider=%3$s]",
                                                IdentityProviderDispatcher.this.getClass(),
                                                e.getMessage(), providerId));
                                        if (mListener != null) {
                                          mListener.onFailure(IdpResponse.from(e).getError().getErrorCode(),
                                                  null);
                                        }
                                      });
                      break;
                    case "email":
                      // Handle saving credentials separately for email flow
                      EditText passwordEditText = findPasswordEditText(idpConfig);
                      if (passwordEditText != null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                          startSaveCredentials(
                                  response.getUser(), response,
                                  passwordEditText
                                          .getText().toString());
                        }
                        else {
                          notifyOnSuccess();
                        }
                      }
                      else {
                        if (mListener != null) {
                          mListener.onFailure(response.getError().getErrorCode(), null);
                        }
                      }
                      break;
                    default:
                      // Any provider type not listed above counts as success once the provider
                      // flow succeeds.
                      notifyOnSuccess();
                      break;
                  }

                  // Written right after the backend calls above are started, before their tasks
                  // complete.
                  FirebaseCrashlytics.getInstance().log(String.format(
                          "I/AuthUI: %1$s.ResourceObserver/handleResponse: "
                                  + "Sign in with backend succeeded! [provider=%2$s]",
                          IdentityProviderDispatcher.this.getClass(), providerId));

                } else {
                  // Failure path: the error's code and message are routed to the listener or shown
                  // on a field.
                  AuthException error = response.getError();
                  String message = error.getMessage();

                  // A response with no provider type goes straight to the listener.
                  if (providerId != null) {
                    switch (providerId) {
                      case "email":
                        // Validation errors are shown on the matching EditText instead of reaching
                        // the listener, so the listener hears nothing for them.
                        if (error instanceof PasswordValidationException) {
                          EditText passwordEditText = findPasswordEditText(idpConfig);
                          new EditTextErrorContainer(passwordEditText).setError(message);
                        } else if (error instanceof EmailValidationException) {
                          EditText emailEditText = findEmailEditText(idpConfig);
                          new EditTextErrorContainer(emailEditText).setError(message);
                        } else {
                          if(mListener != null) {
                            mListener.onFailure(response.getError().getErrorCode(), message);
                          }
                        }
                        break;
                      default:
                        if(mListener != null) {
                          mListener.onFailure(response.getError().getErrorCode(), message);
                        }
                        break;
                    }
                  } else {
                    if(mListener != null) {
                      mListener.onFailure(response.getError().getErrorCode(), message);
                    }
                  }

                  FirebaseCrashlytics.getInstance().log(String.format(
                          "W/AuthUI: %1$s.ResourceObserver/handleResponse: "
                                  + "Sign in with backend failed: %2$s [provider=%3$s]",
                          IdentityProviderDispatcher.this.getClass(), message, providerId));

                }
              }

              private void notifyOnSuccess() {
                // The listener receives the profile only if this fetch succeeds; a failed fetch is
                // not reported.
                Task<UserProfile> task = RallerexAuth.getInstance().getCurrentUser(true);
                if(mListener != null) {
                  task.addOnSuccessListener(user -> mListener.onSuccess(user));
                }
              }
            });

        final AuthViewModelBase finalProvider = provider;
        // onBeforeStart fires on every tap, even when email validation then stops the flow.
        button.setOnClickListener(v -> {
          if(mListener != null) {
            mListener.onBeforeStart(providerId);
          }

          // Handlers that are ProviderSignInBase start their own flow from the activity; any other
          // handler is treated as the email handler and cast.
          if (finalProvider instanceof ProviderSignInBase<?>) {
            ((ProviderSignInBase<?>) finalProvider).startSignIn(mUiAdapter.getActivity());
          } else {
            // Both fields are validated before combining the results, so both errors show at once;
            // with && inline, an invalid email would skip the password check.
            boolean emailValid = validateEmailField(idpConfig);
            boolean passwordValid = validatePasswordField(idpConfig);
            if (emailValid && passwordValid) {
              EditText emailEditText = findEmailEditText(idpConfig);
              EditText emailPassword = findPasswordEditText(idpConfig);
              EditText usernameEditText = findUsernameEditText(idpConfig);

              // The username is optional: it is null when no view with the configured or fallback
              // id exists.
              final String username = usernameEditText != null
                      ? usernameEditText.getText().toString() : null;

              ((EmailAuthHandler) finalProvider).startImplicitFlow(
                      emailEditText.getText().toString(),
                      emailPassword.getText().toString(),
                      username,
                      false);
            }
          }
        });

      // Returned after its observer and click handler are attached; buildIdentityProviders keeps
      // it in mProviders for onActivityResult.
      return provider;
    }

    /**
     * Static so any adapter can start the save. It uses request code 102, which onActivityResult
     * checks for to finish the email flow.
     */
    public static void startSaveCredentials(
        @NonNull ComponentAdapter uiAdapter,
        @NonNull User user,
        @Nullable IdpResponse response,
        @Nullable String pass) {
      // The account type stored with the credential is derived from the provider response.
      Credential credential = CredentialUtils.buildCredential(user, pass,
          ProviderUtils.idpResponseToAccountType(response));
      Intent intent = CredentialSaveActivity.createIntent(uiAdapter.getContext(), credential, response);
      uiAdapter.startActivityForResult(intent, 102);
    }

    private void startSaveCredentials(@NonNull User user, @Nullable IdpResponse response,
                                      @Nullable String pass) {
      startSaveCredentials(mUiAdapter, user, response, pass);
    }

    private boolean validateEmailField(IdpConfig idpConfig) {
      return validateEmailField(idpConfig, true);
    }

    /**
     * A missing field counts as invalid, which keeps the button disabled and blocks the click from
     * submitting.
     */
    private boolean validateEmailField(IdpConfig idpConfig, boolean shouldShowError) {
      // Without the field there is nothing to validate
      EditText emailEditText = findEmailEditText(idpConfig);
      if (emailEditText == null) {
        return false;
      }
      TextInputLayout emailTextInputLayout = findEmailLayout(idpConfig);

      // Errors are written through EditTextErrorContainer onto the EditText; with shouldShowError
      // false only the boolean result is used.
      return new EmailFieldValidator(new EditTextErrorContainer(emailEditText))
          .validate(emailEditText.getText().toString(), shouldShowError);
    }

    private boolean validatePasswordField(IdpConfig idpConfig) {
      return validatePasswordField(idpConfig, true);
    }

    private boolean validatePasswordField(IdpConfig idpConfig, boolean shouldShowError) {
      // Without the field there is nothing to validate
      EditText passwordEditText = findPasswordEditText(idpConfig);
      if (passwordEditText == null) {
        return false;
      }

      TextInputLayout passwordTextInputLayout = findPasswordLayout(idpConfig);

      return new PasswordFieldValidator(new EditTextErrorContainer(passwordEditText), 6)
          .validate(passwordEditText.getText().toString(), shouldShowError);
    }

    /**
     * Abstraction over {@link #findViewById(int)} for email layout, which searches
     * for the email layout associated with the given {@link IdpConfig}. If absent, the
     * default email layout is used.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    private <T extends TextInputLayout> T findEmailLayout(IdpConfig config) {
      // Falls back to the default id when the key is absent; EmailBuilder always stores it, so the
      // fallback covers configs built some other way.
      Bundle params = config.getParams();
      int id = params.getInt(
              "extra_email_provider_email_layout_res_id", R.id.auth_layout_email);
      // The cast is unchecked: a view of the wrong type fails with ClassCastException only where
      // the caller uses it as the concrete type.
      return (T) findViewById(id);
    }

    /**
     * Abstraction over {@link #findViewById(int)} for password layout, which searches
     * for the password layout associated with the given {@link IdpConfig}. If absent, the
     * default password layout is used.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    private <T extends TextInputLayout> T findPasswordLayout(IdpConfig config) {
      Bundle params = config.getParams();
      int id = params.getInt(
              "extra_email_provider_password_layout_res_id", R.id.auth_layout_password);
      return (T) findViewById(id);
    }

    /**
     * Abstraction over {@link #findViewById(int)} for email text field, which searches
     * for the email EditText associated with the given {@link IdpConfig}. If absent, the
     * default email EditText is used.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    private <T extends EditText> T findEmailEditText(IdpConfig config) {
      Bundle params = config.getParams();
      int id = params.getInt(
              "extra_email_provider_email_text_res_id", R.id.auth_text_email);
      return (T) findViewById(id);
    }

    /**
     * Abstraction over {@link #findViewById(int)} for password text field, which searches
     * for the password EditText associated with the given {@link IdpConfig}. If absent, the
     * default password EditText is used.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    private <T extends EditText> T findPasswordEditText(IdpConfig config) {
      Bundle params = config.getParams();
      int id = params.getInt(
              "extra_email_provider_password_text_res_id", R.id.auth_text_password);
      return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private <T extends EditText> T findUsernameEditText(IdpConfig config) {
      Bundle params = config.getParams();
      // EmailBuilder stores no default for this key, so this fallback id is used unless
      // setUsernameTextResId was called.
      int id = params.getInt(
              "extra_email_provider_username_text_res_id", R.id.auth_text_username);
      return (T) findViewById(id);
    }

    /**
     * Abstraction over {@link #findViewById(int)}, which looks in the appropriate
     * object for finding views.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    private <T extends View> T findViewById(int id) {
      // All lookups go through the adapter, which searches whichever host (fragment or activity)
      // the dispatcher was built with.
      return mUiAdapter.findViewById(id);
    }

    // Enables the button only while both email and password are valid
    private class ValidateEmailTextWatcher implements TextWatcher {
      /**
       * The config whose field ids are read on each change.
       */
      private IdpConfig mIdpConfig;
      /**
       * The provider's button, toggled on each change.
       */
      private View mButtonLayout;

      public ValidateEmailTextWatcher(IdpConfig idpConfig, View buttonLayout) {
        this.mIdpConfig = idpConfig;
        this.mButtonLayout = buttonLayout;
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Errors are suppressed while typing. && short-circuits, so an invalid email skips the
        // password check; an empty email field, for example, gives false and disables the button.
        boolean isEnabled = validateEmailField(mIdpConfig, false)
            && validatePasswordField(mIdpConfig, false);
        mButtonLayout.setEnabled(isEnabled);
        // Activated mirrors enabled, so the button's look can follow the same validity state.
        mButtonLayout.setActivated(isEnabled);
      }
    }
  }
}
