/*
 * Fills the injectable fields of a HomeFragment from fourteen Dagger providers. The constructor,
 * or the create factory that calls it, only stores the providers; nothing is requested from them
 * until injectMembers runs. Each injectMembers call asks every provider once. It first hands
 * eleven values to the static methods of NovaPlayFragment_MembersInjector, then sets the three
 * HomeFragment fields through the static methods at the end of this class, which write those
 * fields directly.
 */
package se.ixsavel.freetv.nova_bg.ui.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import nova.core.adBlocker.AdBlockerManager;
import nova.core.analytics.FireBaseTracker;
import nova.core.analytics.GemiusTracker;
import nova.core.analytics.facades.FollowTrackingFacade;
import nova.core.analytics.facades.HomeTrackingFacade;
import nova.core.analytics.facades.WatchListTrackingFacade;
import nova.core.common.ScreenNumberProvider;
import nova.core.db.repository.WatchHistoryVideosRepository;
import nova.core.di.ViewModelFactory;
import nova.core.home.HomeAVodManager;
import nova.core.share.ShareManager;
import nova.core.ui.DisplayErrorManager;
import nova.core.ui.more.FollowRepository;

import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
@DaggerGenerated
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  // Each field holds a provider, not a value, so every dependency is resolved at injection time
  // rather than when this injector is built.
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

  // The provider's type is WatchHistoryVideosRepository although it feeds the productRepository
  // field; keep the constructor, field and inject method matched when editing.
  private final Provider<WatchHistoryVideosRepository> productRepositoryProvider;

  private final Provider<HomeTrackingFacade> trackingFacadeProvider;

  private final Provider<HomeAVodManager> homeAVodManagerProvider;

  // Providers are stored as given with no null checks; a null provider fails only when
  // injectMembers calls get on it.
  public HomeFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DisplayErrorManager> displayErrorManagerProvider,
      Provider<FireBaseTracker> eventTrackerProvider,
      Provider<GemiusTracker> gemiusTrackerProvider, Provider<ShareManager> shareManagerProvider,
      Provider<WatchListTrackingFacade> watchListTrackingFacadeProvider,
      Provider<FollowTrackingFacade> followTrackingFacadeProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ScreenNumberProvider> screenNumberProvider,
      Provider<MorePopupManager> morePopupManagerProvider,
      Provider<AdBlockerManager> adBlockerManagerProvider,
      Provider<WatchHistoryVideosRepository> productRepositoryProvider,
      Provider<HomeTrackingFacade> trackingFacadeProvider,
      Provider<HomeAVodManager> homeAVodManagerProvider) {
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
    this.productRepositoryProvider = productRepositoryProvider;
    this.trackingFacadeProvider = trackingFacadeProvider;
    this.homeAVodManagerProvider = homeAVodManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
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
      Provider<WatchHistoryVideosRepository> productRepositoryProvider,
      Provider<HomeTrackingFacade> trackingFacadeProvider,
      Provider<HomeAVodManager> homeAVodManagerProvider) {
    // Takes the same arguments in the same order as the constructor and only wraps the constructor
    // call.
    return new HomeFragment_MembersInjector(viewModelFactoryProvider, displayErrorManagerProvider, eventTrackerProvider, gemiusTrackerProvider, shareManagerProvider, watchListTrackingFacadeProvider, followTrackingFacadeProvider, followRepositoryProvider, screenNumberProvider, morePopupManagerProvider, adBlockerManagerProvider, productRepositoryProvider, trackingFacadeProvider, homeAVodManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The first eleven values are written through NovaPlayFragment_MembersInjector's static
    // methods, so this class needs no direct access to those fields.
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
    // The last three fields belong to HomeFragment itself and are set after the shared ones;
    // nothing in this class reads them back.
    injectProductRepository(instance, productRepositoryProvider.get());
    injectTrackingFacade(instance, trackingFacadeProvider.get());
    injectHomeAVodManager(instance, homeAVodManagerProvider.get());
  }

  // The annotation records which field this method writes; the direct assignment requires that
  // field to be at least package-visible in HomeFragment, which shares this package.
  @InjectedFieldSignature("se.ixsavel.freetv.nova_bg.ui.home.HomeFragment.productRepository")
  public static void injectProductRepository(HomeFragment instance,
      WatchHistoryVideosRepository productRepository) {
    instance.productRepository = productRepository;
  }

  @InjectedFieldSignature("se.ixsavel.freetv.nova_bg.ui.home.HomeFragment.trackingFacade")
  public static void injectTrackingFacade(HomeFragment instance,
      HomeTrackingFacade trackingFacade) {
    instance.trackingFacade = trackingFacade;
  }

  @InjectedFieldSignature("se.ixsavel.freetv.nova_bg.ui.home.HomeFragment.homeAVodManager")
  public static void injectHomeAVodManager(HomeFragment instance,
      HomeAVodManager homeAVodManager) {
    // Plain field write with no null check; whatever the provider returned is stored as is.
    instance.homeAVodManager = homeAVodManager;
  }
}
