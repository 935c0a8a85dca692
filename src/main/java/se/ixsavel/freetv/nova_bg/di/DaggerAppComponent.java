/*
 * Wires the app's object graph. A builder collects four module objects. The component it returns
 * links repositories, view models, trackers, follow services and Room objects through Provider
 * fields, then fills the fields of activities, fragments and a player manager when inject is
 * called. Construction runs initialize once, and initialize only connects providers to each other.
 * Objects wrapped in DoubleCheck are created on their first get() and reused for the life of the
 * component. View models, tracking facades and small helpers such as ShareManager are built anew
 * on each request. Every screen reaches its view models through one shared ViewModelFactory, which
 * is built from a map keyed by view model class.
 */
package se.ixsavel.freetv.nova_bg.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import nova.core.adBlocker.AdBlockerManager;
import nova.core.analytics.AnalyticsContinuousPlayTypeProvider;
import nova.core.analytics.AnalyticsDeviceTypeProvider;
import nova.core.analytics.AnalyticsUserAuthTypeProvider;
import nova.core.analytics.AnalyticsUserSubscriptionTypeProvider;
import nova.core.analytics.FireBaseTracker;
import nova.core.analytics.GemiusTracker;
import nova.core.analytics.facades.AboutTrackingFacade;
import nova.core.analytics.facades.DeleteProfileTrackingFacade;
import nova.core.analytics.facades.FollowTrackingFacade;
import nova.core.analytics.facades.HomeTrackingFacade;
import nova.core.analytics.facades.LiveTrackingFacade;
import nova.core.analytics.facades.LoginTrackingFacade;
import nova.core.analytics.facades.PlaybackTrackingFacade;
import nova.core.analytics.facades.PlayerManagerTrackingFacade;
import nova.core.analytics.facades.SeasonTrackingFacade;
import nova.core.analytics.facades.SettingsTrackingFacade;
import nova.core.analytics.facades.TvShowWithSeasonsTrackingFacade;
import nova.core.analytics.facades.WatchListTrackingFacade;
import nova.core.analytics.facades.WebViewTrackingFacade;
import nova.core.api.NovaPlayApi;
import nova.core.api.NovaPlayApiManager;
import nova.core.common.ScreenNumberProvider;
import nova.core.data.BookmarksRepositoryImpl;
import nova.core.data.BookmarksRepositoryImpl_Factory;
import nova.core.data.CommonRepository;
import nova.core.data.CommonRepository_Factory;
import nova.core.data.DeleteProfileRepositoryImpl;
import nova.core.data.DeleteProfileRepositoryImpl_Factory;
import nova.core.data.EPGRepositoryImpl;
import nova.core.data.EPGRepositoryImpl_Factory;
import nova.core.data.FiltersRepositoryImpl;
import nova.core.data.FiltersRepositoryImpl_Factory;
import nova.core.data.FollowsRepositoryImpl;
import nova.core.data.FollowsRepositoryImpl_Factory;
import nova.core.data.PlaybackRepositoryImpl;
import nova.core.data.PlaybackRepositoryImpl_Factory;
import nova.core.data.ScreensRepositoryImpl;
import nova.core.data.ScreensRepositoryImpl_Factory;
import nova.core.data.SearchRepositoryImpl;
import nova.core.data.SearchRepositoryImpl_Factory;
import nova.core.data.StreamsRepositoryImpl;
import nova.core.data.StreamsRepositoryImpl_Factory;
import nova.core.data.SubscriptionsRepositoryImpl;
import nova.core.data.SubscriptionsRepositoryImpl_Factory;
import nova.core.data.TopicsRepositoryImpl;
import nova.core.data.TopicsRepositoryImpl_Factory;
import nova.core.data.TvShowsRepositoryImpl;
import nova.core.data.TvShowsRepositoryImpl_Factory;
import nova.core.data.WifiRepositoryImpl;
import nova.core.data.WifiRepositoryImpl_Factory;
import nova.core.db.RoomModule;
import nova.core.db.RoomModule_ProvidesRoomDatabaseFactory;
import nova.core.db.RoomModule_ProvidesVideosDaoFactory;
import nova.core.db.RoomModule_VideosRepositoryFactory;
import nova.core.db.data.WatchHistoryVideoDao;
import nova.core.db.repository.WatchHistoryDatabase;
import nova.core.db.repository.WatchHistoryVideosRepository;
import nova.core.di.FollowModule;
import nova.core.di.FollowModule_ProvidesFirebaseMessagingFactory;
import nova.core.di.FollowModule_ProvidesFollowCacheServiceFactory;
import nova.core.di.ViewModelFactory;
import nova.core.di.ViewModelFactory_Factory;
import nova.core.home.HomeAVodManager;
import nova.core.searchKeyword.VoiceRecognitionManager;
import nova.core.share.ShareManager;
import nova.core.ui.DisplayErrorManager;
import nova.core.ui.more.FollowCacheService;
import nova.core.ui.more.FollowRepository;
import nova.core.ui.more.FollowRepositoryIml;
import nova.core.ui.more.FollowRepositoryIml_Factory;
import nova.core.viewmodels.TvShowWithSeasonsViewModel;
import nova.core.viewmodels.TvShowWithSeasonsViewModel_Factory;

