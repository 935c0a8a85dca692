/*
 * Wraps one EditText so the field validators can set or clear its inline error and reach a Context
 * to resolve their message strings.
 */
package com.rallerex.app.auth.ui.fieldvalidators;

import android.content.Context;
import android.widget.EditText;

/**
 * Shows a validation message on an {@link EditText}; a null message clears it.
 */
public class EditTextErrorContainer {

    private final EditText mEditText;

    public EditTextErrorContainer(EditText editText) {
        mEditText = editText;
    }

    public Context getContext() {
        return mEditText.getContext();
    }

    public void setError(CharSequence error) {
        mEditText.setError(error);
    }
}
