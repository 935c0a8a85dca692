/*
 * Fills a fragment's injected fields from eleven providers, following Dagger's MembersInjector
 * contract. The constructor, or create, stores one Provider per dependency. injectMembers then
 * calls get() on each provider in turn and passes the value to a matching static setter, which
 * assigns the fragment field directly. The setters are public and static so that injectors for
 * subclasses can fill the inherited fields through them, as the About screen's injector does.
 * Because providers are held rather than values, every injectMembers call asks each provider
 * again; whether that returns a new or a shared object depends on that provider's binding.
 */
package se.ixsavel.freetv.nova_bg.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import nova.core.adBlocker.AdBlockerManager;
import nova.core.analytics.FireBaseTracker;
import nova.core.analytics.GemiusTracker;
import nova.core.analytics.facades.FollowTrackingFacade;
import nova.core.analytics.facades.WatchListTrackingFacade;
import nova.core.common.ScreenNumberProvider;
import nova.core.di.ViewModelFactory;
import nova.core.share.ShareManager;
import nova.core.ui.DisplayErrorManager;
import nova.core.ui.more.FollowRepository;

import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

public final class NovaPlayFragment_MembersInjector
    implements MembersInjector<NovaPlayFragment> {
  /**
   * Each field keeps the provider, not the dependency, so nothing is resolved until injectMembers
   * runs.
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
   * Providers are stored exactly as passed, with no null check. A null provider only fails later,
   * with a NullPointerException, when injectMembers calls get() on it.
   */
  public NovaPlayFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DisplayErrorManager> displayErrorManagerProvider,
      Provider<FireBaseTracker> eventTrackerProvider, Provider<GemiusTracker> gemiusTrackerProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<WatchListTrackingFacade> watchListTrackingFacadeProvider,
      Provider<FollowTrackingFacade> followTrackingFacadeProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ScreenNumberProvider> screenNumberProvider,
      Provider<MorePopupManager> morePopupManagerProvider,
      Provider<AdBlockerManager> adBlockerManagerProvider) {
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
  }

  /**
   * Takes the same parameters in the same order as the constructor and adds no caching, so each
   * call returns a new injector.
   */
  public static MembersInjector<NovaPlayFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DisplayErrorManager> displayErrorManagerProvider,
      Provider<FireBaseTracker> eventTrackerProvider,
      Provider<GemiusTracker> gemiusTrackerProvider, Provider<ShareManager> shareManagerProvider,
      Provider<WatchListTrackingFacade> watchListTrackingFacadeProvider,
      Provider<FollowTrackingFacade> followTrackingFacadeProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ScreenNumberProvider> screenNumberProvider,
      Provider<MorePopupManager> morePopupManagerProvider,
      Provider<AdBlockerManager> adBlockerManagerProvider) {
    return new NovaPlayFragment_MembersInjector(viewModelFactoryProvider, displayErrorManagerProvider, eventTrackerProvider, gemiusTrackerProvider, shareManagerProvider, watchListTrackingFacadeProvider, followTrackingFacadeProvider, followRepositoryProvider, screenNumberProvider, morePopupManagerProvider, adBlockerManagerProvider);
  }

  @Override
  public void injectMembers(NovaPlayFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDisplayErrorManager(instance, displayErrorManagerProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectGemiusTracker(instance, gemiusTrackerProvider.get());
    injectShareManager(instance, shareManagerProvider.get());
    injectWatchListTrackingFacade(instance, watchListTrackingFacadeProvider.get());
    injectFollowTrackingFacade(instance, followTrackingFacadeProvider.get());
    injectFollowRepository(instance, followRepositoryProvider.get());
    injectScreenNumberProvider(instance, screenNumberProvider.get());
    injectMorePopupManager(instance, morePopupManagerProvider.get());
    injectAdBlockerManager(instance, adBlockerManagerProvider.get());
  }

  /**
   * Writes the field directly, so the fragment field must not be private and must be reachable
   * from this package. A null argument is stored as is.
   */
  public static void injectViewModelFactory(NovaPlayFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Like every setter here it can be called on its own, which lets a subclass injector set the
   * inherited field without an instance of this class.
   */
  public static void injectDisplayErrorManager(NovaPlayFragment instance,
      DisplayErrorManager displayErrorManager) {
    instance.displayErrorManager = displayErrorManager;
  }

  public static void injectEventTracker(NovaPlayFragment instance, FireBaseTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectGemiusTracker(NovaPlayFragment instance, GemiusTracker gemiusTracker) {
    instance.gemiusTracker = gemiusTracker;
  }

  public static void injectShareManager(NovaPlayFragment instance, ShareManager shareManager) {
    instance.shareManager = shareManager;
  }

  public static void injectWatchListTrackingFacade(NovaPlayFragment instance,
      WatchListTrackingFacade watchListTrackingFacade) {
    instance.watchListTrackingFacade = watchListTrackingFacade;
  }

  public static void injectFollowTrackingFacade(NovaPlayFragment instance,
      FollowTrackingFacade followTrackingFacade) {
    instance.followTrackingFacade = followTrackingFacade;
  }

  public static void injectFollowRepository(NovaPlayFragment instance, FollowRepository followRepository) {
    instance.followRepository = followRepository;
  }

  public static void injectScreenNumberProvider(NovaPlayFragment instance,
      ScreenNumberProvider screenNumberProvider) {
    instance.screenNumberProvider = screenNumberProvider;
  }

  public static void injectMorePopupManager(NovaPlayFragment instance, MorePopupManager morePopupManager) {
    instance.morePopupManager = morePopupManager;
  }

  /**
   * Runs last in injectMembers, so every earlier field is already set by then, although none of
   * these setters reads another field.
   */
  public static void injectAdBlockerManager(NovaPlayFragment instance, AdBlockerManager adBlockerManager) {
    instance.adBlockerManager = adBlockerManager;
  }
}