import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler;
import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler_Factory;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.about.AboutFragment;
import se.ixsavel.freetv.nova_bg.ui.about.AboutFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.about.WebViewFragment;
import se.ixsavel.freetv.nova_bg.ui.about.WebViewFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.collection.SeasonVideosFragment;
import se.ixsavel.freetv.nova_bg.ui.collection.SeasonVideosFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.collection.TvShowWithSeasonsFragment;
import se.ixsavel.freetv.nova_bg.ui.collection.TvShowWithSeasonsFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.home.HomeFragment;
import se.ixsavel.freetv.nova_bg.ui.home.HomeFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.home.HorizontalListFragment;
import se.ixsavel.freetv.nova_bg.ui.home.HorizontalListFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.home.HorizontalListWatchHistoryFragment;
import se.ixsavel.freetv.nova_bg.ui.home.HorizontalListWatchHistoryFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.home.MosaicFragment;
import se.ixsavel.freetv.nova_bg.ui.home.MosaicFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.live.LiveFragment;
import se.ixsavel.freetv.nova_bg.ui.live.LiveFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.login.LoginFragment;
import se.ixsavel.freetv.nova_bg.ui.login.LoginFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.main.MainActivity;
import se.ixsavel.freetv.nova_bg.ui.main.MainActivity_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;
import se.ixsavel.freetv.nova_bg.ui.player.ExoPlayerVODFullScreenActivity;
import se.ixsavel.freetv.nova_bg.ui.player.ExoPlayerVODFullScreenActivity_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.pushNotifications.PushNotificationHandler;
import se.ixsavel.freetv.nova_bg.ui.radio.GridFragment;
import se.ixsavel.freetv.nova_bg.ui.radio.GridFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.radio.RadioPlayFragment;
import se.ixsavel.freetv.nova_bg.ui.radio.RadioPlayFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.register.RegistrationFragment;
import se.ixsavel.freetv.nova_bg.ui.register.RegistrationFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.search.SearchFragment;
import se.ixsavel.freetv.nova_bg.ui.search.SearchFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.see_all.SeeAllFragment;
import se.ixsavel.freetv.nova_bg.ui.see_all.SeeAllFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.settings.DeleteProfileFragment;
import se.ixsavel.freetv.nova_bg.ui.settings.DeleteProfileFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.settings.SettingsFragment;
import se.ixsavel.freetv.nova_bg.ui.settings.SettingsFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.subscriptions.SubscriptionsViewModel;
import se.ixsavel.freetv.nova_bg.ui.subscriptions.SubscriptionsViewModel_Factory;
import se.ixsavel.freetv.nova_bg.utils.PlayerManagerMobileApp;
import se.ixsavel.freetv.nova_bg.utils.PlayerManagerMobileApp_MembersInjector;
import se.ixsavel.freetv.nova_bg.viewmodel.ScreensViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.ScreensViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.TopicsViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.TopicsViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.branded.BrandItemsListViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.branded.BrandItemsListViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.branded.BrandMainViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.branded.BrandMainViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.live.LiveViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.live.LiveViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.player.PlayerViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.player.PlayerViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.podcasts.PodcastsViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.podcasts.PodcastsViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.program.EPGViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.program.EPGViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.program.ProgramViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.program.ProgramViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.program.ProgramViewPagerFragmentsViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.program.ProgramViewPagerFragmentsViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.radio.GridViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.radio.GridViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.radio.RadioViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.radio.RadioViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.search.MobileAppSearchViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.search.MobileAppSearchViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.see_all.SeeAllViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.see_all.SeeAllViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.settings.DeleteProfileViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.settings.DeleteProfileViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.settings.SettingsViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.settings.SettingsViewModel_Factory;
import se.ixsavel.freetv.nova_bg.viewmodel.tv_show.TvShowDetailViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.tv_show.TvShowDetailViewModel_Factory;

public final class DaggerAppComponent {
  /**
   * No instances of the outer class are made; builder() is the only way to obtain a component.
   */
  private DaggerAppComponent() {}

  /**
   * Returns a new Builder on every call, so two builders never share module fields.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules before build(). Each setter rejects null at once with a
   * NullPointerException, leaving the field unchanged, and returns the same builder for chaining.
   * Calling a setter again replaces the earlier module.
   */
  public static final class Builder {
    /**
     * Required: build() throws IllegalStateException if this is still null. The module is passed
     * to every AppModule factory in initialize.
     */
    private AppModule appModule;

    /**
     * Optional: if it is still null, build() stores a new ApiModule here before creating the
     * component.
     */
    private ApiModule apiModule;

    /**
     * Required like appModule. It is the source of the Room database, DAO and watch-history
     * repository providers.
     */
    private RoomModule roomModule;

    /**
     * Optional like apiModule. build() defaults it to a new FollowModule, which supplies
     * FirebaseMessaging and the follow cache service.
     */
    private FollowModule followModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder followModule(FollowModule followModule) {
      this.followModule = Preconditions.checkNotNull(followModule);
      return this;
    }

    /**
     * Checks and defaults run in this order: appModule must be set, apiModule falls back to a new
     * ApiModule, roomModule must be set, and followModule falls back to a new FollowModule. The
     * defaults are written into the builder's own fields, so a second build() on the same builder
     * reuses those module objects. It still creates a separate component with its own set of
     * singletons.
     */
    public AppComponent build() {
      // Throws IllegalStateException naming AppModule if appModule() was never called. No module
      // has been defaulted or used yet at this point.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // This check comes after the ApiModule default, so a builder with no roomModule may already
      // have stored a default ApiModule before it fails.
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      if (followModule == null) {
        this.followModule = new FollowModule();
      }
      // All four arguments are non-null here: the two required ones passed their checks, and the
      // two optional ones were just defaulted.
      return new AppComponentImpl(appModule, apiModule, roomModule, followModule);
    }
  }

  /**
   * Each Provider field is assigned exactly once, in initialize, and never reassigned. Everything
   * obtained from one component instance therefore shares the same DoubleCheck singletons.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Every repository provider in this group is wrapped in DoubleCheck. The repository is built
     * on the first get() and the same object is returned afterwards, even under concurrent first
     * calls.
     */
    private Provider<WifiRepositoryImpl> wifiRepositoryImplProvider;

    /**
     * Built from the ApiModule and the NovaPlayApiManager provider, which is assigned inside the
     * same expression in initialize.
     */
    private Provider<NovaPlayApi> providesNovaPlayApiProvider;

    private Provider<NovaPlayApiManager> providesNovaPlayApiManagerProvider;

    /**
     * This and the following ten repository providers each take the same two inputs: the
     * Application provider and the NovaPlayApi provider.
     */
    private Provider<DeleteProfileRepositoryImpl> deleteProfileRepositoryImplProvider;

