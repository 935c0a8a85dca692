/*
 * Dagger member injector for LoginFragment. It keeps one Provider per injected field.
 * injectMembers first fills the fields inherited from NovaPlayFragment, through
 * NovaPlayFragment_MembersInjector, and then the two fields LoginFragment declares itself. There
 * are two ViewModelFactory providers: the first feeds the base-class injector and the second sets
 * LoginFragment's own viewModelFactory field. Nothing is resolved at construction; every get()
 * runs inside injectMembers.
 */
package se.ixsavel.freetv.nova_bg.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import nova.core.adBlocker.AdBlockerManager;
import nova.core.analytics.FireBaseTracker;
import nova.core.analytics.GemiusTracker;
import nova.core.analytics.facades.FollowTrackingFacade;
import nova.core.analytics.facades.LoginTrackingFacade;
import nova.core.analytics.facades.WatchListTrackingFacade;
import nova.core.common.ScreenNumberProvider;
import nova.core.di.ViewModelFactory;
import nova.core.share.ShareManager;
import nova.core.ui.DisplayErrorManager;
import nova.core.ui.more.FollowRepository;

import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

/**
 * LoginFragment.onCreate triggers injection through NovaPlayApplication.injector; this class
 * performs the field assignments.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * Providers are stored, not instances. get() is called on every injectMembers call, so whether
   * instances are shared depends on each provider's scope.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DisplayErrorManager> displayErrorManagerProvider;

  private final Provider<FireBaseTracker> eventTrackerProvider;

  private final Provider<GemiusTracker> gemiusTrackerProvider;

  private final Provider<ShareManager> shareManagerProvider;

  private final Provider<WatchListTrackingFacade> watchListTrackingFacadeProvider;

  private final Provider<FollowTrackingFacade> followTrackingFacadeProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<ScreenNumberProvider> screenNumberProvider;

  private final Provider<MorePopupManager> morePopupManagerProvider;

  private final Provider<AdBlockerManager> adBlockerManagerProvider;

  /**
   * Supplies the LoginTrackingFacade that LoginFragment.onStart uses to record the screen.
   */
  private final Provider<LoginTrackingFacade> trackingFacadeProvider;

  /**
   * Feeds LoginFragment's own viewModelFactory field; viewModelFactoryProvider feeds the one set
   * through NovaPlayFragment_MembersInjector.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider2;

  /**
   * The parameter order must match create() and its callers. Two of these parameters share the
   * type Provider<ViewModelFactory>, so swapping them would still compile.
   */
  public LoginFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DisplayErrorManager> displayErrorManagerProvider,
      Provider<FireBaseTracker> eventTrackerProvider,
      Provider<GemiusTracker> gemiusTrackerProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<WatchListTrackingFacade> watchListTrackingFacadeProvider,
      Provider<FollowTrackingFacade> followTrackingFacadeProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ScreenNumberProvider> screenNumberProvider,
      Provider<MorePopupManager> morePopupManagerProvider,
      Provider<AdBlockerManager> adBlockerManagerProvider,
      Provider<LoginTrackingFacade> trackingFacadeProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider2) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.displayErrorManagerProvider = displayErrorManagerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.gemiusTrackerProvider = gemiusTrackerProvider;
    this.shareManagerProvider = shareManagerProvider;
    this.watchListTrackingFacadeProvider = watchListTrackingFacadeProvider;
    this.followTrackingFacadeProvider = followTrackingFacadeProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.screenNumberProvider = screenNumberProvider;
    this.morePopupManagerProvider = morePopupManagerProvider;
    this.adBlockerManagerProvider = adBlockerManagerProvider;
    this.trackingFacadeProvider = trackingFacadeProvider;
    this.viewModelFactoryProvider2 = viewModelFactoryProvider2;
  }

  /**
   * Static factory that passes its arguments on unchanged, in the same order.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DisplayErrorManager> displayErrorManagerProvider,
      Provider<FireBaseTracker> eventTrackerProvider,
      Provider<GemiusTracker> gemiusTrackerProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<WatchListTrackingFacade> watchListTrackingFacadeProvider,
      Provider<FollowTrackingFacade> followTrackingFacadeProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ScreenNumberProvider> screenNumberProvider,
      Provider<MorePopupManager> morePopupManagerProvider,
      Provider<AdBlockerManager> adBlockerManagerProvider,
      Provider<LoginTrackingFacade> trackingFacadeProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider2) {
    return new LoginFragment_MembersInjector(
        viewModelFactoryProvider,
        displayErrorManagerProvider,
        eventTrackerProvider,
        gemiusTrackerProvider,
        shareManagerProvider,
        watchListTrackingFacadeProvider,
        followTrackingFacadeProvider,
        followRepositoryProvider,
        screenNumberProvider,
        morePopupManagerProvider,
        adBlockerManagerProvider,
        trackingFacadeProvider,
        viewModelFactoryProvider2);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Base-class fields are injected first, through the superclass's injector.
    NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, displayErrorManagerProvider.get());
    NovaPlayFragment_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, gemiusTrackerProvider.get());
    NovaPlayFragment_MembersInjector.injectShareManager(instance, shareManagerProvider.get());
    NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacadeProvider.get());
    NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacadeProvider.get());
    NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryProvider.get());
    NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, screenNumberProvider.get());
    NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, morePopupManagerProvider.get());
    NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, adBlockerManagerProvider.get());
    // The subclass's own fields are set last. Its viewModelFactory comes from the second provider,
    // not the first.
    injectTrackingFacade(instance, trackingFacadeProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider2.get());
  }

  public static void injectTrackingFacade(LoginFragment instance,
      LoginTrackingFacade trackingFacade) {
    instance.trackingFacade = trackingFacade;
  }

  public static void injectViewModelFactory(LoginFragment instance,
      ViewModelFactory viewModelFactory) {
    // Sets the field declared in LoginFragment. Any field of the same name in a superclass is
    // separate and is set by NovaPlayFragment_MembersInjector.
    instance.viewModelFactory = viewModelFactory;
  }
}
