/*
 * Validates a password by length alone, against a minimum fixed at construction. A pass clears the
 * field's error; a failure can show a plural message that uses the minimum as both its quantity
 * and its format argument.
 */
package com.rallerex.app.auth.ui.fieldvalidators;

import com.rallerex.app.auth.R;

/**
 * Checks that a password has at least the given number of characters.
 */
public class PasswordFieldValidator {

    private final EditTextErrorContainer mErrorContainer;
    private final int mMinLength;

    public PasswordFieldValidator(EditTextErrorContainer errorContainer, int minLength) {
        mErrorContainer = errorContainer;
        mMinLength = minLength;
    }

    /**
     * A valid password clears the field's message; a short one sets it only when shouldShowError
     * is true.
     */
    public boolean validate(String password, boolean shouldShowError) {
        // Null counts as too short; with mMinLength 6, "abc12" (5 characters) fails and "abc123"
        // passes.
        if (password != null && password.length() >= mMinLength) {
            mErrorContainer.setError(null);
            return true;
        }
        if (shouldShowError) {
            mErrorContainer.setError(mErrorContainer.getContext().getResources().getQuantityString(
                    R.plurals.pstr_auth_error_weak_password, mMinLength, mMinLength));
        }
        return false;
    }
}
