// Stand-in for play-services-auth's GoogleSignInOptions (com.google.android.gms:play-services-auth),
// not served here: the requested scopes, ID token client and account name, parcelable so they
// travel in an IdpConfig's Bundle.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public class GoogleSignInOptions implements Parcelable {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final Creator<GoogleSignInOptions> CREATOR = new Creator<GoogleSignInOptions>() {
        @Override
        public GoogleSignInOptions createFromParcel(Parcel in) {
            GoogleSignInOptions options = new GoogleSignInOptions();
            in.readStringList(options.scopes);
            options.email = in.readInt() != 0;
            options.profile = in.readInt() != 0;
            options.serverClientId = in.readString();
            options.accountName = in.readString();
            return options;
        }

        @Override
        public GoogleSignInOptions[] newArray(int size) {
            return new GoogleSignInOptions[size];
        }
    };

    private final ArrayList<String> scopes = new ArrayList<>();
    private boolean email;
    private boolean profile;
    private String serverClientId;
    private String accountName;

    private GoogleSignInOptions() {
    }

    private GoogleSignInOptions(GoogleSignInOptions base) {
        scopes.addAll(base.scopes);
        email = base.email;
        profile = base.profile;
        serverClientId = base.serverClientId;
        accountName = base.accountName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(scopes);
        dest.writeInt(email ? 1 : 0);
        dest.writeInt(profile ? 1 : 0);
        dest.writeString(serverClientId);
        dest.writeString(accountName);
    }

    public static final class Builder {
        private final GoogleSignInOptions options;

        public Builder(GoogleSignInOptions base) {
            options = new GoogleSignInOptions(base);
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            options.scopes.add(scope.getScopeUri());
            for (Scope s : scopes) {
                options.scopes.add(s.getScopeUri());
            }
            return this;
        }

        public Builder requestEmail() {
            options.email = true;
            return this;
        }

        public Builder requestProfile() {
            options.profile = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            options.serverClientId = serverClientId;
            return this;
        }

        public Builder setAccountName(String accountName) {
            options.accountName = accountName;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(options);
        }
    }
}
