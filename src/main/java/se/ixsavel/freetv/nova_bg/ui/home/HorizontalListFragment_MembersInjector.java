/*
 * Fills the injected fields of HorizontalListFragment from twelve providers. Each call to
 * injectMembers calls get() on every provider, so whether a fragment receives a fresh object or a
 * shared one depends on each provider. The first eleven values go to the static setters of
 * NovaPlayFragment_MembersInjector, which fill the fields the base fragment declares. The last
 * value is written into the fragment's own viewModelFactory field. That is why there are two
 * ViewModelFactory providers: one feeds the base-fragment setter and one feeds the subclass field.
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
 * Implements the dagger MembersInjector contract, so callers hold it as
 * MembersInjector<HorizontalListFragment> and pass each fragment instance to injectMembers.
 */
public final class HorizontalListFragment_MembersInjector implements MembersInjector<HorizontalListFragment> {
  /**
   * Feeds the base-fragment viewModelFactory setter; viewModelFactoryProvider2 feeds the field
   * that HorizontalListFragment declares.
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
   * The second ViewModelFactory source, used last in injectMembers for the subclass field.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider2;

  /**
   * Only stores the providers; nothing is requested from them until injectMembers runs.
   */
  public HorizontalListFragment_MembersInjector(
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
    this.viewModelFactoryProvider2 = viewModelFactoryProvider2;
  }

  /**
   * Static factory that takes the same twelve parameters in the same order as the constructor and
   * passes them on unchanged. Swapping two providers of the same type, such as the two
   * ViewModelFactory ones, would compile but fill the wrong fields.
   */
  public static MembersInjector<HorizontalListFragment> create(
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
      Provider<ViewModelFactory> viewModelFactoryProvider2) {
    return new HorizontalListFragment_MembersInjector(viewModelFactoryProvider, displayErrorManagerProvider, eventTrackerProvider, gemiusTrackerProvider, shareManagerProvider, watchListTrackingFacadeProvider, followTrackingFacadeProvider, followRepositoryProvider, screenNumberProvider, morePopupManagerProvider, adBlockerManagerProvider, viewModelFactoryProvider2);
  }

  /**
   * Base-class fields are set before the subclass field, so the subclass viewModelFactory is the
   * last value written. No null checks are made on the providers or on the instance.
   */
  @Override
  public void injectMembers(HorizontalListFragment instance) {
    se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector.injectDisplayErrorManager(instance, displayErrorManagerProvider.get());
    se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector.injectGemiusTracker(instance, gemiusTrackerProvider.get());
    se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector.injectShareManager(instance, shareManagerProvider.get());
    se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(instance, watchListTrackingFacadeProvider.get());
    se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(instance, followTrackingFacadeProvider.get());
    se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector.injectFollowRepository(instance, followRepositoryProvider.get());
    se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector.injectScreenNumberProvider(instance, screenNumberProvider.get());
    se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector.injectMorePopupManager(instance, morePopupManagerProvider.get());
    se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector.injectAdBlockerManager(instance, adBlockerManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider2.get());
  }

  /**
   * Static, and writes the field directly, which works because the field is package-private and
   * this class is in the same package. Other code can fill that one field without building this
   * object.
   */
  public static void injectViewModelFactory(HorizontalListFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
