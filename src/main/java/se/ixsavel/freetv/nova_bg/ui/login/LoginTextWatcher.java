/*
 * Clears a TextInputLayout's error as soon as its EditText holds any text, and restores the
 * inactive hint style in place of the ErrorAppearance the fragments set on failed validation.
 */
package se.ixsavel.freetv.nova_bg.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import nova.core.R;

public class LoginTextWatcher implements TextWatcher {

    private final EditText editText;
    private final TextInputLayout textInputLayout;

    public LoginTextWatcher(EditText editText, TextInputLayout textInputLayout) {
        this.editText = editText;
        this.textInputLayout = textInputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the EditText rather than s. Both conditions must hold, so an error is cleared
        // once, on the first non-empty change. Emptying the field does not bring the error back. R
        // here is nova.core.R, so InactiveAppearance comes from that module.
        if (!editText.getText().toString().isEmpty() && textInputLayout.getError() != null) {
            textInputLayout.setError(null);
            textInputLayout.setHintTextAppearance(R.style.InactiveAppearance);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
