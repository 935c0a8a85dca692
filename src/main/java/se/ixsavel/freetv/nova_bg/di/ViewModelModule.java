/*
 * Contributes 19 ViewModel bindings to one Dagger map keyed by ViewModel class, so a single lookup
 * by class yields the matching instance. Each abstract @Binds method exposes its parameter as a
 * ViewModel under the key from @ViewModelKey, and Dagger supplies the delegation. The parameter's
 * own dependencies are resolved through its injectable constructor. Consumers can inject the map
 * as Map<Class<? extends ViewModel>, Provider<ViewModel>> so that a ViewModel is created only when
 * it is requested.
 */
package se.ixsavel.freetv.nova_bg.di;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

import nova.core.viewmodels.TvShowWithSeasonsViewModel;

import se.ixsavel.freetv.nova_bg.ui.subscriptions.SubscriptionsViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.ScreensViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.TopicsViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.branded.BrandItemsListViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.branded.BrandMainViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.live.LiveViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.player.PlayerViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.podcasts.PodcastsViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.program.EPGViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.program.ProgramViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.program.ProgramViewPagerFragmentsViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.radio.GridViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.radio.RadioViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.search.MobileAppSearchViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.see_all.SeeAllViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.settings.DeleteProfileViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.settings.SettingsViewModel;
import se.ixsavel.freetv.nova_bg.viewmodel.tv_show.TvShowDetailViewModel;

@dagger.Module
public interface ViewModelModule {

    /**
     * Bind to the respective viewModels that require injection of dependencies
     * into their constructors, keyed by their class in the ViewModel map
     */

    @Binds
    @IntoMap
    @ViewModelKey(TopicsViewModel.class)
    ViewModel bindsTopicsViewModel(TopicsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LiveViewModel.class)
    ViewModel bindsLiveViewModel(LiveViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PodcastsViewModel.class)
    ViewModel bindsPodcastsViewModel(PodcastsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ProgramViewPagerFragmentsViewModel.class)
    ViewModel bindsAllProgramsHomeViewModel(ProgramViewPagerFragmentsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(RadioViewModel.class)
    ViewModel bindsRadioViewModel(RadioViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PlayerViewModel.class)
    ViewModel bindsPlayerViewModel(PlayerViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ProgramViewModel.class)
    ViewModel bindsProgramViewModel(ProgramViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BrandMainViewModel.class)
    ViewModel bindsBrandMainViewModel(BrandMainViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BrandItemsListViewModel.class)
    ViewModel bindsBrandItemsListViewModel(BrandItemsListViewModel viewModel);

    /**
     * Keyed by MobileAppSearchViewModel, so asking the map for any other search class finds no
     * entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MobileAppSearchViewModel.class)
    ViewModel bindsSearchViewModel(MobileAppSearchViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(TvShowDetailViewModel.class)
    ViewModel bindsTvShowDetailViewModel(TvShowDetailViewModel viewModel);

    /**
     * The key class comes from the shared core package but is bound here like the app's own view
     * models, so it still needs an injectable constructor.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TvShowWithSeasonsViewModel.class)
    ViewModel bindsTvShowViewModel(TvShowWithSeasonsViewModel viewModel);

    /**
     * EPGViewModel is the key despite the method name; requesting any other class finds nothing.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EPGViewModel.class)
    ViewModel bindsProgramTodayViewModel(EPGViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SubscriptionsViewModel.class)
    ViewModel bindsSubscriptionsViewModel(SubscriptionsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SeeAllViewModel.class)
    ViewModel bindsSeeAllViewModel(SeeAllViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(GridViewModel.class)
    ViewModel bindsGridViewModel(GridViewModel viewModel);

    /**
     * ScreensViewModel is looked up under its own class; the name bindsHomeViewModel has no effect
     * on the key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ScreensViewModel.class)
    ViewModel bindsHomeViewModel(ScreensViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel.class)
    ViewModel bindsMoreViewModel(SettingsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(DeleteProfileViewModel.class)
    ViewModel bindsDeleteProfileViewModel(DeleteProfileViewModel viewModel);
}
