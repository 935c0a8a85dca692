/*
 * Fills the dependency fields of a MosaicFragment from twelve providers. The first eleven are
 * written through NovaPlayFragment_MembersInjector helpers that set members shared with the base
 * type. The twelfth is a second ViewModelFactory, kept under its own provider and written by this
 * class's injectViewModelFactory. Because the mosaic factory is assigned after the base helper's
 * viewModelFactory write, where both writes reach the same field the mosaic factory is the value
 * that remains.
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
import nova.core.di.ViewModelFactory;
import nova.core.share.ShareManager;
import nova.core.ui.DisplayErrorManager;
import nova.core.ui.more.FollowRepository;

import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

/**
 * It has the same shape as the other fragment injectors: final fields and no mutable state, so one
 * instance can inject many fragments.
 */
public final class MosaicFragment_MembersInjector implements MembersInjector<MosaicFragment> {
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
   * It has the same type as viewModelFactoryProvider, so the compiler cannot tell the two apart.
   * Only the parameter position keeps them from being swapped.
   */
  private final Provider<ViewModelFactory> mosaicViewModelFactoryProvider;

  /**
   * The first and last parameters are both Provider<ViewModelFactory>, so passing them in swapped
   * order still compiles and injects each factory where the other was meant. Every caller must
   * keep the order shown.
   */
  public MosaicFragment_MembersInjector(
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
      Provider<ViewModelFactory> mosaicViewModelFactoryProvider) {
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
    this.mosaicViewModelFactoryProvider = mosaicViewModelFactoryProvider;
  }

  /**
   * Forwards all twelve arguments unchanged and in the same order. The positional rule for the two
   * ViewModelFactory providers therefore applies to callers of create as well.
   */
  public static MembersInjector<MosaicFragment> create(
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
      Provider<ViewModelFactory> mosaicViewModelFactoryProvider) {
    return new MosaicFragment_MembersInjector(viewModelFactoryProvider, displayErrorManagerProvider, eventTrackerProvider, gemiusTrackerProvider, shareManagerProvider, watchListTrackingFacadeProvider, followTrackingFacadeProvider, followRepositoryProvider, screenNumberProvider, morePopupManagerProvider, adBlockerManagerProvider, mosaicViewModelFactoryProvider);
  }

  /**
   * Every provider is queried at injection time, and no returned value is checked for null before
   * it is stored on the fragment.
   */
  @Override
  public void injectMembers(MosaicFragment instance) {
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
    // This must stay after the base helper call at the top of the method. If it were moved earlier
    // and both writes reach the same field, the general factory would overwrite the mosaic one.
    injectViewModelFactory(instance, mosaicViewModelFactoryProvider.get());
  }

  /**
   * It is public and static so a caller can set only this member. It writes viewModelFactory as
   * resolved on MosaicFragment, so that field must remain visible from this package for the
   * assignment to compile.
   */
  public static void injectViewModelFactory(MosaicFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
