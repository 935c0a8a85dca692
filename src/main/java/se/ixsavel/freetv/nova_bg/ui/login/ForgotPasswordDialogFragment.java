/*
 * Runs the forgot-password screen, which asks the backend to send a reset email. On send, the
 * trimmed email is checked locally first: an empty or malformed address marks the field with an
 * error and stops. A valid address hides the keyboard, turns on the shared progress flag in
 * mainViewModel and calls RallerexAuth.resetPassword. Success swaps the input for a success
 * message and relabels the button "send again"; failure opens an error dialog. Both callbacks
 * clear the progress flag and then return early if the fragment has been detached.
 */
package se.ixsavel.freetv.nova_bg.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.rallerex.app.auth.RallerexAuth;
import com.google.android.material.textfield.TextInputLayout;

import nova.core.utils.Utils;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.utils.ErrorDialog;
import se.ixsavel.freetv.nova_bg.utils.Util;

public class ForgotPasswordDialogFragment extends NovaPlayFragment {

    /**
     * View references bound in onViewCreated; they are null before it runs and still point at the
     * old views after the view is destroyed.
     */
    private EditText emailEditText;
    private TextInputLayout emailInputLayout;
    private Button sendButton;
    private TextView successDetails;
    private View emailHintText;
    private View successMessage;

    public ForgotPasswordDialogFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forgot_password_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back arrow pops this destination off the navigation stack rather than finishing the
        // activity.
        view.findViewById(R.id.forgot_password_back).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());

        emailHintText = view.findViewById(R.id.title_text);
        successMessage = view.findViewById(R.id.success_sent);
        successDetails = view.findViewById(R.id.success_sent_details);
        emailEditText = view.findViewById(R.id.forgot_password_email);
        emailInputLayout = view.findViewById(R.id.email_input_layout);
        // Removes the field's error as soon as the user types something, undoing the error state
        // set in onSendPressed.
        emailEditText.addTextChangedListener(new LoginTextWatcher(emailEditText, emailInputLayout));
        sendButton = view.findViewById(R.id.send_button);
        sendButton.setOnClickListener(v -> onSendPressed());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts the shared activity window back to ADJUST_NOTHING, the same mode
        // LoginFragment.onDestroy sets, after LoginFragment.onStart switched it to ADJUST_RESIZE.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    private void onSendPressed() {
        String email = emailEditText.getText().toString().trim();

        // The empty check runs before the format check so a blank field gets the "please enter"
        // message, not "invalid". Each failed check returns before any network call.
        if (email.isEmpty()) {
            emailInputLayout.requestFocus();
            emailInputLayout.setHintTextAppearance(R.style.ErrorAppearance);
            emailInputLayout.setError(getString(nova.core.R.string.msg_please_enter_email));
            return;
        }

        if (!Utils.isEmailValid(email)) {
            emailInputLayout.requestFocus();
            emailInputLayout.setHintTextAppearance(R.style.ErrorAppearance);
            emailInputLayout.setError(getString(nova.core.R.string.msg_invalid_email));
            return;
        }

        InputMethodManager inputMethodManager =
                (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the progress flag goes up, so it does not cover the
        // progress view or the result.
        inputMethodManager.hideSoftInputFromWindow(emailInputLayout.getWindowToken(), 0);
        mainViewModel.getShowProgressView().setValue(true);
        RallerexAuth.getInstance().resetPassword(email)
                .addOnSuccessListener(aVoid -> {
                    // The progress flag is cleared before the isAdded check, so the indicator
                    // turns off even when the user has already left.
                    mainViewModel.getShowProgressView().setValue(false);
                    // The user may have left this screen while the request ran.
                    if (!isAdded()) {
                        return;
                    }
                    // On success the hint and input are hidden, and the message and details shown
                    // in their place, with the email placed into the formatted text.
                    successMessage.setVisibility(View.VISIBLE);
                    successDetails.setVisibility(View.VISIBLE);
                    String message = getString(nova.core.R.string.msg_follow_instructions_for_reset, email);
                    successDetails.setText(Util.fromHtml(message));
                    emailHintText.setVisibility(View.GONE);
                    emailInputLayout.setVisibility(View.GONE);
                    // The button stays active. The hidden field keeps its text, so pressing it
                    // again re-reads and re-validates the same address and sends another reset
                    // request.
                    sendButton.setText(nova.core.R.string.send_again);
                }).addOnFailureListener(e -> {
                    mainViewModel.getShowProgressView().setValue(false);
                    if (!isAdded()) {
                        return;
                    }
                    // getActivity() is non-null here because isAdded() was checked just above.
                    new ErrorDialog(getActivity(), nova.core.R.string.msg_general_error, getString(nova.core.R.string.try_again_caps), null, true, null);
        });
    }


  }
