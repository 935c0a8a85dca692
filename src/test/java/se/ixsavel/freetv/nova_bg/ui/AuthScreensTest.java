package se.ixsavel.freetv.nova_bg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.rallerex.app.auth.AuthUI;
import com.rallerex.app.auth.AuthenticationListener;
import com.rallerex.app.auth.ErrorCodes;
import com.rallerex.app.auth.ui.amazon.AmazonSignInActivity;
import com.rallerex.app.net.retrofit.data.UserProfile;
import com.rallerex.app.network.retrofit.BaseUrlUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.main.MainPortraitActivity;
import se.ixsavel.freetv.nova_bg.ui.main.SplashActivity;
import se.ixsavel.freetv.nova_bg.viewmodel.MainViewModelMobileApp;
import stubs.backend.BackendServer;

/**
 * The account screens from the app's start, against the backend stand-in: log in, register,
 * forgot password, log out, settings, delete profile and the auth library's other providers.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest {

    private static final String SUBSCRIBER = "subscriber@novaplay.example";
    private static final String VIEWER = "viewer@novaplay.example";

    private static BackendServer backend;
    private FragmentActivity activity;
    private NavController nav;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty(BaseUrlUtil.BASE_URL_PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(BaseUrlUtil.BASE_URL_PROPERTY);
    }

    @Before
    public void startApp() throws Exception {
        forgetFactoryOfEarlierTest();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainPortraitActivity.class.getName(), main.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainPortraitActivity.class, main).setup().get();
        nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        // Home has loaded when its last row, the subscription offers, is there.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SubscriptionsFragment") != null);
    }

    /**
     * Lifecycle keeps one AndroidViewModelFactory per process, made with the first Application it
     * is given; under Robolectric each test has its own Application (and preferences).
     */
    @After
    public void forgetFactoryOfEarlierTest() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void logInWithEmail() {
        openFromDrawer(R.id.nav_login);
        type(R.id.login_password, "wrong-password");
        click(R.id.login_button);
        TextInputLayout emailLayout = view(R.id.login_email_input_layout);
        assertEquals(activity.getString(nova.core.R.string.msg_please_enter_email), emailLayout.getError().toString());

        type(R.id.login_email, SUBSCRIBER);
        click(R.id.login_button);
        Dialog dialog = awaitDialog();
        assertEquals(activity.getString(com.rallerex.app.auth.R.string.lstr_invalid_credentials_error),
                ((TextView) dialog.findViewById(R.id.massageTextView)).getText().toString());
        dialog.dismiss();

        type(R.id.login_password, "subscriber1");
        click(R.id.login_button);
        await(() -> mainViewModel().getUserAccountHandler().isLoggedIn);
        assertEquals(SUBSCRIBER, mainViewModel().getUserAccountHandler().getEmail());
        await(() -> nav.getCurrentDestination().getId() == R.id.nav_home);
    }

    @Test
    public void register() {
        openFromDrawer(R.id.nav_login);
        click(R.id.login_register);
        assertEquals(R.id.registrationFragment, nav.getCurrentDestination().getId());
        type(R.id.register_name, "Ivan");
        type(R.id.register_last_name, "Georgiev");
        type(R.id.register_email, "ivan@novaplay.example");
        type(R.id.register_password, "secret12");
        type(R.id.register_confirm_password, "secret12");
        click(R.id.register_button);
        assertEquals(View.VISIBLE, view(R.id.register_agree_terms_and_conditions_error).getVisibility());

        click(R.id.register_agree_terms_and_conditions);
        click(R.id.register_button);
        await(() -> mainViewModel().getUserAccountHandler().isLoggedIn);
        assertEquals("ivan@novaplay.example", mainViewModel().getUserAccountHandler().getEmail());
        await(() -> nav.getCurrentDestination().getId() == R.id.nav_home);
    }

    @Test
    public void forgotPassword() {
        openFromDrawer(R.id.nav_login);
        click(R.id.login_forgot_password);
        type(R.id.forgot_password_email, SUBSCRIBER);
        click(R.id.send_button);
        await(() -> view(R.id.success_sent).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) view(R.id.success_sent_details)).getText().toString().contains(SUBSCRIBER));
        assertEquals(View.GONE, view(R.id.email_input_layout).getVisibility());
    }

    @Test
    public void logOut() {
        logIn(SUBSCRIBER, "subscriber1");
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_logout).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        await(() -> !mainViewModel().getUserAccountHandler().isLoggedIn);
        assertTrue(drawer.getMenu().findItem(R.id.nav_login).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.nav_logout).isVisible());
    }

    @Test
    public void settingsKeepWifiSwitchAndShowThePackage() {
        logIn(SUBSCRIBER, "subscriber1");
        openFromDrawer(R.id.settings_fragment);
        click(R.id.moreWifiSwitch);
        openFromDrawer(R.id.nav_profile);
        openFromDrawer(R.id.settings_fragment);
        assertTrue(((Checkable) view(R.id.moreWifiSwitch)).isChecked());

        assertEquals(View.VISIBLE, view(R.id.subscriptionActiveCardView).getVisibility());
        assertEquals(View.GONE, view(R.id.subscriptionNotActiveCardView).getVisibility());
        assertEquals("Абонамент месечен",
                ((TextView) view(R.id.subscriptionActiveSubtitleTextView)).getText().toString());
        assertTrue(((TextView) view(R.id.subscriptionActiveValidUntilDateTextView)).getText().toString().endsWith("2030"));
    }

    @Test
    public void deleteProfile() {
        logIn(VIEWER, "viewer12");
        openFromDrawer(R.id.settings_fragment);
        click(R.id.deleteProfileContainer);
        click(R.id.deleteProfileButton);
        awaitDialog().findViewById(R.id.button1).performClick();
        await(() -> nav.getCurrentDestination().getId() == R.id.deleteProfileFragment);
        String code = backend.deletionCode(VIEWER);
        assertNotNull(code);

        type(R.id.deletionCode, "000000".equals(code) ? "111111" : "000000");
        click(R.id.deleteProfileButton);
        await(() -> activity.getString(nova.core.R.string.invalid_deletion_code_error)
                .equals(ShadowToast.getTextOfLatestToast()));

        type(R.id.deletionCode, code);
        click(R.id.deleteProfileButton);
        await(() -> !mainViewModel().getUserAccountHandler().isLoggedIn);
        assertNull(backend.deletionCode(VIEWER));
    }

    @Test
    public void otherProvidersEndAsTheirStandInsAnswer() {
        openFromDrawer(R.id.nav_login);
        Fragment login = currentFragment();
        ViewGroup root = (ViewGroup) ((ViewGroup) login.requireView()).getChildAt(0);
        for (int id : new int[]{R.id.btn_google_login, R.id.btn_amazon_login, R.id.btn_fb_login, R.id.btn_huawei_login}) {
            View button = new View(activity);
            button.setId(id);
            root.addView(button);
        }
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
        click(R.id.btn_google_login);
        assertEquals(110, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        dispatcher.onActivityResult(110, Activity.RESULT_OK, googleResult);
        await(() -> !results.isEmpty());
        assertTrue(results.remove(0) instanceof UserProfile);

        // Amazon: its sign-in screen answers cancelled.
        click(R.id.btn_amazon_login);
        ShadowActivity.IntentForResult amazonStart = shadowOf(activity).getNextStartedActivityForResult();
        Activity amazon = Robolectric.buildActivity(AmazonSignInActivity.class, amazonStart.intent).setup().get();
        await(amazon::isFinishing);
        dispatcher.onActivityResult(amazonStart.requestCode, shadowOf(amazon).getResultCode(),
                shadowOf(amazon).getResultIntent());
        await(() -> !results.isEmpty());
        assertEquals(ErrorCodes.UNKNOWN_ERROR, results.remove(0));

        // Facebook: no SDK here, a provider error. Huawei: no answer at all.
        click(R.id.btn_fb_login);
        await(() -> !results.isEmpty());
        assertEquals(ErrorCodes.PROVIDER_ERROR, results.remove(0));
        click(R.id.btn_huawei_login);
        assertTrue(results.isEmpty());
    }

    private void logIn(String email, String password) {
        openFromDrawer(R.id.nav_login);
        type(R.id.login_email, email);
        type(R.id.login_password, password);
        click(R.id.login_button);
        await(() -> mainViewModel().getUserAccountHandler().isLoggedIn);
    }

    private void openFromDrawer(int id) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(id, 0);
        idle();
        assertEquals(id, nav.getCurrentDestination().getId());
    }

    private MainViewModelMobileApp mainViewModel() {
        return new ViewModelProvider(activity).get(MainViewModelMobileApp.class);
    }

    private Fragment currentFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) currentFragment().requireView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private Dialog awaitDialog() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the backend calls run on other threads. */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
