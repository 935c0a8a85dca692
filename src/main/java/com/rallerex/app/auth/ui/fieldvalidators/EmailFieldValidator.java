/*
 * Validates an e-mail string in one call: empty input and a malformed address each pick their own
 * string resource, and a valid address clears the field's error at once. The chosen message is
 * resolved through the container's Context only when the caller asks for it to be shown.
 */
package com.rallerex.app.auth.ui.fieldvalidators;

import android.text.TextUtils;
import android.util.Patterns;

import com.rallerex.app.auth.R;

/**
 * Checks that an e-mail is given and well formed.
 */
public class EmailFieldValidator {

    private final EditTextErrorContainer mErrorContainer;

    public EmailFieldValidator(EditTextErrorContainer errorContainer) {
        mErrorContainer = errorContainer;
    }

    /**
     * A valid e-mail clears the field's message; an invalid one sets it only when shouldShowError
     * is true.
     */
    public boolean validate(String email, boolean shouldShowError) {
        int error;
        if (TextUtils.isEmpty(email)) {
            error = R.string.lstr_auth_missing_email;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            error = R.string.lstr_auth_invalid_email;
        } else {
            mErrorContainer.setError(null);
            return true;
        }
        // When the flag is false, an earlier message is left on the field as it is; only a valid
        // address ever clears it.
        if (shouldShowError) {
            mErrorContainer.setError(mErrorContainer.getContext().getString(error));
        }
        return false;
    }
}
