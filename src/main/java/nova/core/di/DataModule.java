/*
 * Maps each repository interface to the implementation class Dagger should supply for it. Every
 * method is a @Binds declaration: Dagger reads only its signature and never calls it, so the
 * interface needs no body or instance, and a request for the interface is served by the
 * implementation's own binding.
 */
package nova.core.di;

import dagger.Binds;
import dagger.Module;

import nova.core.data.BookmarksRepository;
import nova.core.data.BookmarksRepositoryImpl;
import nova.core.data.DeleteProfileRepository;
import nova.core.data.DeleteProfileRepositoryImpl;
import nova.core.data.EPGRepository;
import nova.core.data.EPGRepositoryImpl;
import nova.core.data.FiltersRepository;
import nova.core.data.FiltersRepositoryImpl;
import nova.core.data.FollowsRepository;
import nova.core.data.FollowsRepositoryImpl;
import nova.core.data.KeywordSuggestionRepository;
import nova.core.data.KeywordSuggestionRepositoryImpl;
import nova.core.data.PlaybackRepositoryImpl;
import nova.core.data.PlaybacksRepository;
import nova.core.data.ScreensRepository;
import nova.core.data.ScreensRepositoryImpl;
import nova.core.data.SearchRepository;
import nova.core.data.SearchRepositoryImpl;
import nova.core.data.StreamsRepository;
import nova.core.data.StreamsRepositoryImpl;
import nova.core.data.SubscriptionsRepository;
import nova.core.data.SubscriptionsRepositoryImpl;
import nova.core.data.TopicsRepository;
import nova.core.data.TopicsRepositoryImpl;
import nova.core.data.TvShowsRepository;
import nova.core.data.TvShowsRepositoryImpl;
import nova.core.data.WifiRepository;
import nova.core.data.WifiRepositoryImpl;
import nova.core.ui.more.FollowRepository;
import nova.core.ui.more.FollowRepositoryIml;

/**
 * Binds each repository interface to its implementation. The implementations are @Singleton with
 * @Inject constructors, so one instance of each serves the whole graph.
 */
@Module
public interface DataModule {

    @Binds
    WifiRepository bindsWifiRepository(WifiRepositoryImpl wifiRepositoryImpl);

    @Binds
    DeleteProfileRepository bindsDeleteProfileRepository(DeleteProfileRepositoryImpl deleteProfileRepositoryImpl);

    @Binds
    BookmarksRepository bindsBookmarksRepository(BookmarksRepositoryImpl bookmarksRepositoryImpl);

    @Binds
    ScreensRepository bindsScreensRepository(ScreensRepositoryImpl screensRepositoryImpl);

    @Binds
    TopicsRepository bindsTopicsRepository(TopicsRepositoryImpl topicsRepositoryImpl);

    @Binds
    StreamsRepository bindsStreamsRepository(StreamsRepositoryImpl streamsRepositoryImpl);

    /**
     * FollowsRepository here and FollowRepository near the end are separate types with separate
     * bindings.
     */
    @Binds
    FollowsRepository bindsFollowsRepository(FollowsRepositoryImpl followsRepositoryImpl);

    @Binds
    FiltersRepository bindsFiltersRepository(FiltersRepositoryImpl filtersRepositoryImpl);

    @Binds
    EPGRepository bindsEPGRepository(EPGRepositoryImpl ePGRepositoryImpl);

    @Binds
    TvShowsRepository bindsTvShowsRepository(TvShowsRepositoryImpl tvShowsRepositoryImpl);

    @Binds
    SearchRepository bindsSearchRepository(SearchRepositoryImpl searchRepositoryImpl);

    @Binds
    SubscriptionsRepository bindsSubscriptionsRepository(SubscriptionsRepositoryImpl subscriptionsRepositoryImpl);

    @Binds
    KeywordSuggestionRepository bindsKeywordSuggestionRepository(KeywordSuggestionRepositoryImpl keywordSuggestionRepositoryImpl);

    /**
     * The interface and implementation names differ in their stem, PlaybacksRepository against
     * PlaybackRepositoryImpl, so searching by one name does not find the other.
     */
    @Binds
    PlaybacksRepository bindsPlaybacksRepository(PlaybackRepositoryImpl playbackRepositoryImpl);

    /**
     * The only binding whose types come from nova.core.ui.more rather than nova.core.data.
     */
    @Binds
    FollowRepository bindsFollowRepository(FollowRepositoryIml followRepositoryIml);
}
