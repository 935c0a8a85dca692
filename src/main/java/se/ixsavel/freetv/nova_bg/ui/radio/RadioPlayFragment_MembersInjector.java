/*
 * Fills the injected fields of a RadioPlayFragment from twelve providers held by one injector
 * instance, which is built through create with one provider per dependency. Each injectMembers
 * call asks every provider once via get(). It passes eleven of the values to the matching static
 * inject methods of NovaPlayFragment_MembersInjector and sets commonRepository itself through
 * injectCommonRepository. The only state is the provider references, so a single injector can fill
 * any number of fragments.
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
import nova.core.data.CommonRepository;
import nova.core.di.ViewModelFactory;
import nova.core.share.ShareManager;
import nova.core.ui.DisplayErrorManager;
import nova.core.ui.more.FollowRepository;

import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment_MembersInjector;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

public final class RadioPlayFragment_MembersInjector implements MembersInjector<RadioPlayFragment> {
    /**
     * One provider per dependency, in the same order as the constructor and create parameters. All
     * twelve generic types differ, so passing arguments in the wrong position fails to compile
     * rather than wiring the wrong object.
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
    private final Provider<CommonRepository> commonRepositoryProvider;

    /**
     * Only stores the providers and calls no get(), so no dependency is obtained until
     * injectMembers runs.
     */
    public RadioPlayFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<DisplayErrorManager> displayErrorManagerProvider, Provider<FireBaseTracker> eventTrackerProvider, Provider<GemiusTracker> gemiusTrackerProvider, Provider<ShareManager> shareManagerProvider, Provider<WatchListTrackingFacade> watchListTrackingFacadeProvider, Provider<FollowTrackingFacade> followTrackingFacadeProvider, Provider<FollowRepository> followRepositoryProvider, Provider<ScreenNumberProvider> screenNumberProvider, Provider<MorePopupManager> morePopupManagerProvider, Provider<AdBlockerManager> adBlockerManagerProvider, Provider<CommonRepository> commonRepositoryProvider) {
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
        this.commonRepositoryProvider = commonRepositoryProvider;
    }

    /**
     * Static factory that forwards to the constructor with the parameters in the same order.
     */
    public static MembersInjector<RadioPlayFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<DisplayErrorManager> displayErrorManagerProvider, Provider<FireBaseTracker> eventTrackerProvider, Provider<GemiusTracker> gemiusTrackerProvider, Provider<ShareManager> shareManagerProvider, Provider<WatchListTrackingFacade> watchListTrackingFacadeProvider, Provider<FollowTrackingFacade> followTrackingFacadeProvider, Provider<FollowRepository> followRepositoryProvider, Provider<ScreenNumberProvider> screenNumberProvider, Provider<MorePopupManager> morePopupManagerProvider, Provider<AdBlockerManager> adBlockerManagerProvider, Provider<CommonRepository> commonRepositoryProvider) {
        return new RadioPlayFragment_MembersInjector(viewModelFactoryProvider, displayErrorManagerProvider, eventTrackerProvider, gemiusTrackerProvider, shareManagerProvider, watchListTrackingFacadeProvider, followTrackingFacadeProvider, followRepositoryProvider, screenNumberProvider, morePopupManagerProvider, adBlockerManagerProvider, commonRepositoryProvider);
    }

    /**
     * Assigns the dependencies in a fixed order, the eleven handled by
     * NovaPlayFragment_MembersInjector first and commonRepository last. Because get() runs on
     * every call, whether two fragments share an object or each gets a new one depends on how each
     * provider was bound.
     */
    @Override // dagger.MembersInjector
    public void injectMembers(RadioPlayFragment radioPlayFragment) {
        NovaPlayFragment_MembersInjector.injectViewModelFactory(radioPlayFragment, this.viewModelFactoryProvider.get());
        NovaPlayFragment_MembersInjector.injectDisplayErrorManager(radioPlayFragment, this.displayErrorManagerProvider.get());
        NovaPlayFragment_MembersInjector.injectEventTracker(radioPlayFragment, this.eventTrackerProvider.get());
        NovaPlayFragment_MembersInjector.injectGemiusTracker(radioPlayFragment, this.gemiusTrackerProvider.get());
        NovaPlayFragment_MembersInjector.injectShareManager(radioPlayFragment, this.shareManagerProvider.get());
        NovaPlayFragment_MembersInjector.injectWatchListTrackingFacade(radioPlayFragment, this.watchListTrackingFacadeProvider.get());
        NovaPlayFragment_MembersInjector.injectFollowTrackingFacade(radioPlayFragment, this.followTrackingFacadeProvider.get());
        NovaPlayFragment_MembersInjector.injectFollowRepository(radioPlayFragment, this.followRepositoryProvider.get());
        NovaPlayFragment_MembersInjector.injectScreenNumberProvider(radioPlayFragment, this.screenNumberProvider.get());
        NovaPlayFragment_MembersInjector.injectMorePopupManager(radioPlayFragment, this.morePopupManagerProvider.get());
        NovaPlayFragment_MembersInjector.injectAdBlockerManager(radioPlayFragment, this.adBlockerManagerProvider.get());
        // Goes through the public static setter below instead of writing the field inline, so the
        // assignment lives in one place.
        injectCommonRepository(radioPlayFragment, this.commonRepositoryProvider.get());
    }

    /**
     * Writes the field directly, so commonRepository must be visible from this package. A null
     * argument is stored as is.
     */
    public static void injectCommonRepository(RadioPlayFragment radioPlayFragment, CommonRepository commonRepository) {
        radioPlayFragment.commonRepository = commonRepository;
    }
}