    private Provider<BookmarksRepositoryImpl> bookmarksRepositoryImplProvider;

    private Provider<ScreensRepositoryImpl> screensRepositoryImplProvider;

    private Provider<TopicsRepositoryImpl> topicsRepositoryImplProvider;

    private Provider<StreamsRepositoryImpl> streamsRepositoryImplProvider;

    private Provider<FollowsRepositoryImpl> followsRepositoryImplProvider;

    private Provider<FiltersRepositoryImpl> filtersRepositoryImplProvider;

    private Provider<EPGRepositoryImpl> ePGRepositoryImplProvider;

    private Provider<TvShowsRepositoryImpl> tvShowsRepositoryImplProvider;

    private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

    private Provider<SubscriptionsRepositoryImpl> subscriptionsRepositoryImplProvider;

    /**
     * Aggregate repository built from the Application and the twelve repository providers above.
     * View models and RadioPlayFragment take this single provider rather than the individual
     * repositories.
     */
    private Provider<CommonRepository> commonRepositoryProvider;

    /**
     * Not part of CommonRepository. It is passed directly, as its own argument, only to the
     * Screens, Live, Podcasts, Radio, BrandMain and BrandItemsList view model factories.
     */
    private Provider<PlaybackRepositoryImpl> playbackRepositoryImplProvider;

    /**
     * View model providers are plain factories with no DoubleCheck wrapper, so this component
     * keeps no view model instance of its own.
     */
    private Provider<ScreensViewModel> screensViewModelProvider;

    private Provider<LiveViewModel> liveViewModelProvider;

    private Provider<PodcastsViewModel> podcastsViewModelProvider;

    private Provider<RadioViewModel> radioViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<DeleteProfileViewModel> deleteProfileViewModelProvider;

    private Provider<ProgramViewModel> programViewModelProvider;

    private Provider<EPGViewModel> ePGViewModelProvider;

    private Provider<PlayerViewModel> playerViewModelProvider;

    private Provider<MobileAppSearchViewModel> mobileAppSearchViewModelProvider;

    private Provider<ProgramViewPagerFragmentsViewModel> programViewPagerFragmentsViewModelProvider;

    private Provider<TvShowWithSeasonsViewModel> tvShowWithSeasonsViewModelProvider;

    private Provider<TvShowDetailViewModel> tvShowDetailViewModelProvider;

    private Provider<SeeAllViewModel> seeAllViewModelProvider;

    private Provider<GridViewModel> gridViewModelProvider;

    private Provider<TopicsViewModel> topicsViewModelProvider;

    private Provider<BrandMainViewModel> brandMainViewModelProvider;

    private Provider<BrandItemsListViewModel> brandItemsListViewModelProvider;

    private Provider<SubscriptionsViewModel> subscriptionsViewModelProvider;

    /**
     * Map with nineteen entries, from view model class to that class's provider. It is the only
     * input to viewModelFactoryProvider.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
        mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * One ViewModelFactory per component, shared by every activity and fragment injected below.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * The DAO is built from the database provider, and the watch-history repository from the DAO.
     * Each is created once per component.
     */
    private Provider<WatchHistoryVideoDao> providesVideosDaoProvider;

    private Provider<WatchHistoryDatabase> providesRoomDatabaseProvider;

    private Provider<WatchHistoryVideosRepository> videosRepositoryProvider;

    /**
     * Assigned inline while wifiRepositoryImplProvider is built, then passed as the first argument
     * to most later factories. Those factories must be created after that assignment, or they
     * would capture a null provider.
     */
    private Provider<Application> providesApplicationProvider;

    /**
     * Built from AppModule alone. It is returned by displayErrorManager() and set on screens and
     * on the player activity, all as the same instance.
     */
    private Provider<DisplayErrorManager> providesDisplayErrorManagerProvider;

    /**
     * Depends on the Application provider. Only the FireBaseTracker factory reads it; the Gemius
     * tracker does not.
     */
    private Provider<FirebaseAnalytics> providesFirebaseAnalyticsProvider;

    /**
     * This and the next three type providers are shared singletons. Both trackers receive these
     * same four providers.
     */
    private Provider<AnalyticsDeviceTypeProvider> providesAnalyticsDeviceTypeProvider;

    private Provider<AnalyticsUserAuthTypeProvider> providesAnalyticsUserAuthTypeProvider;

    private Provider<AnalyticsUserSubscriptionTypeProvider>
        providesAnalyticsUserSubscriptionTypeProvider;

    private Provider<AnalyticsContinuousPlayTypeProvider> providesAnalyticsContinuousPlayTypeProvider;

    /**
     * Used by every tracking facade, by the NovaPlayFragment base injection and by
     * RegistrationFragment. All of them report through one FireBaseTracker per component.
     */
    private Provider<FireBaseTracker> providesFireBaseTrackerProvider;

    /**
     * Used by eleven of the thirteen facades and by the NovaPlayFragment base injection. The
     * watch-list and follow facades do not take it.
     */
    private Provider<GemiusTracker> providesGemiusTrackerProvider;

    /**
     * Built from FollowModule alone. Its only consumer here is the FollowRepositoryIml factory.
     */
    private Provider<FirebaseMessaging> providesFirebaseMessagingProvider;

    /**
     * Built from FollowModule and the Application provider, then handed to FollowRepositoryIml
     * together with FirebaseMessaging.
     */
    private Provider<FollowCacheService> providesFollowCacheServiceProvider;

    /**
     * Backs followRepository() and the follow repository set on every screen that gets the
     * NovaPlayFragment base members, so all of them hold the same instance.
     */
    private Provider<FollowRepositoryIml> followRepositoryImlProvider;

    /**
     * The only work here is the call to initialize. When the constructor returns, all wiring is in
     * place but no DoubleCheck-wrapped object has been created yet.
     */
    private AppComponentImpl(
        AppModule appModuleParam,
        ApiModule apiModuleParam,
        RoomModule roomModuleParam,
        FollowModule followModuleParam) {
      initialize(appModuleParam, apiModuleParam, roomModuleParam, followModuleParam);
    }

