/*
 * Fills the injected fields of a GridFragment. It keeps one Provider for each of twelve
 * dependencies, and injectMembers asks each provider for a value and assigns it. Eleven go through
 * the static inject methods of NovaPlayFragment_MembersInjector, and the last goes through
 * injectProductRepository into GridFragment's own field. The injector is built through create with
 * all twelve providers and is then applied to a fragment instance.
 */
package se.ixsavel.freetv.nova_bg.ui.radio;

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

public final class GridFragment_MembersInjector implements MembersInjector<GridFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call requests its dependencies
   * anew.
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
   * Source of the value for GridFragment.productRepository, the only field this class sets
   * directly.
   */
  private final Provider<WatchHistoryVideosRepository> productRepositoryProvider;

  /**
   * Each provider is kept exactly as given. Because every type argument differs, a swapped
   * argument fails to compile.
   */
  public GridFragment_MembersInjector(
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
   * This static entry point only wraps the same twelve providers in a new injector. It calls get
   * on none of them, so no dependency is produced until injectMembers runs.
   */
  public static MembersInjector<GridFragment> create(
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
    return new GridFragment_MembersInjector(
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
        productRepositoryProvider);
  }

  /**
   * Dependencies are resolved in this fixed order, base-class fields first and productRepository
   * last. A provider that throws stops injection and leaves the later fields unset.
   */
  @Override
  public void injectMembers(GridFragment instance) {
    // viewModelFactory is set first; GridFragment later uses it in onCreateView to obtain its
    // GridViewModel.
    NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, displayErrorManagerProvider.get());
    NovaPlayFragment_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, gemiusTrackerProvider.get());
    // shareManager is what GridFragment.onMoreMenuClick uses for its share action.
    NovaPlayFragment_MembersInjector.injectShareManager(instance, shareManagerProvider.get());
    NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacadeProvider.get());
    NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacadeProvider.get());
    NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryProvider.get());
    NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, screenNumberProvider.get());
    NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, morePopupManagerProvider.get());
    NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, adBlockerManagerProvider.get());
    // The subclass's own field is assigned here rather than through the base-class helper.
    injectProductRepository(instance, productRepositoryProvider.get());
  }

  /**
   * This writes the field directly, which works because GridFragment declares productRepository
   * public; making that field private would break this method.
   */
  public static void injectProductRepository(GridFragment instance,
      WatchHistoryVideosRepository productRepository) {
    instance.productRepository = productRepository;
  }
}
