/*
 * Runs the email/password sign-in screen. onLoginPressed checks the fields locally and then clicks
 * a hidden button. That button, together with the email and password fields, is registered by view
 * id in an AuthUI email config, so the AuthUI dispatcher does the actual sign-in. Its listener
 * stores the returned profile in mainViewModel and fetches follows, or shows an error dialog. A
 * logged-in user seen on mainViewModel's LiveData closes the screen. Activity results go to the
 * dispatcher. While the fragment is started, the window resizes for the keyboard; the keyboard is
 * hidden on stop and the mode is reset on destroy.
 */
package se.ixsavel.freetv.nova_bg.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.rallerex.app.auth.AuthUI;
import com.rallerex.app.auth.AuthenticationListener;
import com.rallerex.app.auth.RallerexAuth;
import com.rallerex.app.net.retrofit.data.UserProfile;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nova.core.analytics.facades.LoginTrackingFacade;
import nova.core.di.ViewModelFactory;
import nova.core.utils.Utils;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.utils.GeneralDialog;

public class LoginFragment extends NovaPlayFragment {

    /**
     * Set by NovaPlayApplication.injector in onCreate through LoginFragment_MembersInjector. The
     * fields are package-private so that class can assign them directly.
     */
    @Inject
    ViewModelFactory viewModelFactory;
    @Inject
    LoginTrackingFacade trackingFacade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before the view exists and before onStart, so trackingFacade
        // is set by the time onStart uses it.
        NovaPlayApplication.injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.login_back).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        // These action ids are the same ones LoginFragmentDirections wraps. Here they are passed
        // straight to navigate().
        view.findViewById(R.id.login_forgot_password).setOnClickListener(v -> NavHostFragment.findNavController(this)
                .navigate(R.id.action_loginFragment_to_forgotPasswordDialogFragment));
        view.findViewById(R.id.login_register).setOnClickListener(v -> NavHostFragment.findNavController(this)
                .navigate(R.id.action_loginFragment_to_registrationFragment));
        emailEditText = view.findViewById(R.id.login_email);
        emailInputLayout = view.findViewById(R.id.login_email_input_layout);
        emailEditText.addTextChangedListener(new LoginTextWatcher(emailEditText, emailInputLayout));
        passwordInputLayout  = view.findViewById(R.id.login_password_input_layout);
        passwordEditText = view.findViewById(R.id.login_password);
        passwordEditText.addTextChangedListener(new LoginTextWatcher(passwordEditText, passwordInputLayout));
        // Enter from a key event, or the IME "done" action, submits the form. Returning false
        // leaves the event unconsumed, so default editor handling still runs.
        passwordEditText.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                onLoginPressed();
            }
            return false;
        });

        view.findViewById(R.id.login_button).setOnClickListener((v) -> onLoginPressed());
        // This button is the sign-in trigger that AuthUI listens to; onLoginPressed clicks it only
        // after the local checks pass.
        hiddenLoginButton = view.findViewById(R.id.hidden_login_button);
        List<AuthUI.IdpConfig> configs = new ArrayList<>();
        // The config gets view ids, not views, so they must match the email field, password field
        // and hidden button found above in this layout.
        configs.add(new AuthUI.IdpConfig.EmailBuilder()
                .setSignInType()
                .setEmailTextResId(R.id.login_email)
                .setPasswordTextResId(R.id.login_password)
                .setSignInButtonResId(R.id.hidden_login_button)
                .build());
        mIdentityProviderDispatcher = new AuthUI.IdentityProviderDispatcher(this, configs, new AuthenticationListener() {
            @Override
            public void onSuccess(UserProfile user) {
                // Success first fetches follows and then stores the profile in mainViewModel. The
                // observer on getLoggedInUser below is what closes the screen.
                fetchAllFollows();
                mainViewModel.storeAccountData(user);
            }

            @Override
            public void onFailure(int errorId, String errorMessage) {
                // A failure with a null message shows nothing; errorId is not used here.
                if (errorMessage != null) {
                    new GeneralDialog(requireActivity(), errorMessage, getString(nova.core.R.string.ok_text), null,
                            getString(nova.core.R.string.error), null, true);
                }
            }
        });
        // Bound to the view lifecycle, so it stops with the view. LiveData hands over its current
        // value when observation starts, so a user who is already logged in closes the screen at
        // once.
        mainViewModel.getLoggedInUser().observe(getViewLifecycleOwner(), loggedInUser -> {
            if (loggedInUser.isLoggedIn) {
                NavHostFragment.findNavController(LoginFragment.this).navigateUp();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the background logs the login screen again.
        trackingFacade.trackLoginScreen("Login");
        // ADJUST_RESIZE shrinks the layout above the keyboard while the screen is started;
        // onDestroy switches it to ADJUST_NOTHING.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onStop() {
        super.onStop();
        InputMethodManager inputMethodManager =
                (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The password field's window token is used, but any view attached to the same window
        // would hide the keyboard equally.
        inputMethodManager.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * The checks run in order: email empty, email format, password empty; the first failure marks
     * its field and returns. The password is not trimmed, so "  " counts as a non-empty password.
     */
    private void onLoginPressed() {
        String email = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();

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

        if (password.isEmpty()) {
            passwordInputLayout.requestFocus();
            passwordInputLayout.setHintTextAppearance(R.style.ErrorAppearance);
            passwordInputLayout.setError(getString(nova.core.R.string.msg_please_enter_password));
            return;
        }

        // Hands off to AuthUI, which reads the fields through the ids in the config and reports to
        // the AuthenticationListener.
        hiddenLoginButton.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 1037 are not passed to the dispatcher; every other code is.
        if (requestCode != 1037) {
            mIdentityProviderDispatcher.onActivityResult(requestCode, resultCode, data);
        }
        // Runs for any successful result, including code 1037, and stores the current user's
        // profile again.
        if (resultCode == Activity.RESULT_OK) {
            RallerexAuth.getInstance().getCurrentUser().addOnCompleteListener((task) -> mainViewModel.storeAccountData(task.getResult()));
        }
    }

    /**
     * Assigned in onViewCreated; onStop and onLoginPressed assume they are already bound.
     */
    private EditText emailEditText;
    private EditText passwordEditText;
    private TextInputLayout emailInputLayout;
    private TextInputLayout passwordInputLayout;
    private View hiddenLoginButton;
    private AuthUI.IdentityProviderDispatcher mIdentityProviderDispatcher;
}