    /**
     * Each facade builder makes a new facade per call, but every facade wraps the same singleton
     * trackers. This one and followTrackingFacade take only the FireBaseTracker.
     */
    private WatchListTrackingFacade watchListTrackingFacade() {
      return new WatchListTrackingFacade(providesFireBaseTrackerProvider.get());
    }

    private FollowTrackingFacade followTrackingFacade() {
      return new FollowTrackingFacade(providesFireBaseTrackerProvider.get());
    }

    /**
     * Facades from here on take both trackers. Calling any of them when no tracker has been
     * requested yet triggers the first creation of both.
     */
    private HomeTrackingFacade homeTrackingFacade() {
      return new HomeTrackingFacade(providesFireBaseTrackerProvider.get(), providesGemiusTrackerProvider.get());
    }

    /**
     * Used for both SearchFragment and SeasonVideosFragment. Each injection receives its own
     * facade instance.
     */
    private SeasonTrackingFacade seasonTrackingFacade() {
      return new SeasonTrackingFacade(providesFireBaseTrackerProvider.get(), providesGemiusTrackerProvider.get());
    }

    private LoginTrackingFacade loginTrackingFacade() {
      return new LoginTrackingFacade(providesFireBaseTrackerProvider.get(), providesGemiusTrackerProvider.get());
    }

    private SettingsTrackingFacade settingsTrackingFacade() {
      return new SettingsTrackingFacade(providesFireBaseTrackerProvider.get(), providesGemiusTrackerProvider.get());
    }

    private DeleteProfileTrackingFacade deleteProfileTrackingFacade() {
      return new DeleteProfileTrackingFacade(providesFireBaseTrackerProvider.get(), providesGemiusTrackerProvider.get());
    }

    private LiveTrackingFacade liveTrackingFacade() {
      return new LiveTrackingFacade(providesFireBaseTrackerProvider.get(), providesGemiusTrackerProvider.get());
    }

    private AboutTrackingFacade aboutTrackingFacade() {
      return new AboutTrackingFacade(providesFireBaseTrackerProvider.get(), providesGemiusTrackerProvider.get());
    }

    private TvShowWithSeasonsTrackingFacade tvShowWithSeasonsTrackingFacade() {
      return new TvShowWithSeasonsTrackingFacade(providesFireBaseTrackerProvider.get(), providesGemiusTrackerProvider.get());
    }

    private WebViewTrackingFacade webViewTrackingFacade() {
      return new WebViewTrackingFacade(providesFireBaseTrackerProvider.get(), providesGemiusTrackerProvider.get());
    }

    /**
     * Only the full-screen player activity receives this facade.
     */
    private PlaybackTrackingFacade playbackTrackingFacade() {
      return new PlaybackTrackingFacade(providesFireBaseTrackerProvider.get(), providesGemiusTrackerProvider.get());
    }

    /**
     * Only PlayerManagerMobileApp receives this facade.
     */
    private PlayerManagerTrackingFacade playerManagerTrackingFacade() {
      return new PlayerManagerTrackingFacade(providesFireBaseTrackerProvider.get(), providesGemiusTrackerProvider.get());
    }

