/*
 * Parcelable result of one provider sign-in, passed between activities under the IDP_RESPONSE
 * extra. Success holds a user and an optional provider token and is built with Builder; failure
 * holds only an AuthException and is made by from. toIntent and fromResultIntent are the two ends
 * of that hand-off, and the parcel methods write and read the three fields in one fixed order.
 */
package com.rallerex.app.auth;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerex.app.auth.exception.AuthException;
import com.rallerex.app.auth.model.User;

/**
 * The outcome of an identity provider's sign-in: the user and the provider's token, or the error.
 */
public class IdpResponse implements Parcelable {

    private final User mUser;
    private final String mToken;
    /**
     * Null exactly when the response is a success; isSuccessful relies on it.
     */
    private final AuthException mException;

    private IdpResponse(User user, String token, AuthException exception) {
        mUser = user;
        mToken = token;
        mException = exception;
    }

    /**
     * Wraps a failure. An {@link AuthException} is kept as it is, so its subclasses (the
     * validation exceptions) still tell which field failed; any other exception becomes an
     * unknown error with it as the cause.
     */
    @NonNull
    public static IdpResponse from(@NonNull Exception e) {
        if (e instanceof AuthException) {
            return new IdpResponse(null, null, (AuthException) e);
        }
        return new IdpResponse(null, null, new AuthException(ErrorCodes.UNKNOWN_ERROR, e));
    }

    /**
     * Reads the response from an activity's result intent; null when there is none, e.g. when
     * the user backed out.
     */
    @Nullable
    public static IdpResponse fromResultIntent(@Nullable Intent resultIntent) {
        if (resultIntent == null) {
            return null;
        }
        // Null also when the intent lacks the extra.
        return resultIntent.getParcelableExtra(ExtraConstants.IDP_RESPONSE);
    }

    @NonNull
    public Intent toIntent() {
        // A fresh intent holding only this response, ready for setResult.
        return new Intent().putExtra(ExtraConstants.IDP_RESPONSE, this);
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    @Nullable
    public User getUser() {
        return mUser;
    }

    @Nullable
    public String getProviderType() {
        // Failure responses have no user, so this and getEmail return null for them.
        return mUser != null ? mUser.getProviderId() : null;
    }

    @Nullable
    public String getEmail() {
        return mUser != null ? mUser.getEmail() : null;
    }

    @Nullable
    public String getIdpToken() {
        return mToken;
    }

    @Nullable
    public AuthException getError() {
        return mException;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of user, token and exception must match the read order in CREATOR; the
        // exception goes through Java serialization.
        dest.writeParcelable(mUser, flags);
        dest.writeString(mToken);
        dest.writeSerializable(mException);
    }

    public static final Parcelable.Creator<IdpResponse> CREATOR =
            new Parcelable.Creator<IdpResponse>() {
                @Override
                public IdpResponse createFromParcel(Parcel in) {
                    // Java evaluates arguments left to right, which keeps the reads in the written
                    // order; User's class loader lets the platform find its CREATOR.
                    return new IdpResponse(
                            in.readParcelable(User.class.getClassLoader()),
                            in.readString(),
                            (AuthException) in.readSerializable());
                }

                @Override
                public IdpResponse[] newArray(int size) {
                    return new IdpResponse[size];
                }
            };

    /**
     * Builds only success responses: the exception is always null.
     */
    public static class Builder {
        private final User mUser;
        private String mToken;

        public Builder(@NonNull User user) {
            mUser = user;
        }

        public Builder setToken(@Nullable String token) {
            mToken = token;
            return this;
        }

        public IdpResponse build() {
            return new IdpResponse(mUser, mToken, null);
        }
    }
}
