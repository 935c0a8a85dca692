/*
 * Defines the app's Dagger object graph, built from six modules that Dagger joins behind this
 * interface. The inject methods fill @Inject fields of UI classes and the player manager. The
 * no-argument methods hand managers, follow and watch-history storage, and the pagination handler
 * to code that asks the component directly. Because the component is @Singleton-scoped, each
 * @Singleton binding in these modules exists once per component instance.
 */
package se.ixsavel.freetv.nova_bg.di;

import dagger.Component;

import javax.inject.Singleton;

import nova.core.adBlocker.AdBlockerManager;
import nova.core.db.RoomModule;
import nova.core.db.data.WatchHistoryVideoDao;
import nova.core.db.repository.WatchHistoryDatabase;
import nova.core.db.repository.WatchHistoryVideosRepository;
import nova.core.di.DataModule;
import nova.core.di.FollowModule;
import nova.core.searchKeyword.VoiceRecognitionManager;
import nova.core.ui.DisplayErrorManager;
import nova.core.ui.more.FollowRepository;

import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.about.AboutFragment;
import se.ixsavel.freetv.nova_bg.ui.about.WebViewFragment;
import se.ixsavel.freetv.nova_bg.ui.collection.SeasonVideosFragment;
import se.ixsavel.freetv.nova_bg.ui.collection.TvShowWithSeasonsFragment;
import se.ixsavel.freetv.nova_bg.ui.home.HomeFragment;
import se.ixsavel.freetv.nova_bg.ui.home.HorizontalListFragment;
import se.ixsavel.freetv.nova_bg.ui.home.HorizontalListWatchHistoryFragment;
import se.ixsavel.freetv.nova_bg.ui.home.MosaicFragment;
import se.ixsavel.freetv.nova_bg.ui.live.LiveFragment;
import se.ixsavel.freetv.nova_bg.ui.login.LoginFragment;
import se.ixsavel.freetv.nova_bg.ui.main.MainActivity;
import se.ixsavel.freetv.nova_bg.ui.player.ExoPlayerVODFullScreenActivity;
import se.ixsavel.freetv.nova_bg.ui.radio.GridFragment;
import se.ixsavel.freetv.nova_bg.ui.radio.RadioPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.register.RegistrationFragment;
import se.ixsavel.freetv.nova_bg.ui.search.SearchFragment;
import se.ixsavel.freetv.nova_bg.ui.see_all.SeeAllFragment;
import se.ixsavel.freetv.nova_bg.ui.settings.DeleteProfileFragment;
import se.ixsavel.freetv.nova_bg.ui.settings.SettingsFragment;
import se.ixsavel.freetv.nova_bg.utils.PlayerManagerMobileApp;

@Singleton
@Component(modules = {AppModule.class, ViewModelModule.class, ApiModule.class, DataModule.class, RoomModule.class, FollowModule.class})
public interface AppComponent {

    /***** Fragments & Activities ****/
    void inject(NovaPlayFragment novaPlayFragment);

    // Each inject overload fills only the @Inject members visible through its declared parameter
    // type and that type's supertypes. A new fragment or activity therefore needs its own
    // overload, and its fields stay null until this method is called on it.
    void inject(AboutFragment aboutfragment);

    void inject(WebViewFragment webViewFragment);

    void inject(SeasonVideosFragment seasonVideosFragment);

    void inject(TvShowWithSeasonsFragment tvShowWithSeasonsFragment);

    void inject(HomeFragment homeFragment);

    void inject(HorizontalListFragment horizontalListFragment);

    void inject(HorizontalListWatchHistoryFragment horizontalListWatchHistoryFragment);

    void inject(MosaicFragment mosaicFragment);

    void inject(LiveFragment liveFragment);

    void inject(LoginFragment loginFragment);

    void inject(MainActivity mainActivity);

    void inject(ExoPlayerVODFullScreenActivity exoPlayerVODFullScreenActivity);

    void inject(GridFragment gridFragment);

    void inject(RadioPlayFragment radioPlayFragment);

    void inject(RegistrationFragment registrationFragment);

    void inject(SearchFragment searchFragment);

    void inject(SeeAllFragment seeAllFragment);

    void inject(DeleteProfileFragment deleteProfileFragment);

    void inject(SettingsFragment settingsFragment);

    /**** Managers ****/
    AdBlockerManager adBlockerManager();

    // DisplayErrorManager is @Singleton in AppModule, so this returns the same instance that
    // injected classes receive from this component.
    DisplayErrorManager displayErrorManager();

    // This is not a UI class, but it is injected the same way: its @Inject fields are set only
    // when this method is called with it.
    void inject(PlayerManagerMobileApp playerManagerMobileApp);

    VoiceRecognitionManager voiceRecognitionManager();

    /*** Follow Items ***/
    FollowRepository followRepository();

    /* Database */
    WatchHistoryVideoDao productDao();

    // These accessors resolve through the same bindings as injection, so code that holds the
    // component but has no @Inject fields can still reach the database, its DAO and the
    // repository.
    WatchHistoryDatabase demoDatabase();

    /*** Repositories ***/
    WatchHistoryVideosRepository productRepository();

    /**** PaginationHandler ****/
    MobileAppPaginationHandler paginationHandler();
}
