/*
 * Fills the About fragment's injected fields. The eleven inherited fields go through the base
 * injector's public static setters, and the fragment's own about-screen tracking facade is set
 * last. Twelve providers are stored at construction and each is resolved on every injectMembers
 * call, so the inherited fields are filled exactly as the base injector fills them.
 */
package se.ixsavel.freetv.nova_bg.ui.about;

import dagger.MembersInjector;

import javax.inject.Provider;

import nova.core.adBlocker.AdBlockerManager;
import nova.core.analytics.FireBaseTracker;
import nova.core.analytics.GemiusTracker;
import nova.core.analytics.facades.AboutTrackingFacade;
import nova.core.analytics.facades.FollowTrackingFacade;
import nova.core.analytics.facades.WatchListTrackingFacade;
import nova.core.common.ScreenNumberProvider;
import nova.core.di.ViewModelFactory;
import nova.core.share.ShareManager;
import nova.core.ui.DisplayErrorManager;
import nova.core.ui.more.FollowRepository;

import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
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
   * The only provider specific to this screen; the other eleven match the base injector's set.
   */
  private final Provider<AboutTrackingFacade> trackingFacadeProvider;

  /**
   * The parameter order is the base injector's order with the tracking facade added at the end;
   * create passes them through the same way.
   */
  public AboutFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DisplayErrorManager> displayErrorManagerProvider,
      Provider<FireBaseTracker> eventTrackerProvider,
      Provider<GemiusTracker> gemiusTrackerProvider, Provider<ShareManager> shareManagerProvider,
      Provider<WatchListTrackingFacade> watchListTrackingFacadeProvider,
      Provider<FollowTrackingFacade> followTrackingFacadeProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ScreenNumberProvider> screenNumberProvider,
      Provider<MorePopupManager> morePopupManagerProvider,
      Provider<AdBlockerManager> adBlockerManagerProvider,
      Provider<AboutTrackingFacade> trackingFacadeProvider) {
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
  }

  public static MembersInjector<AboutFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DisplayErrorManager> displayErrorManagerProvider,
      Provider<FireBaseTracker> eventTrackerProvider,
      Provider<GemiusTracker> gemiusTrackerProvider, Provider<ShareManager> shareManagerProvider,
      Provider<WatchListTrackingFacade> watchListTrackingFacadeProvider,
      Provider<FollowTrackingFacade> followTrackingFacadeProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ScreenNumberProvider> screenNumberProvider,
      Provider<MorePopupManager> morePopupManagerProvider,
      Provider<AdBlockerManager> adBlockerManagerProvider,
      Provider<AboutTrackingFacade> trackingFacadeProvider) {
    return new AboutFragment_MembersInjector(viewModelFactoryProvider, displayErrorManagerProvider, eventTrackerProvider, gemiusTrackerProvider, shareManagerProvider, watchListTrackingFacadeProvider, followTrackingFacadeProvider, followRepositoryProvider, screenNumberProvider, morePopupManagerProvider, adBlockerManagerProvider, trackingFacadeProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Uses the base injector's setters instead of assigning fields here, so a change to how an
    // inherited field is set is made once, in the base injector. The order follows that injector.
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
    // The subclass field is set after every inherited one. If an earlier provider throws, this
    // field stays unset.
    injectTrackingFacade(instance, trackingFacadeProvider.get());
  }

  public static void injectTrackingFacade(AboutFragment instance,
      AboutTrackingFacade trackingFacade) {
    // The same direct field write as the base setters. The field must be reachable from this
    // package.
    instance.trackingFacade = trackingFacade;
  }
}
