/*
 * Sets up the single activity behind the mobile screens. Injection runs first, then the toolbar
 * and drawer are bound to the navigation graph, a few drawer items get custom handling, and view
 * model observers follow login state and progress. A push link, taken from the intent or from the
 * stored deep link, is routed once by its prefix to the notification handler. Cast handling joins
 * the lifecycle and key events only when Google Play services are available.
 */
package se.ixsavel.freetv.nova_bg.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.rallerex.app.auth.AuthUI;
import com.rallerex.app.billing.PurchasesHandler;

import javax.inject.Inject;

import nova.core.db.repository.WatchHistoryVideosRepository;
import nova.core.di.ViewModelFactory;
import nova.core.utils.AccountHandler;

import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.chromecast.ChromecastManager;
import se.ixsavel.freetv.nova_bg.messagingservice.NotificationConst;
import se.ixsavel.freetv.nova_bg.ui.pushNotifications.PushNotificationHandler;
import se.ixsavel.freetv.nova_bg.ui.subscriptions.SubscriptionPaymentManagerKt;
import se.ixsavel.freetv.nova_bg.viewmodel.MainViewModelMobileApp;

/**
 * Hosts the app's screens: the toolbar, the drawer and the mobile navigation graph. Push links
 * reach it from the splash ({@code url}) or from a notification ({@link NotificationConst#NOTIFICATION_LINK}).
 */
public class MainActivity extends AppCompatActivity {

    @Inject
    public ViewModelFactory viewModelFactory;

    @Inject
    public WatchHistoryVideosRepository productRepository;

    @Inject
    public PushNotificationHandler pushNotificationHandler;

    private MainViewModelMobileApp mainViewModel;
    private NavController navController;
    private AppBarConfiguration appBarConfiguration;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NovaPlayApplication.injector.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        navController = navHostFragment.getNavController();
        // These destinations are top-level, so the toolbar shows the drawer icon there instead of
        // an up arrow.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home, R.id.nav_live,
                R.id.nav_programs, R.id.nav_podcasts, R.id.nav_radio, R.id.nav_login,
                R.id.nav_profile, R.id.settings_fragment, R.id.nav_about)
                .setOpenableLayout(drawer)
                .build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // Home pops back to the existing home entry instead of pushing another one. Returning true
        // consumes the click, so the default selection handling doesn't also run.
        navigationView.getMenu().findItem(R.id.nav_home).setOnMenuItemClickListener(item -> {
            drawer.closeDrawers();
            navController.popBackStack(R.id.nav_home, false);
            return true;
        });
        // Logout has no destination: it only closes the drawer and signs out.
        navigationView.getMenu().findItem(R.id.nav_logout).setOnMenuItemClickListener(item -> {
            drawer.closeDrawers();
            logOut();
            return true;
        });

        // Scoped to this activity, so the view model outlives configuration changes.
        mainViewModel = new ViewModelProvider(this).get(MainViewModelMobileApp.class);
        // Shows or hides the login, profile and logout entries as the logged-in user changes.
        mainViewModel.getLoggedInUser().observe(this, this::updateDrawer);
        View progress = findViewById(R.id.progress);
        mainViewModel.getShowProgressView().observe(this,
                show -> progress.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));

        // The same check guards every cast call below, so without Play services the manager is
        // never touched.
        if (NovaPlayApplication.isGooglePlayAvailable(this)) {
            ChromecastManager.instance().attachActivity(this);
        }

        // This runs only on first creation, because after re-creation the link has already been
        // handled.
        if (savedInstanceState == null) {
            String link = getIntent().getStringExtra(NotificationConst.NOTIFICATION_LINK);
            // The order is the notification extra first, then the splash "url" extra, then the
            // link the application stored.
            if (TextUtils.isEmpty(link)) {
                link = getIntent().getStringExtra("url");
            }
            if (TextUtils.isEmpty(link)) {
                link = NovaPlayApplication.deeplinkNotification;
            }
            handleNotificationLink(link);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is read only for a notification link; the "url" extra and the stored link
        // are not checked here.
        handleNotificationLink(intent.getStringExtra(NotificationConst.NOTIFICATION_LINK));
    }

    private void handleNotificationLink(String link) {
        // The stored link is cleared before anything else, so it is handled at most once, even
        // when the given link is empty.
        NovaPlayApplication.deeplinkNotification = null;
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // Prefixes are tried in the order screen, video, url, and a link with none of them is
        // ignored.
        if (link.startsWith(NotificationConst.NOTIFICATION_SCREEN_LINK)) {
            pushNotificationHandler.handleScreenNotification(navController, link);
        } else if (link.startsWith(NotificationConst.NOTIFICATION_VIDEO_LINK)) {
            // Video links also need the login state from the view model's account handler.
            pushNotificationHandler.handleVideoPlayNotification(this, link,
                    mainViewModel.getUserAccountHandler().isLoggedIn);
        } else if (link.startsWith(NotificationConst.NOTIFICATION_URL_LINK)) {
            pushNotificationHandler.handleUrlNotification(navController, getResources(), link);
        }
    }

    private void updateDrawer(AccountHandler account) {
        // A null account counts as logged out.
        boolean loggedIn = account != null && account.isLoggedIn;
        Menu menu = navigationView.getMenu();
        menu.findItem(R.id.nav_login).setVisible(!loggedIn);
        menu.findItem(R.id.nav_profile).setVisible(loggedIn);
        menu.findItem(R.id.nav_logout).setVisible(loggedIn);
    }

    private void logOut() {
        AuthUI.signOut(this).addOnCompleteListener(task -> {
            // On failure the account data and the back stack stay as they were.
            if (task.isSuccessful()) {
                mainViewModel.clearAccountData();
                navController.popBackStack(R.id.nav_home, false);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp opens the drawer at a top-level destination and goes up anywhere else; the
        // default handling runs only if it cannot.
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Purchase results go to the billing handler; the rest reach the fragments.
        if (requestCode == SubscriptionPaymentManagerKt.PURCHASE_REQUEST_CODE
                && PurchasesHandler.getDefaultInstance().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The cast manager sees each key first, and a key it handles never reaches the activity's
        // own dispatch.
        if (NovaPlayApplication.isGooglePlayAvailable(this)
                && ChromecastManager.instance().dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NovaPlayApplication.isGooglePlayAvailable(this)) {
            ChromecastManager.instance().onResume();
        }
    }

    @Override
    protected void onPause() {
        // Cast pause and destroy run before super, while in onResume the cast call runs after it.
        if (NovaPlayApplication.isGooglePlayAvailable(this)) {
            ChromecastManager.instance().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (NovaPlayApplication.isGooglePlayAvailable(this)) {
            ChromecastManager.instance().onDestroy(this);
        }
        super.onDestroy();
    }
}