    /**
     * Assignments follow dependency order. A factory captures the provider references it is given
     * at creation, so a field passed before its own assignment would reach that factory as null.
     * Inline assignments, such as the Application provider inside the wifi repository call, set a
     * field in the same expression that first uses it. The raw (Provider) casts below remove the
     * generic type, so the compiler does not check the element type; the annotation silences the
     * resulting unchecked warnings.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final AppModule appModuleParam,
        final ApiModule apiModuleParam,
        final RoomModule roomModuleParam,
        final FollowModule followModuleParam) {
      // Sets providesApplicationProvider as a side effect. Every later line that passes it depends
      // on this statement running first, so moving it down would leave those factories holding
      // null.
      this.wifiRepositoryImplProvider =
          DoubleCheck.provider(
              WifiRepositoryImpl_Factory.create(
                  (this.providesApplicationProvider =
                      DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam)))));
      // Assigns providesNovaPlayApiManagerProvider inside the argument list. The NovaPlayApi
      // factory receives the single manager provider, and both are wrapped in DoubleCheck.
      this.providesNovaPlayApiProvider =
          DoubleCheck.provider(
              ApiModule_ProvidesNovaPlayApiFactory.create(
                  apiModuleParam,
                  (this.providesNovaPlayApiManagerProvider =
                      DoubleCheck.provider(
                          ApiModule_ProvidesNovaPlayApiManagerFactory.create(apiModuleParam)))));
      // From here to the subscriptions repository, each provider uses the Application and
      // NovaPlayApi providers already assigned above. The wifi repository, built earlier, takes
      // only the Application.
      this.deleteProfileRepositoryImplProvider =
          DoubleCheck.provider(
              DeleteProfileRepositoryImpl_Factory.create(
                  providesApplicationProvider, providesNovaPlayApiProvider));
      this.bookmarksRepositoryImplProvider =
          DoubleCheck.provider(
              BookmarksRepositoryImpl_Factory.create(
                  providesApplicationProvider, providesNovaPlayApiProvider));
      this.screensRepositoryImplProvider =
          DoubleCheck.provider(
              ScreensRepositoryImpl_Factory.create(
                  providesApplicationProvider, providesNovaPlayApiProvider));
      this.topicsRepositoryImplProvider =
          DoubleCheck.provider(
              TopicsRepositoryImpl_Factory.create(
                  providesApplicationProvider, providesNovaPlayApiProvider));
      this.streamsRepositoryImplProvider =
          DoubleCheck.provider(
              StreamsRepositoryImpl_Factory.create(
                  providesApplicationProvider, providesNovaPlayApiProvider));
      this.followsRepositoryImplProvider =
          DoubleCheck.provider(
              FollowsRepositoryImpl_Factory.create(
                  providesApplicationProvider, providesNovaPlayApiProvider));
      this.filtersRepositoryImplProvider =
          DoubleCheck.provider(
              FiltersRepositoryImpl_Factory.create(
                  providesApplicationProvider, providesNovaPlayApiProvider));
      this.ePGRepositoryImplProvider =
          DoubleCheck.provider(
              EPGRepositoryImpl_Factory.create(
                  providesApplicationProvider, providesNovaPlayApiProvider));
      this.tvShowsRepositoryImplProvider =
          DoubleCheck.provider(
              TvShowsRepositoryImpl_Factory.create(
                  providesApplicationProvider, providesNovaPlayApiProvider));
      this.searchRepositoryImplProvider =
          DoubleCheck.provider(
              SearchRepositoryImpl_Factory.create(
                  providesApplicationProvider, providesNovaPlayApiProvider));
      this.subscriptionsRepositoryImplProvider =
          DoubleCheck.provider(
              SubscriptionsRepositoryImpl_Factory.create(
                  providesApplicationProvider, providesNovaPlayApiProvider));
      // Must come after all twelve repository providers because it captures each field's current
      // value. Its arguments are the Application provider first, then the twelve repositories in a
      // fixed order; reordering them would hand each parameter the wrong repository.
      this.commonRepositoryProvider =
          DoubleCheck.provider(
              CommonRepository_Factory.create(
                  providesApplicationProvider,
                  (Provider)wifiRepositoryImplProvider,
                  (Provider)deleteProfileRepositoryImplProvider,
                  (Provider)bookmarksRepositoryImplProvider,
                  (Provider)screensRepositoryImplProvider,
                  (Provider)topicsRepositoryImplProvider,
                  (Provider)streamsRepositoryImplProvider,
                  (Provider)followsRepositoryImplProvider,
                  (Provider)filtersRepositoryImplProvider,
                  (Provider)ePGRepositoryImplProvider,
                  (Provider)tvShowsRepositoryImplProvider,
                  (Provider)searchRepositoryImplProvider,
                  (Provider)subscriptionsRepositoryImplProvider));
      // Takes no inputs. DoubleCheck makes the six view models that receive it share one
      // PlaybackRepositoryImpl.
      this.playbackRepositoryImplProvider =
          DoubleCheck.provider(PlaybackRepositoryImpl_Factory.create());
      // Worked case: a lookup of ScreensViewModel.class in the map below yields this provider. Its
      // inputs are the Application, the shared CommonRepository and the shared
      // PlaybackRepositoryImpl. No DoubleCheck wraps it, so two requests reuse those singletons
      // while nothing here caches the view model.
      this.screensViewModelProvider =
          ScreensViewModel_Factory.create(
              providesApplicationProvider,
              commonRepositoryProvider,
              (Provider)playbackRepositoryImplProvider);
      this.liveViewModelProvider =
          LiveViewModel_Factory.create(
              providesApplicationProvider,
              commonRepositoryProvider,
              (Provider)playbackRepositoryImplProvider);
      this.podcastsViewModelProvider =
          PodcastsViewModel_Factory.create(
              providesApplicationProvider,
              commonRepositoryProvider,
              (Provider)playbackRepositoryImplProvider);
      this.radioViewModelProvider =
          RadioViewModel_Factory.create(
              providesApplicationProvider,
              commonRepositoryProvider,
              (Provider)playbackRepositoryImplProvider);
      // This and the view models up to PlayerViewModel need only the Application and
      // CommonRepository.
      this.settingsViewModelProvider =
          SettingsViewModel_Factory.create(providesApplicationProvider, commonRepositoryProvider);
      this.deleteProfileViewModelProvider =
          DeleteProfileViewModel_Factory.create(
              providesApplicationProvider, commonRepositoryProvider);
      this.programViewModelProvider =
          ProgramViewModel_Factory.create(providesApplicationProvider, commonRepositoryProvider);
      this.ePGViewModelProvider =
          EPGViewModel_Factory.create(providesApplicationProvider, commonRepositoryProvider);
      this.playerViewModelProvider =
          PlayerViewModel_Factory.create(providesApplicationProvider, commonRepositoryProvider);
      // Each of the five view models that take a pagination handler gets its own freshly created
      // MobileAppPaginationHandler factory, not wrapped in DoubleCheck. This component therefore
      // caches no handler and shares none between them.
      this.mobileAppSearchViewModelProvider =
          MobileAppSearchViewModel_Factory.create(
              providesApplicationProvider,
              commonRepositoryProvider,
              MobileAppPaginationHandler_Factory.create());
      this.programViewPagerFragmentsViewModelProvider =
          ProgramViewPagerFragmentsViewModel_Factory.create(
              providesApplicationProvider,
              commonRepositoryProvider,
              MobileAppPaginationHandler_Factory.create());
      // TvShowWithSeasonsViewModel comes from the core package but is wired exactly like the app's
      // own view models.
      this.tvShowWithSeasonsViewModelProvider =
          TvShowWithSeasonsViewModel_Factory.create(
              providesApplicationProvider, commonRepositoryProvider);
      this.tvShowDetailViewModelProvider =
          TvShowDetailViewModel_Factory.create(
              providesApplicationProvider,
              commonRepositoryProvider,
              MobileAppPaginationHandler_Factory.create());
      this.seeAllViewModelProvider =
          SeeAllViewModel_Factory.create(
              providesApplicationProvider,
              commonRepositoryProvider,
              MobileAppPaginationHandler_Factory.create());
      this.gridViewModelProvider =
          GridViewModel_Factory.create(
              providesApplicationProvider,
              commonRepositoryProvider,
              MobileAppPaginationHandler_Factory.create());
      this.topicsViewModelProvider =
          TopicsViewModel_Factory.create(providesApplicationProvider, commonRepositoryProvider);
      // The two branded view models are wired the same way as Screens, Live, Podcasts and Radio:
      // Application, CommonRepository and the shared playback repository.
      this.brandMainViewModelProvider =
          BrandMainViewModel_Factory.create(
              providesApplicationProvider,
              commonRepositoryProvider,
              (Provider)playbackRepositoryImplProvider);
      this.brandItemsListViewModelProvider =
          BrandItemsListViewModel_Factory.create(
              providesApplicationProvider,
              commonRepositoryProvider,
              (Provider)playbackRepositoryImplProvider);
      this.subscriptionsViewModelProvider =
          SubscriptionsViewModel_Factory.create(
              providesApplicationProvider, commonRepositoryProvider);
      // builder(19) sizes the map for exactly the nineteen put calls that follow, and each class
      // appears once as a key. Adding a view model means adding its provider field, assigning it
      // above this statement and adding a put here, so the factory below can serve it.
      this.mapOfClassOfAndProviderOfViewModelProvider =
          MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(19)
              .put(ScreensViewModel.class, (Provider) screensViewModelProvider)
              .put(LiveViewModel.class, (Provider) liveViewModelProvider)
              .put(PodcastsViewModel.class, (Provider) podcastsViewModelProvider)
              .put(RadioViewModel.class, (Provider) radioViewModelProvider)
              .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
              .put(DeleteProfileViewModel.class, (Provider) deleteProfileViewModelProvider)
              .put(ProgramViewModel.class, (Provider) programViewModelProvider)
              .put(EPGViewModel.class, (Provider) ePGViewModelProvider)
              .put(PlayerViewModel.class, (Provider) playerViewModelProvider)
              .put(MobileAppSearchViewModel.class, (Provider) mobileAppSearchViewModelProvider)
              .put(
                  ProgramViewPagerFragmentsViewModel.class,
                  (Provider)programViewPagerFragmentsViewModelProvider)
              .put(
                  TvShowWithSeasonsViewModel.class,
                  (Provider)tvShowWithSeasonsViewModelProvider)
              .put(TvShowDetailViewModel.class, (Provider) tvShowDetailViewModelProvider)
              .put(SeeAllViewModel.class, (Provider) seeAllViewModelProvider)
              .put(GridViewModel.class, (Provider) gridViewModelProvider)
              .put(TopicsViewModel.class, (Provider) topicsViewModelProvider)
              .put(BrandMainViewModel.class, (Provider) brandMainViewModelProvider)
              .put(BrandItemsListViewModel.class, (Provider) brandItemsListViewModelProvider)
              .put(SubscriptionsViewModel.class, (Provider) subscriptionsViewModelProvider)
              .build();
      // Must follow the map assignment because the factory captures the map provider field as it
      // stands at this point. One factory per component results.
      this.viewModelFactoryProvider =
          DoubleCheck.provider(
              ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // Assigns providesRoomDatabaseProvider inline, so the database provider exists before the
      // DAO factory captures it. demoDatabase() and the DAO therefore rest on one database
      // instance.
      this.providesVideosDaoProvider =
          DoubleCheck.provider(
              RoomModule_ProvidesVideosDaoFactory.create(
                  roomModuleParam,
                  (this.providesRoomDatabaseProvider =
                      DoubleCheck.provider(RoomModule_ProvidesRoomDatabaseFactory.create(roomModuleParam)))));
      // Reads providesVideosDaoProvider, which the previous statement set. productRepository() and
      // every injected product repository return this one instance.
      this.videosRepositoryProvider =
          DoubleCheck.provider(
              RoomModule_VideosRepositoryFactory.create(roomModuleParam, providesVideosDaoProvider));
      // Comes after the view model wiring, which is safe because nothing above references it. It
      // is read only by the injection methods and displayErrorManager().
      this.providesDisplayErrorManagerProvider =
          DoubleCheck.provider(AppModule_ProvidesDisplayErrorManagerFactory.create(appModuleParam));
      // Depends on the Application provider assigned at the start of initialize.
      this.providesFirebaseAnalyticsProvider =
          DoubleCheck.provider(AppModule_ProvidesFirebaseAnalyticsFactory.create(appModuleParam, providesApplicationProvider));
      // These four providers take only AppModule. Both tracker factories below need them to be
      // assigned first.
      this.providesAnalyticsDeviceTypeProvider =
          DoubleCheck.provider(AppModule_ProvidesAnalyticsDeviceTypeProviderFactory.create(appModuleParam));
      this.providesAnalyticsUserAuthTypeProvider =
          DoubleCheck.provider(AppModule_ProvidesAnalyticsUserAuthTypeProviderFactory.create(appModuleParam));
      this.providesAnalyticsUserSubscriptionTypeProvider =
          DoubleCheck.provider(AppModule_ProvidesAnalyticsUserSubscriptionTypeProviderFactory.create(appModuleParam));
      this.providesAnalyticsContinuousPlayTypeProvider =
          DoubleCheck.provider(AppModule_ProvidesAnalyticsContinuousPlayTypeProviderFactory.create(appModuleParam));
      // Takes five inputs: FirebaseAnalytics and the four type providers. On the first get(), the
      // tracker is built from them; every later get() returns the cached tracker. This is why each
      // facade built per injection still reports through the same object.
      this.providesFireBaseTrackerProvider =
          DoubleCheck.provider(AppModule_ProvidesFireBaseTrackerFactory.create(appModuleParam, providesFirebaseAnalyticsProvider, providesAnalyticsDeviceTypeProvider, providesAnalyticsUserAuthTypeProvider, providesAnalyticsUserSubscriptionTypeProvider, providesAnalyticsContinuousPlayTypeProvider));
      // Takes the same four type providers as the FireBase tracker, but not FirebaseAnalytics.
      this.providesGemiusTrackerProvider =
          DoubleCheck.provider(AppModule_ProvidesGemiusTrackerFactory.create(appModuleParam, providesAnalyticsDeviceTypeProvider, providesAnalyticsUserAuthTypeProvider, providesAnalyticsUserSubscriptionTypeProvider, providesAnalyticsContinuousPlayTypeProvider));
      // The follow providers come last. followRepositoryImlProvider needs both FirebaseMessaging
      // and the cache service assigned before it is created.
      this.providesFirebaseMessagingProvider =
          DoubleCheck.provider(FollowModule_ProvidesFirebaseMessagingFactory.create(followModuleParam));
      this.providesFollowCacheServiceProvider =
          DoubleCheck.provider(FollowModule_ProvidesFollowCacheServiceFactory.create(followModuleParam, providesApplicationProvider));
      // Captures the two follow providers set just above. Reordering these three statements would
      // give the repository factory a null input.
      this.followRepositoryImlProvider =
          DoubleCheck.provider(FollowRepositoryIml_Factory.create(providesFirebaseMessagingProvider, providesFollowCacheServiceProvider));
    }

    /**
     * Each inject override delegates to a private method that sets fields and returns the same
     * instance. The return value is ignored here.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * The base fragment gets the full shared set of members. Every subclass method below repeats
     * that set before adding its own fields.
     */
    @Override
    public void inject(NovaPlayFragment novaPlayFragment) {
      injectNovaPlayFragment(novaPlayFragment);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(DeleteProfileFragment deleteProfileFragment) {
      injectDeleteProfileFragment(deleteProfileFragment);
    }

    @Override
    public void inject(LiveFragment liveFragment) {
      injectLiveFragment(liveFragment);
    }

    @Override
    public void inject(RegistrationFragment registrationFragment) {
      injectRegistrationFragment(registrationFragment);
    }

    @Override
    public void inject(HorizontalListWatchHistoryFragment horizontalListWatchHistoryFragment) {
      injectHorizontalListWatchHistoryFragment(horizontalListWatchHistoryFragment);
    }

    @Override
    public void inject(SeeAllFragment seeAllFragment) {
      injectSeeAllFragment(seeAllFragment);
    }

    @Override
    public void inject(AboutFragment aboutFragment) {
      injectAboutFragment(aboutFragment);
    }

    @Override
    public void inject(TvShowWithSeasonsFragment tvShowWithSeasonsFragment) {
      injectTvShowWithSeasonsFragment(tvShowWithSeasonsFragment);
    }

    @Override
    public void inject(WebViewFragment webViewFragment) {
      injectWebViewFragment(webViewFragment);
    }

    @Override
    public void inject(ExoPlayerVODFullScreenActivity exoPlayerActivity) {
      injectExoPlayerVODFullScreenActivity(exoPlayerActivity);
    }

    /**
     * Unlike the screens, PlayerManagerMobileApp is not created by this component. Its caller
     * constructs it and passes it in to have its facade set.
     */
    @Override
    public void inject(PlayerManagerMobileApp instance) {
      injectPlayerManagerMobileApp(instance);
    }

    @Override
    public void inject(HorizontalListFragment horizontalListFragment) {
      injectHorizontalListFragment(horizontalListFragment);
    }

    @Override
    public void inject(MosaicFragment mosaicFragment) {
      injectMosaicFragment(mosaicFragment);
    }

    @Override
    public void inject(SeasonVideosFragment seasonVideosFragment) {
      injectSeasonVideosFragment(seasonVideosFragment);
    }

    @Override
    public void inject(GridFragment programGridFragment) {
      injectGridFragment(programGridFragment);
    }

    @Override
    public void inject(RadioPlayFragment radioPlayFragment) {
      injectRadioPlayFragment(radioPlayFragment);
    }

    /**
     * productDao, demoDatabase and productRepository return the per-component singletons, so
     * repeated calls give the same object.
     */
    @Override
    public WatchHistoryVideoDao productDao() {
      return providesVideosDaoProvider.get();
    }

    @Override
    public WatchHistoryDatabase demoDatabase() {
      return providesRoomDatabaseProvider.get();
    }

    @Override
    public WatchHistoryVideosRepository productRepository() {
      return videosRepositoryProvider.get();
    }

    /**
     * Returns the same DisplayErrorManager that the injected screens and the player activity hold.
     */
    @Override
    public DisplayErrorManager displayErrorManager() {
      return providesDisplayErrorManagerProvider.get();
    }

    /**
     * Returns a new VoiceRecognitionManager on every call. Nothing is cached, and nothing else in
     * this component receives one.
     */
    @Override
    public VoiceRecognitionManager voiceRecognitionManager() {
      return new VoiceRecognitionManager();
    }

    /**
     * Constructs a new handler on each call. It is never the same object as a handler given to a
     * view model.
     */
    @Override
    public MobileAppPaginationHandler paginationHandler() {
      return new MobileAppPaginationHandler();
    }

    /**
     * New per call, and separate from the AdBlockerManager each fragment receives when it is
     * injected.
     */
    @Override
    public AdBlockerManager adBlockerManager() {
      return new AdBlockerManager();
    }

    /**
     * Returns the FollowRepositoryIml held by followRepositoryImlProvider, typed as the
     * FollowRepository interface.
     */
    @Override
    public FollowRepository followRepository() {
      return followRepositoryImlProvider.get();
    }

    /**
     * MainActivity receives the shared ViewModelFactory and watch-history repository, plus its own
     * new PushNotificationHandler. It gets no tracker or fragment base members.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      MainActivity_MembersInjector.injectProductRepository(instance, videosRepositoryProvider.get());
      MainActivity_MembersInjector.injectPushNotificationHandler(instance, new PushNotificationHandler());
      return instance;
    }

    /**
     * Sets the base members shared by the fragment methods that follow. The factory, error
     * manager, both trackers and the follow repository are singletons shared across screens.
     * ShareManager, ScreenNumberProvider, MorePopupManager, AdBlockerManager and the two facades
     * are new for each fragment.
     */
    private NovaPlayFragment injectNovaPlayFragment(NovaPlayFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      return instance;
    }

    /**
     * Sets the base members first, then HomeFragment's own: the shared watch-history repository, a
     * new HomeTrackingFacade and a new HomeAVodManager.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      HomeFragment_MembersInjector.injectProductRepository(instance, videosRepositoryProvider.get());
      HomeFragment_MembersInjector.injectTrackingFacade(instance, homeTrackingFacade());
      HomeFragment_MembersInjector.injectHomeAVodManager(instance, new HomeAVodManager());
      return instance;
    }

    /**
     * SearchFragment's own tracking facade is a SeasonTrackingFacade. Apart from that, it receives
     * only the base members.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      SearchFragment_MembersInjector.injectTrackingFacade(instance, seasonTrackingFacade());
      return instance;
    }

    /**
     * The ViewModelFactory is set twice, once by the base injector and once by LoginFragment's
     * own. Both calls return the same singleton, so the result does not depend on which call runs
     * last.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      LoginFragment_MembersInjector.injectTrackingFacade(instance, loginTrackingFacade());
      LoginFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Adds a new SettingsTrackingFacade after the base members.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      SettingsFragment_MembersInjector.injectTrackingFacade(instance, settingsTrackingFacade());
      return instance;
    }

    /**
     * Adds a new DeleteProfileTrackingFacade after the base members.
     */
    private DeleteProfileFragment injectDeleteProfileFragment(DeleteProfileFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      DeleteProfileFragment_MembersInjector.injectTrackingFacade(instance, deleteProfileTrackingFacade());
      return instance;
    }

    /**
     * Adds a new LiveTrackingFacade after the base members.
     */
    private LiveFragment injectLiveFragment(LiveFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      LiveFragment_MembersInjector.injectTrackingFacade(instance, liveTrackingFacade());
      return instance;
    }

    /**
     * RegistrationFragment receives the FireBaseTracker again through its own member. It is the
     * same instance the base injection set as the event tracker.
     */
    private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      RegistrationFragment_MembersInjector.injectFireBaseTracker(instance, providesFireBaseTrackerProvider.get());
      return instance;
    }

