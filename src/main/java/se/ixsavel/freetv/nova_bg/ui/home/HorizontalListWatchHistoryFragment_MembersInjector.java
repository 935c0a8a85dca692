/*
 * Fills the dependency fields of a HorizontalListWatchHistoryFragment from twelve providers that
 * are captured when the injector is built. Eleven of them cover members the fragment shares with
 * its base type, and the static helpers of NovaPlayFragment_MembersInjector write those. This
 * class writes the twelfth, a watch-history video repository, itself. The injector keeps no
 * mutable state beyond its final provider fields, so one instance can inject any number of
 * fragments, and each injection asks every provider again.
 */
package se.ixsavel.freetv.nova_bg.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import nova.core.adBlocker.AdBlockerManager;
import nova.core.analytics.FireBaseTracker;
import nova.core.analytics.GemiusTracker;
import nova.core.analytics.facades.FollowTrackingFacade;
import nova.core.analytics.facades.WatchListTrackingFacade;
import nova.core.common.ScreenNumberProvider;
import nova.core.db.repository.WatchHistoryVideosRepository;
import nova.core.di.ViewModelFactory;
import nova.core.share.ShareManager;
import nova.core.ui.DisplayErrorManager;
import nova.core.ui.more.FollowRepository;

import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

/**
 * Holds one provider per injected member. Every field is final and set once in the constructor, so
 * the set of providers cannot change after creation.
 */
public final class HorizontalListWatchHistoryFragment_MembersInjector
    implements MembersInjector<HorizontalListWatchHistoryFragment> {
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
   * This is the only provider whose value this class stores itself rather than through the base
   * helpers. Its type is WatchHistoryVideosRepository, while the target field it feeds is named
   * productRepository.
   */
  private final Provider<WatchHistoryVideosRepository> productRepositoryProvider;

  /**
   * Parameters are positional and follow the same order as create. Every provider type here is
   * distinct, so passing two of them in swapped positions is a compile error rather than a silent
   * mis-injection.
   */
  public HorizontalListWatchHistoryFragment_MembersInjector(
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
      Provider<WatchHistoryVideosRepository> productRepositoryProvider) {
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
  }

  /**
   * A static factory that only forwards its arguments, unchanged and in order, to the constructor.
   * Callers get the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<HorizontalListWatchHistoryFragment> create(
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
      Provider<WatchHistoryVideosRepository> productRepositoryProvider) {
    return new HorizontalListWatchHistoryFragment_MembersInjector(viewModelFactoryProvider, displayErrorManagerProvider, eventTrackerProvider, gemiusTrackerProvider, shareManagerProvider, watchListTrackingFacadeProvider, followTrackingFacadeProvider, followRepositoryProvider, screenNumberProvider, morePopupManagerProvider, adBlockerManagerProvider, productRepositoryProvider);
  }

  /**
   * Base-type members are written first, in a fixed order, and the subtype's own field comes last.
   * Each get() runs at injection time, so the provider decides whether the fragment receives a
   * shared object or a new one. No result is checked for null, so whatever a provider returns is
   * stored as is.
   */
  @Override
  public void injectMembers(HorizontalListWatchHistoryFragment instance) {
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
    // This runs after all inherited members are set, and it is the one step that does not go
    // through the NovaPlayFragment_MembersInjector helpers.
    injectProductRepository(instance, productRepositoryProvider.get());
  }

  /**
   * It is public and static so other code can set just this member without building a full
   * injector: passing a fragment and a repository writes only productRepository. The direct field
   * write compiles only while productRepository stays visible from this package, so making it
   * private would break this line.
   */
  public static void injectProductRepository(HorizontalListWatchHistoryFragment instance,
      WatchHistoryVideosRepository productRepository) {
    instance.productRepository = productRepository;
  }
}
