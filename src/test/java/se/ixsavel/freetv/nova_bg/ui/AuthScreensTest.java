/*
 * Exercises the account screens by driving the app against the backend server from the base class.
 * Each test starts the app, navigates through the drawer, types into and taps views through the
 * TestApp helpers, then waits on the activity's main view model's account handler or on the nav
 * controller's destination. Login and deletion checks try a wrong input first and check the error
 * it shows, then the right one; registration first leaves the terms box unticked. The last test
 * binds a provider dispatcher to the login fragment by hand and checks what each provider's flow
 * reports to its listener.
 */
package se.ixsavel.freetv.nova_bg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.ixsavel.freetv.nova_bg.TestApp.await;
import static se.ixsavel.freetv.nova_bg.TestApp.click;
import static se.ixsavel.freetv.nova_bg.TestApp.currentFragment;
import static se.ixsavel.freetv.nova_bg.TestApp.openFromDrawer;
import static se.ixsavel.freetv.nova_bg.TestApp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.rallerex.app.auth.AuthUI;
import com.rallerex.app.auth.AuthenticationListener;
import com.rallerex.app.auth.ErrorCodes;
import com.rallerex.app.auth.ui.amazon.AmazonSignInActivity;
import com.rallerex.app.net.retrofit.data.UserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.ixsavel.freetv.nova_bg.AgainstBackend;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.TestApp;
import se.ixsavel.freetv.nova_bg.viewmodel.MainViewModelMobileApp;

