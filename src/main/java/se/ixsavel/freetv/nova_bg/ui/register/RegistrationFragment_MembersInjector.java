/*
 * Fills a RegistrationFragment's injected fields from twelve providers. The constructor, or the
 * create factory that wraps it, stores one provider per dependency. injectMembers then calls get
 * on each provider in turn and hands eleven of the values to NovaPlayFragment_MembersInjector's
 * static setters for the fields declared on the base fragment. The twelfth is set on the
 * fragment's own fireBaseTracker field last. RegistrationFragment reads fireBaseTracker and
 * gemiusTracker in onStart, so injection has to finish before that point; the fragment starts it
 * from onCreate.
 */
package se.ixsavel.freetv.nova_bg.ui.register;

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

public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DisplayErrorManager> displayErrorManagerProvider;

  /**
   * Supplies the base fragment's event tracker field. It has the same type as
   * fireBaseTrackerProvider but is a separate provider, and nothing here requires the two to yield
   * the same object.
   */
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
   * Feeds only the fireBaseTracker field declared on RegistrationFragment itself, which onStart
   * uses to report the screen name.
   */
  private final Provider<FireBaseTracker> fireBaseTrackerProvider;

  /**
   * Parameter order matters: each provider is stored in the field of the same name, and create
   * passes them through in this same order.
   */
  public RegistrationFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DisplayErrorManager> displayErrorManagerProvider,
      Provider<FireBaseTracker> eventTrackerProvider,
      Provider<GemiusTracker> gemiusTrackerProvider, Provider<ShareManager> shareManagerProvider,
      Provider<WatchListTrackingFacade> watchListTrackingFacadeProvider,
      Provider<FollowTrackingFacade> followTrackingFacadeProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ScreenNumberProvider> screenNumberProvider,
      Provider<MorePopupManager> morePopupManagerProvider,
      Provider<AdBlockerManager> adBlockerManagerProvider,
      Provider<FireBaseTracker> fireBaseTrackerProvider) {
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
    this.fireBaseTrackerProvider = fireBaseTrackerProvider;
  }

  /**
   * Static factory with the constructor's parameter list. It returns the injector as the
   * MembersInjector interface.
   */
  public static MembersInjector<RegistrationFragment> create(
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
      Provider<FireBaseTracker> fireBaseTrackerProvider) {
    return new RegistrationFragment_MembersInjector(viewModelFactoryProvider, displayErrorManagerProvider, eventTrackerProvider, gemiusTrackerProvider, shareManagerProvider, watchListTrackingFacadeProvider, followTrackingFacadeProvider, followRepositoryProvider, screenNumberProvider, morePopupManagerProvider, adBlockerManagerProvider, fireBaseTrackerProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
   // Each provider's get is called once per injection, in field order. The resulting values are
   // written into the inherited fields through the base injector's static setters.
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
      // The subclass field is set after all base fields, so the whole fragment is filled in one
      // pass.
      injectFireBaseTracker(instance, fireBaseTrackerProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must stay in RegistrationFragment's
   * package. Being public and static, it can also be called without an injector instance. The
   * value is stored unchecked.
   */
  public static void injectFireBaseTracker(RegistrationFragment instance,
      FireBaseTracker fireBaseTracker) {
    instance.fireBaseTracker = fireBaseTracker;
  }
}
