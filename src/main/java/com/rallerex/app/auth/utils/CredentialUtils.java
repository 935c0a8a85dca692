/*
 * Turns a signed-in user plus an optional password or account type into a Play services Credential
 * keyed by the user's e-mail, or into null when there is nothing to store.
 */
package com.rallerex.app.auth.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.rallerex.app.auth.model.User;

/**
 * Builds the SmartLock credential to save for a signed-in user.
 */
public final class CredentialUtils {

    private CredentialUtils() {
    }

    /**
     * A password credential when a password is given, otherwise one for the identity provider's
     * account type; null when the user has no e-mail or there is neither.
     */
    @Nullable
    public static Credential buildCredential(@NonNull User user,
                                             @Nullable String password,
                                             @Nullable String accountType) {
        String email = user.getEmail();
        // An empty password together with a non-null account type still passes, and so does an
        // empty but non-null account type.
        if (TextUtils.isEmpty(email) || (TextUtils.isEmpty(password) && accountType == null)) {
            return null;
        }
        Credential.Builder builder = new Credential.Builder(email);
        // A non-empty password wins: when both are given, the account type is dropped.
        if (TextUtils.isEmpty(password)) {
            builder.setAccountType(accountType);
        } else {
            builder.setPassword(password);
        }
        return builder.build();
    }
}
