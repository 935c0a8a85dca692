/*
 * Fills the injected fields of TvShowWithSeasonsFragment from a dependency injection graph. It
 * keeps one Provider per dependency and asks each one for its value only when injectMembers runs
 * on a fragment instance. The eleven dependencies declared on the base fragment are set through
 * the static helpers of NovaPlayFragment_MembersInjector. The screen's own tracking facade is then
 * set last by this class's own helper.
 */
package se.ixsavel.freetv.nova_bg.ui.collection;

import dagger.MembersInjector;

import javax.inject.Provider;

import nova.core.adBlocker.AdBlockerManager;
import nova.core.analytics.FireBaseTracker;
import nova.core.analytics.GemiusTracker;
import nova.core.analytics.facades.FollowTrackingFacade;
import nova.core.analytics.facades.TvShowWithSeasonsTrackingFacade;
import nova.core.analytics.facades.WatchListTrackingFacade;
import nova.core.common.ScreenNumberProvider;
import nova.core.di.ViewModelFactory;
import nova.core.share.ShareManager;
import nova.core.ui.DisplayErrorManager;
import nova.core.ui.more.FollowRepository;

import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

/**
 * One injector object can serve any number of fragment instances, because it stores only providers
 * and no fragment.
 */
public final class TvShowWithSeasonsFragment_MembersInjector implements MembersInjector<TvShowWithSeasonsFragment> {
    /**
     * Providers are stored rather than values, so each dependency is resolved at injection time;
     * whether two fragments share an instance depends on how that provider is scoped.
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

    private final Provider<TvShowWithSeasonsTrackingFacade> trackingFacadeProvider;

    /**
     * Parameter order must match the order used in create and by callers; each parameter has a
     * different type, so a swap fails to compile instead of wiring the wrong object.
     */
    public TvShowWithSeasonsFragment_MembersInjector(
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
            Provider<TvShowWithSeasonsTrackingFacade> trackingFacadeProvider) {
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

    /**
     * Static factory that returns the injector through the MembersInjector interface, so callers
     * depend only on that interface and not on this class.
     */
    public static MembersInjector<TvShowWithSeasonsFragment> create(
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
            Provider<TvShowWithSeasonsTrackingFacade> trackingFacadeProvider) {
        return new TvShowWithSeasonsFragment_MembersInjector(viewModelFactoryProvider, displayErrorManagerProvider, eventTrackerProvider, gemiusTrackerProvider, shareManagerProvider, watchListTrackingFacadeProvider, followTrackingFacadeProvider, followRepositoryProvider, screenNumberProvider, morePopupManagerProvider, adBlockerManagerProvider, trackingFacadeProvider);
    }

    /**
     * Calls get() on every provider for each fragment, so a failing or missing binding surfaces
     * here, when the fragment is injected, not when the injector is built.
     */
    @Override
    public void injectMembers(TvShowWithSeasonsFragment instance) {
        // Base-class fields are set first, through the base injector's helpers, so this class
        // repeats none of that assignment logic.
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
        // The only field declared on TvShowWithSeasonsFragment itself is set after the inherited
        // ones.
        injectTrackingFacade(instance, trackingFacadeProvider.get());
    }

    /**
     * Public and static so other code can inject this single field without a full injector;
     * assigning the field directly means trackingFacade must not be private and must be visible
     * from this package.
     */
    public static void injectTrackingFacade(TvShowWithSeasonsFragment instance,
            TvShowWithSeasonsTrackingFacade trackingFacade) {
        instance.trackingFacade = trackingFacade;
    }
}
