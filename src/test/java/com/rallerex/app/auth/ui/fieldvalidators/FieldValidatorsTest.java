/*
 * Exercises EmailFieldValidator and PasswordFieldValidator through a real EditText wrapped in
 * EditTextErrorContainer, and reads the shown error back from the field. validate returns whether
 * the text passes; its second argument decides whether the field's message is updated, and a
 * passing value with it set clears the message.
 */
package com.rallerex.app.auth.ui.fieldvalidators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.rallerex.app.auth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The e-mail and password rules the sign-in and sign-up forms rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FieldValidatorsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh field and no error
     * carries over.
     */
    private final EditText field = new EditText(context);
    private final EmailFieldValidator email = new EmailFieldValidator(new EditTextErrorContainer(field));

    @Test
    public void emptyEmailIsMissing() {
        assertFalse(email.validate("", true));
        assertEquals(context.getString(R.string.lstr_auth_missing_email), field.getError().toString());
    }

    @Test
    public void malformedEmailIsInvalidAndAValidOneClearsTheMessage() {
        // Text with nothing after the @ counts as invalid, not as missing.
        assertFalse(email.validate("user@", true));
        assertEquals(context.getString(R.string.lstr_auth_invalid_email), field.getError().toString());
        assertTrue(email.validate("user@example.com", true));
        assertNull(field.getError());
    }

    @Test
    public void checkingWithoutShowingLeavesTheFieldAlone() {
        // With false the check still runs and returns its result; only the message is left out.
        assertFalse(email.validate("user", false));
        assertNull(field.getError());
    }

    @Test
    public void shortPasswordIsWeak() {
        // The minimum is 6: five characters fail and six pass, so the bound is inclusive.
        PasswordFieldValidator password = new PasswordFieldValidator(new EditTextErrorContainer(field), 6);
        assertFalse(password.validate("12345", true));
        // The message is a plural resource, chosen and formatted with the same minimum.
        assertEquals(context.getResources().getQuantityString(R.plurals.pstr_auth_error_weak_password, 6, 6),
                field.getError().toString());
        assertTrue(field.getError().toString().contains("6"));
        assertTrue(password.validate("123456", true));
    }
}