/**
 * The account screens from the app's start, against the backend stand-in: log in, register,
 * forgot password, log out, settings, delete profile and the auth library's other providers.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest extends AgainstBackend {

    /**
     * Two accounts the server knows, each used with its own password below; only the first has an
     * active subscription, which is what blocks deletion in aSubscribersProfileIsNotDeleted.
     */
    private static final String SUBSCRIBER = "subscriber@novaplay.example";
    private static final String VIEWER = "viewer@novaplay.example";

    private FragmentActivity activity;
    private NavController nav;

    @Before
    public void startApp() {
        // A fresh app for each test; nav is looked up once and then only read for its current
        // destination id.
        activity = TestApp.start().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    @Test
    public void logInWithEmail() {
        openFromDrawer(activity, R.id.nav_login);
        // Only the password is filled, so the tap shows the missing-email error on the email
        // field's layout.
        type(R.id.login_password, "wrong-password");
        click(activity, R.id.login_button);
        TextInputLayout emailLayout = view(activity, R.id.login_email_input_layout);
        assertEquals(activity.getString(nova.core.R.string.msg_please_enter_email), emailLayout.getError().toString());

        type(R.id.login_email, SUBSCRIBER);
        click(activity, R.id.login_button);
        // Right email, wrong password: the refusal comes in a dialog, dismissed before the next
        // try.
        Dialog dialog = awaitDialog();
        assertEquals(activity.getString(com.rallerex.app.auth.R.string.lstr_invalid_credentials_error),
                ((TextView) dialog.findViewById(R.id.massageTextView)).getText().toString());
        dialog.dismiss();

        type(R.id.login_password, "subscriber1");
        click(activity, R.id.login_button);
        // Login finishes asynchronously, so the test waits for the handler's flag before reading
        // the email, and only then for the home destination.
        await(() -> mainViewModel().getUserAccountHandler().isLoggedIn);
        assertEquals(SUBSCRIBER, mainViewModel().getUserAccountHandler().getEmail());
        await(() -> nav.getCurrentDestination().getId() == R.id.nav_home);
    }

    @Test
    public void register() {
        openRegistration("Ivan", "Georgiev", "ivan@novaplay.example");
        click(activity, R.id.register_button);
        // Without the terms box ticked, the tap shows the terms error.
        assertEquals(View.VISIBLE, view(activity, R.id.register_agree_terms_and_conditions_error).getVisibility());

        click(activity, R.id.register_agree_terms_and_conditions);
        click(activity, R.id.register_button);
        await(() -> mainViewModel().getUserAccountHandler().isLoggedIn);
        assertEquals("ivan@novaplay.example", mainViewModel().getUserAccountHandler().getEmail());
        await(() -> nav.getCurrentDestination().getId() == R.id.nav_home);
    }

    @Test
    public void registerLeftWhileItsRequestRuns() {
        openRegistration("Petar", "Petrov", "petar@novaplay.example");
        click(activity, R.id.register_agree_terms_and_conditions);
        // Plain performClick calls, one straight after the other, so the back tap comes before the
        // registration request can answer; the app must still log in and land on home.
        view(activity, R.id.register_button).performClick();
        view(activity, R.id.register_back).performClick();
        await(() -> mainViewModel().getUserAccountHandler().isLoggedIn);
        await(() -> nav.getCurrentDestination().getId() == R.id.nav_home);
    }

    /** The registration screen from the drawer's login, filled in but for the terms. */
    private void openRegistration(String firstName, String lastName, String email) {
        openFromDrawer(activity, R.id.nav_login);
        click(activity, R.id.login_register);
        // Checks that the register link led to the registration screen before typing into its
        // fields.
        assertEquals(R.id.registrationFragment, nav.getCurrentDestination().getId());
        type(R.id.register_name, firstName);
        type(R.id.register_last_name, lastName);
        type(R.id.register_email, email);
        type(R.id.register_password, "secret12");
        // Both password fields get the same value, leaving only the terms box for the caller to
        // set.
        type(R.id.register_confirm_password, "secret12");
    }

    @Test
    public void forgotPassword() {
        openFromDrawer(activity, R.id.nav_login);
        click(activity, R.id.login_forgot_password);
        type(R.id.forgot_password_email, SUBSCRIBER);
        click(activity, R.id.send_button);
        // On success the sent panel shows and names the address, and the email field is hidden.
        await(() -> view(activity, R.id.success_sent).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) view(activity, R.id.success_sent_details)).getText().toString().contains(SUBSCRIBER));
        assertEquals(View.GONE, view(activity, R.id.email_input_layout).getVisibility());
    }

    @Test
    public void logOut() {
        logIn(SUBSCRIBER, "subscriber1");
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // The drawer's login and logout items swap with the login state.
        assertTrue(drawer.getMenu().findItem(R.id.nav_logout).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        await(() -> !mainViewModel().getUserAccountHandler().isLoggedIn);
        assertTrue(drawer.getMenu().findItem(R.id.nav_login).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.nav_logout).isVisible());
    }

    @Test
    public void settingsKeepWifiSwitchAndShowThePackage() {
        logIn(SUBSCRIBER, "subscriber1");
        openFromDrawer(activity, R.id.settings_fragment);
        // The switch is toggled, the test leaves for the profile and comes back, and the settings
        // screen must show the stored state.
        click(activity, R.id.moreWifiSwitch);
        openFromDrawer(activity, R.id.nav_profile);
        openFromDrawer(activity, R.id.settings_fragment);
        assertTrue(((Checkable) view(activity, R.id.moreWifiSwitch)).isChecked());

        // The logged-in account's subscription fills the active card and hides the other one.
        assertEquals(View.VISIBLE, view(activity, R.id.subscriptionActiveCardView).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.subscriptionNotActiveCardView).getVisibility());
        assertEquals("Абонамент месечен",
                ((TextView) view(activity, R.id.subscriptionActiveSubtitleTextView)).getText().toString());
        assertTrue(((TextView) view(activity, R.id.subscriptionActiveValidUntilDateTextView)).getText().toString().endsWith("2030"));
    }

    @Test
    public void deleteProfile() {
        askToDeleteProfile(VIEWER, "viewer12");
        // After confirming, an account without a subscription reaches the code screen, and the
        // server has issued a deletion code for it.
        await(() -> nav.getCurrentDestination().getId() == R.id.deleteProfileFragment);
        String code = backend.deletionCode(VIEWER);
        assertNotNull(code);

        // Types a six-digit code sure to differ from the issued one: 111111 when the issued code
        // is 000000, otherwise 000000.
        type(R.id.deletionCode, "000000".equals(code) ? "111111" : "000000");
        click(activity, R.id.deleteProfileButton);
        await(() -> activity.getString(nova.core.R.string.invalid_deletion_code_error)
                .equals(ShadowToast.getTextOfLatestToast()));

        // With the right code the session ends and the server no longer holds a code for the
        // account.
        type(R.id.deletionCode, code);
        click(activity, R.id.deleteProfileButton);
        await(() -> !mainViewModel().getUserAccountHandler().isLoggedIn);
        assertNull(backend.deletionCode(VIEWER));
    }

    @Test
    public void aSubscribersProfileIsNotDeleted() {
        Dialog confirm = askToDeleteProfile(SUBSCRIBER, "subscriber1");
        // Waits for a dialog other than the confirm one, so the test does not read the dialog it
        // just clicked.
        await(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.massageTextView);
        assertEquals(activity.getString(nova.core.R.string.has_recurring_subscription_error), message.getText().toString());
        // The app stays on settings and no deletion code was issued.
        assertEquals(R.id.settings_fragment, nav.getCurrentDestination().getId());
        assertNull(backend.deletionCode(SUBSCRIBER));
    }

    @Test
    public void otherProvidersEndAsTheirStandInsAnswer() {
        openFromDrawer(activity, R.id.nav_login);
        Fragment login = currentFragment(activity);
        // Plain views with the four provider button ids are added to the first child of the login
        // view, giving the dispatcher buttons to find and the test views to click.
        ViewGroup root = (ViewGroup) ((ViewGroup) login.requireView()).getChildAt(0);
        for (int id : new int[]{R.id.btn_google_login, R.id.btn_amazon_login, R.id.btn_fb_login, R.id.btn_huawei_login}) {
            View button = new View(activity);
            button.setId(id);
            root.addView(button);
        }
        // Holds each listener call, a profile on success or the error id on failure; each outcome
        // is removed in turn, so the list is empty before the next provider's tap.
        List<Object> results = new ArrayList<>();
        AuthUI.IdentityProviderDispatcher dispatcher = new AuthUI.IdentityProviderDispatcher(login,
                Arrays.asList(new AuthUI.IdpConfig.GoogleBuilder().build(),
                        new AuthUI.IdpConfig.AmazonBuilder().build(),
                        new AuthUI.IdpConfig.FacebookBuilder().build(),
                        new AuthUI.IdpConfig.HuaweiBuilder().build()),
                new AuthenticationListener() {
                    @Override
                    public void onSuccess(UserProfile user) {
                        results.add(user);
                    }

                    @Override
                    public void onFailure(int errorId, String errorMessage) {
                        results.add(errorId);
                    }
                });

        // Google: the account the sign-in screen returns is exchanged at signInWithIdentity.
        Intent googleResult = GoogleSignIn.signIn(activity, "google-id-token");
        click(activity, R.id.btn_google_login);
        // The first button's request must carry code 110, and the same code brings the result back
        // into the dispatcher.
        assertEquals(110, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        dispatcher.onActivityResult(110, Activity.RESULT_OK, googleResult);
        await(() -> !results.isEmpty());
        assertTrue(results.remove(0) instanceof UserProfile);

        // Amazon: its sign-in screen answers cancelled.
        click(activity, R.id.btn_amazon_login);
        ShadowActivity.IntentForResult amazonStart = shadowOf(activity).getNextStartedActivityForResult();
        // The second provider's activity is built from the intent the tap started and runs until
        // it finishes by itself; its result code and intent then go to the dispatcher, which
        // reports UNKNOWN_ERROR.
        Activity amazon = Robolectric.buildActivity(AmazonSignInActivity.class, amazonStart.intent).setup().get();
        await(amazon::isFinishing);
        dispatcher.onActivityResult(amazonStart.requestCode, shadowOf(amazon).getResultCode(),
                shadowOf(amazon).getResultIntent());
        await(() -> !results.isEmpty());
        assertEquals(ErrorCodes.UNKNOWN_ERROR, results.remove(0));

        // Facebook: no SDK here, a provider error. Huawei: no answer at all.
        click(activity, R.id.btn_fb_login);
        await(() -> !results.isEmpty());
        // The third provider's tap alone ends in PROVIDER_ERROR, with no activity result fed back.
        assertEquals(ErrorCodes.PROVIDER_ERROR, results.remove(0));
        click(activity, R.id.btn_huawei_login);
        // No listener call follows the fourth provider's tap, so the list stays empty.
        assertTrue(results.isEmpty());
    }

    private void logIn(String email, String password) {
        // Waits only for the session flag, not for any destination, so callers can go on from the
        // drawer at once.
        openFromDrawer(activity, R.id.nav_login);
        type(R.id.login_email, email);
        type(R.id.login_password, password);
        click(activity, R.id.login_button);
        await(() -> mainViewModel().getUserAccountHandler().isLoggedIn);
    }

    /** Logs in and asks settings to delete the profile, confirming it; returns the confirm dialog. */
    private Dialog askToDeleteProfile(String email, String password) {
        logIn(email, password);
        openFromDrawer(activity, R.id.settings_fragment);
        // Two taps, the container and then the delete button, bring up the confirm dialog; its
        // button1 confirms.
        click(activity, R.id.deleteProfileContainer);
        click(activity, R.id.deleteProfileButton);
        Dialog confirm = awaitDialog();
        confirm.findViewById(R.id.button1).performClick();
        return confirm;
    }

    private MainViewModelMobileApp mainViewModel() {
        // Scoped to the activity, so each call returns the instance already stored for that
        // activity rather than a new one.
        return new ViewModelProvider(activity).get(MainViewModelMobileApp.class);
    }

    private void type(int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    private Dialog awaitDialog() {
        // Waits until a dialog exists and is showing, so an earlier dismissed dialog does not
        // count, then returns that latest one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
