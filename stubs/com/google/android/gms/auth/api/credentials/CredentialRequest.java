// Stand-in for play-services-auth's Smart Lock CredentialRequest (com.google.android.gms:play-services-auth),
// not served here.
package com.google.android.gms.auth.api.credentials;

public class CredentialRequest {
    private final boolean passwordLoginSupported;
    private final String[] accountTypes;

    private CredentialRequest(Builder builder) {
        passwordLoginSupported = builder.passwordLoginSupported;
        accountTypes = builder.accountTypes;
    }

    public static final class Builder {
        private boolean passwordLoginSupported;
        private String[] accountTypes = new String[0];

        public Builder setPasswordLoginSupported(boolean passwordLoginSupported) {
            this.passwordLoginSupported = passwordLoginSupported;
            return this;
        }

        public Builder setAccountTypes(String... accountTypes) {
            this.accountTypes = accountTypes;
            return this;
        }

        /**
         * This builds even with password login off and no account types, where play-services-auth
         * throws IllegalStateException.
         */
        public CredentialRequest build() {
            return new CredentialRequest(this);
        }
    }
}
