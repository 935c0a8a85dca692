package se.ixsavel.freetv.nova_bg.ui.register;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.rallerex.app.auth.RallerexAuth;
import com.rallerex.app.auth.exception.AuthException;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import javax.inject.Inject;

import nova.core.analytics.FireBaseTracker;
import nova.core.utils.Utils;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.login.LoginTextWatcher;
import se.ixsavel.freetv.nova_bg.utils.ErrorDialog;

public class RegistrationFragment extends NovaPlayFragment {

    private static String SCREEN_NAME = "Registration";

    private static final Pattern passwordPattern = Pattern.compile("[^\\u0000-\\u007F]+");

    @Inject
    FireBaseTracker fireBaseTracker;

    private EditText firstNameEditText;
    private TextInputLayout firstNameInputLayout;
    private EditText lastNameEditText;
    private TextInputLayout lastNameInputLayout;
    private EditText emailEditText;
    private TextInputLayout emailInputLayout;
    private EditText passwordEditText;
    private TextInputLayout passwordInputLayout;
    private EditText confirmPasswordEditText;
    private TextInputLayout confirmPasswordInputLayout;
    private CheckBox marketingCheck;
    private CheckBox termsAndConditionsCheck;
    private View termsAndConditionsErrorView;
    private TextView registerPasswordHint;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NovaPlayApplication.injector.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.register_back).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());

        TextView termsAndConditionsTextView = view.findViewById(R.id.register_agree_terms_and_conditions_text);
        termsAndConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        this.termsAndConditionsErrorView = view.findViewById(R.id.register_agree_terms_and_conditions_error);

        this.firstNameInputLayout = view.findViewById(R.id.register_name_input_layout);
        this.firstNameEditText = view.findViewById(R.id.register_name);
        this.firstNameEditText.addTextChangedListener(new LoginTextWatcher(firstNameEditText, firstNameInputLayout));
        this.registerPasswordHint = view.findViewById(R.id.register_password_hint);
        this.registerPasswordHint.setVisibility(View.VISIBLE);

        this.lastNameInputLayout = view.findViewById(R.id.register_last_name_input_layout);
        this.lastNameEditText = view.findViewById(R.id.register_last_name);
        this.lastNameEditText.addTextChangedListener(new LoginTextWatcher(lastNameEditText, lastNameInputLayout));

        this.emailInputLayout = view.findViewById(R.id.register_email_input_layout);
        this.emailEditText = view.findViewById(R.id.register_email);
        this.emailEditText.addTextChangedListener(new LoginTextWatcher(emailEditText, emailInputLayout));

        this.passwordInputLayout = view.findViewById(R.id.register_password_input_layout);
        this.passwordEditText = view.findViewById(R.id.register_password);
        this.passwordEditText.addTextChangedListener(new LoginTextWatcher(passwordEditText, passwordInputLayout));

        this.confirmPasswordInputLayout = view.findViewById(R.id.register_confirm_password_input_layout);
        this.confirmPasswordEditText = view.findViewById(R.id.register_confirm_password);
        this.confirmPasswordEditText.addTextChangedListener(new LoginTextWatcher(confirmPasswordEditText, confirmPasswordInputLayout));

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requireActivity(), nova.core.R.array.countries, R.layout.countries_spinner_item);
        adapter.setDropDownViewResource(R.layout.countries_spinner_item);

        this.marketingCheck = view.findViewById(R.id.register_agree_receive_market_info);
        this.termsAndConditionsCheck = view.findViewById(R.id.register_agree_terms_and_conditions);

        view.findViewById(R.id.register_button).setOnClickListener(v -> onRegisterClicked());
    }



    @Override
    public void onStart() {
        super.onStart();
        fireBaseTracker.trackScreen(SCREEN_NAME);
        gemiusTracker.trackScreen(SCREEN_NAME);
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }


    private void onRegisterClicked() {
        String firstName = firstNameEditText.getText().toString().trim();
        String lastname = lastNameEditText.getText().toString().trim();
        String email = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();


        if (firstName.isEmpty()) {
            this.firstNameInputLayout.requestFocus();
            firstNameInputLayout.setHintTextAppearance(R.style.ErrorAppearance);
            firstNameInputLayout.setError(getString(nova.core.R.string.error_msg_enter_first_name));
            return;
        }

        if (lastname.isEmpty()) {
            this.lastNameInputLayout.requestFocus();
            lastNameInputLayout.setHintTextAppearance(R.style.ErrorAppearance);
            lastNameInputLayout.setError(getString(nova.core.R.string.error_msg_enter_last_name));
            return;
        }

        if (email.isEmpty()) {
            emailInputLayout.requestFocus();
            emailInputLayout.setHintTextAppearance(R.style.ErrorAppearance);
            emailInputLayout.setError(getString(nova.core.R.string.error_msg_enter_email));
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

        if (confirmPassword.isEmpty()) {
            confirmPasswordInputLayout.requestFocus();
            confirmPasswordInputLayout.setHintTextAppearance(R.style.ErrorAppearance);
            confirmPasswordInputLayout.setError(getString(nova.core.R.string.msg_please_enter_password));
            return;
        }

        if (!confirmPassword.equals(password)) {
            confirmPasswordInputLayout.requestFocus();
            confirmPasswordInputLayout.setHintTextAppearance(R.style.ErrorAppearance);
            confirmPasswordInputLayout.setError(getString(nova.core.R.string.error_msg_password_dont_match));
            return;
        }

        if (!termsAndConditionsCheck.isChecked()) {
            termsAndConditionsErrorView.setVisibility(View.VISIBLE);
            return;
        } else {
            termsAndConditionsErrorView.setVisibility(View.GONE);
        }

        String fullname = firstName + " " + lastname;

        RallerexAuth.getInstance()
                .createUserWithEmailAndPassword(email, password, fullname, marketingCheck.isChecked())
                .addOnSuccessListener(authResponse -> RallerexAuth.getInstance().getCurrentUser().addOnCompleteListener(task -> {
                    if (task.getResult() != null) {
                        mainViewModel.storeAccountData(task.getResult());
                    }
                    // The user may have left this screen while the request ran.
                    if (isAdded()) {
                        NavHostFragment.findNavController(RegistrationFragment.this).navigateUp();
                    }
                }))
                .addOnFailureListener(e -> {
                    if (!isAdded()) {
                        return;
                    }
                    if (e instanceof AuthException) {
                        int errorCode = ((AuthException) e).getErrorCode();
                        switch (errorCode) {
                            // invalid password
                            case 6:
                                passwordInputLayout.requestFocus();
                                passwordInputLayout.setHintTextAppearance(R.style.ErrorAppearance);
                                passwordInputLayout.setError(getString(nova.core.R.string.error_msg_password_invalid));
                                break;
                            // invalid email
                            case 8:
                                emailInputLayout.requestFocus();
                                emailInputLayout.setHintTextAppearance(R.style.ErrorAppearance);
                                emailInputLayout.setError(getString(nova.core.R.string.msg_invalid_email));
                                break;
                            // email already registered
                            case 7:
                                new ErrorDialog(getActivity(), getString(nova.core.R.string.already_register_error), getString(nova.core.R.string.ok), null, true, null);
                                break;
                            default:
                                new ErrorDialog(getActivity(), getString(nova.core.R.string.error_network_short), getString(nova.core.R.string.ok), null, true, null);
                                break;

                        }
                    } else {
                        new ErrorDialog(getActivity(), getString(nova.core.R.string.error_network_short), getString(nova.core.R.string.ok), null, true, null);
                    }
                });
    }
}
