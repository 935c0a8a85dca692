/*
 * Parcelable description of a signed-in user, created through Builder or from a parcel. All fields
 * are final; the provider id is the only one marked non-null, while e-mail and name may be
 * missing.
 */
package com.rallerex.app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The user as an identity provider reports it: the provider id, the e-mail and the display name.
 */
public class User implements Parcelable {

    private final String mProviderId;
    private final String mEmail;
    private final String mName;

    private User(String providerId, String email, String name) {
        mProviderId = providerId;
        mEmail = email;
        mName = name;
    }

    @NonNull
    public String getProviderId() {
        return mProviderId;
    }

    @Nullable
    public String getEmail() {
        return mEmail;
    }

    @Nullable
    public String getName() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with CREATOR; changing one side alone swaps the fields.
        dest.writeString(mProviderId);
        dest.writeString(mEmail);
        dest.writeString(mName);
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the three reads return provider id, e-mail
            // and name in the order they were written.
            return new User(in.readString(), in.readString(), in.readString());
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Provider id and e-mail are fixed when the builder is made; only the name is optional.
     */
    public static class Builder {
        private final String mProviderId;
        private final String mEmail;
        private String mName;

        public Builder(@NonNull String providerId, @Nullable String email) {
            mProviderId = providerId;
            mEmail = email;
        }

        public Builder setName(@Nullable String name) {
            mName = name;
            return this;
        }

        /**
         * Builds a new User on every call, so the builder can be reused.
         */
        public User build() {
            return new User(mProviderId, mEmail, mName);
        }
    }
}