    /**
     * Adds the watch-history repository, the same singleton HomeFragment and the player activity
     * receive.
     */
    private HorizontalListWatchHistoryFragment injectHorizontalListWatchHistoryFragment(HorizontalListWatchHistoryFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      HorizontalListWatchHistoryFragment_MembersInjector.injectProductRepository(instance, videosRepositoryProvider.get());
      return instance;
    }

    /**
     * SeeAllFragment also adds the shared watch-history repository after the base members.
     */
    private SeeAllFragment injectSeeAllFragment(SeeAllFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      SeeAllFragment_MembersInjector.injectProductRepository(instance, videosRepositoryProvider.get());
      return instance;
    }

    /**
     * Adds a new AboutTrackingFacade after the base members.
     */
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      AboutFragment_MembersInjector.injectTrackingFacade(instance, aboutTrackingFacade());
      return instance;
    }

    /**
     * Adds a new TvShowWithSeasonsTrackingFacade after the base members.
     */
    private TvShowWithSeasonsFragment injectTvShowWithSeasonsFragment(TvShowWithSeasonsFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      TvShowWithSeasonsFragment_MembersInjector.injectTrackingFacade(instance, tvShowWithSeasonsTrackingFacade());
      return instance;
    }

    /**
     * Sets only a new WebViewTrackingFacade. None of the NovaPlayFragment base members are set by
     * this method.
     */
    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      WebViewFragment_MembersInjector.injectTrackingFacade(instance, webViewTrackingFacade());
      return instance;
    }

    /**
     * The full-screen player activity gets the shared view model factory, watch-history repository
     * and error manager, plus a new PlaybackTrackingFacade for each injection.
     */
    private ExoPlayerVODFullScreenActivity injectExoPlayerVODFullScreenActivity(ExoPlayerVODFullScreenActivity instance) {
      ExoPlayerVODFullScreenActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ExoPlayerVODFullScreenActivity_MembersInjector.injectTrackingFacade(instance, playbackTrackingFacade());
      ExoPlayerVODFullScreenActivity_MembersInjector.injectProductRepository(instance, videosRepositoryProvider.get());
      ExoPlayerVODFullScreenActivity_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      return instance;
    }

    /**
     * Sets only a new PlayerManagerTrackingFacade on the instance passed in.
     */
    private PlayerManagerMobileApp injectPlayerManagerMobileApp(PlayerManagerMobileApp instance) {
      PlayerManagerMobileApp_MembersInjector.injectTrackingFacade(instance, playerManagerTrackingFacade());
      return instance;
    }

    /**
     * As with LoginFragment, the ViewModelFactory is set once by the base injector and once by the
     * fragment's own injector, both with the same singleton.
     */
    private HorizontalListFragment injectHorizontalListFragment(HorizontalListFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      HorizontalListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The same double ViewModelFactory injection as HorizontalListFragment, with the same shared
     * instance both times.
     */
    private MosaicFragment injectMosaicFragment(MosaicFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      MosaicFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Receives its own new SeasonTrackingFacade, a different object from the one SearchFragment
     * gets.
     */
    private SeasonVideosFragment injectSeasonVideosFragment(SeasonVideosFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      SeasonVideosFragment_MembersInjector.injectTrackingFacade(instance, seasonTrackingFacade());
      return instance;
    }

    /**
     * Adds the shared watch-history repository after the base members.
     */
    private GridFragment injectGridFragment(GridFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      GridFragment_MembersInjector.injectProductRepository(instance, videosRepositoryProvider.get());
      return instance;
    }

    /**
     * The only injection that hands CommonRepository directly to a screen rather than through a
     * view model. It is the same instance the view models receive.
     */
    private RadioPlayFragment injectRadioPlayFragment(RadioPlayFragment instance) {
      NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, providesDisplayErrorManagerProvider.get());
      NovaPlayFragment_MembersInjector.injectEventTracker(instance, providesFireBaseTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, providesGemiusTrackerProvider.get());
      NovaPlayFragment_MembersInjector.injectShareManager(instance, new ShareManager());
      NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacade());
      NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryImlProvider.get());
      NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, new ScreenNumberProvider());
      NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, new MorePopupManager());
      NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, new AdBlockerManager());
      RadioPlayFragment_MembersInjector.injectCommonRepository(instance, commonRepositoryProvider.get());
      return instance;
    }
  }
}
