/*
 * Static lookups keyed by provider id: finding a provider's config in a list, and mapping a
 * provider id to a SmartLock account type, either directly or through an IdpResponse's provider
 * type.
 */
package com.rallerex.app.auth.utils;

import androidx.annotation.Nullable;

import com.rallerex.app.auth.AuthUI;
import com.rallerex.app.auth.IdpResponse;

import java.util.List;

/**
 * Lookups between provider ids, their configs and SmartLock account types.
 */
public final class ProviderUtils {

    private ProviderUtils() {
    }

    @Nullable
    public static AuthUI.IdpConfig getConfigFromIdps(List<AuthUI.IdpConfig> idps, String id) {
        // A linear scan that returns the first config whose provider id equals id; when ids are
        // duplicated, later entries are never reached.
        for (AuthUI.IdpConfig idp : idps) {
            if (idp.getProviderId().equals(id)) {
                return idp;
            }
        }
        return null;
    }

    /**
     * The SmartLock account type of a social provider; null for the others (e-mail credentials
     * have none).
     */
    @Nullable
    public static String providerIdToAccountType(String providerId) {
        switch (providerId) {
            case "google":
                return "https://accounts.google.com";
            case "facebook":
                return "https://www.facebook.com";
            default:
                return null;
        }
    }

    @Nullable
    public static String idpResponseToAccountType(@Nullable IdpResponse response) {
        // Null is returned before the switch is reached, because a switch on a null String throws.
        if (response == null || response.getProviderType() == null) {
            return null;
        }
        return providerIdToAccountType(response.getProviderType());
    }
}
