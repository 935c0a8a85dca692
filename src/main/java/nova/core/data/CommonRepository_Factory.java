/*
 * Dagger factory that builds CommonRepository from thirteen providers: the Application and twelve
 * repositories. The constructor and create only store the providers. get takes one value from each
 * and passes them through newInstance, which callers can also use directly when they already hold
 * the dependencies. Adding or removing a dependency means changing the fields, both provider
 * parameter lists, get, and newInstance together.
 */
package nova.core.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Final, with only final fields, so the providers cannot change after construction.
 */
public final class CommonRepository_Factory implements Factory<CommonRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<WifiRepository> wifiRepositoryProvider;

  private final Provider<DeleteProfileRepository> deleteProfileRepositoryProvider;

  private final Provider<BookmarksRepository> bookmarksRepositoryProvider;

  private final Provider<ScreensRepository> screensRepositoryProvider;

  private final Provider<TopicsRepository> topicsRepositoryProvider;

  private final Provider<StreamsRepository> streamsRepositoryProvider;

  private final Provider<FollowsRepository> followsRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<EPGRepository> epgRepositoryProvider;

  private final Provider<TvShowsRepository> tvShowsRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public CommonRepository_Factory(Provider<Application> applicationProvider,
      Provider<WifiRepository> wifiRepositoryProvider,
      Provider<DeleteProfileRepository> deleteProfileRepositoryProvider,
      Provider<BookmarksRepository> bookmarksRepositoryProvider,
      Provider<ScreensRepository> screensRepositoryProvider,
      Provider<TopicsRepository> topicsRepositoryProvider,
      Provider<StreamsRepository> streamsRepositoryProvider,
      Provider<FollowsRepository> followsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<EPGRepository> epgRepositoryProvider,
      Provider<TvShowsRepository> tvShowsRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.wifiRepositoryProvider = wifiRepositoryProvider;
    this.deleteProfileRepositoryProvider = deleteProfileRepositoryProvider;
    this.bookmarksRepositoryProvider = bookmarksRepositoryProvider;
    this.screensRepositoryProvider = screensRepositoryProvider;
    this.topicsRepositoryProvider = topicsRepositoryProvider;
    this.streamsRepositoryProvider = streamsRepositoryProvider;
    this.followsRepositoryProvider = followsRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.tvShowsRepositoryProvider = tvShowsRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
  }

  @Override
  public CommonRepository get() {
    // Calls each provider once per call, left to right in the listed order. Whether a value is new
    // or shared depends on that provider's scope. If one provider throws, construction stops
    // before CommonRepository is created.
    return newInstance(applicationProvider.get(), wifiRepositoryProvider.get(), deleteProfileRepositoryProvider.get(), bookmarksRepositoryProvider.get(), screensRepositoryProvider.get(), topicsRepositoryProvider.get(), streamsRepositoryProvider.get(), followsRepositoryProvider.get(), filtersRepositoryProvider.get(), epgRepositoryProvider.get(), tvShowsRepositoryProvider.get(), searchRepositoryProvider.get(), subscriptionsRepositoryProvider.get());
  }

  /**
   * Not cached: each call returns a new factory holding the given providers.
   */
  public static CommonRepository_Factory create(Provider<Application> applicationProvider,
      Provider<WifiRepository> wifiRepositoryProvider,
      Provider<DeleteProfileRepository> deleteProfileRepositoryProvider,
      Provider<BookmarksRepository> bookmarksRepositoryProvider,
      Provider<ScreensRepository> screensRepositoryProvider,
      Provider<TopicsRepository> topicsRepositoryProvider,
      Provider<StreamsRepository> streamsRepositoryProvider,
      Provider<FollowsRepository> followsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<EPGRepository> epgRepositoryProvider,
      Provider<TvShowsRepository> tvShowsRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    return new CommonRepository_Factory(applicationProvider, wifiRepositoryProvider, deleteProfileRepositoryProvider, bookmarksRepositoryProvider, screensRepositoryProvider, topicsRepositoryProvider, streamsRepositoryProvider, followsRepositoryProvider, filtersRepositoryProvider, epgRepositoryProvider, tvShowsRepositoryProvider, searchRepositoryProvider, subscriptionsRepositoryProvider);
  }

  /**
   * Builds the repository from values already at hand, without providers; get delegates here, so
   * both paths share one constructor call.
   */
  public static CommonRepository newInstance(Application application,
      WifiRepository wifiRepository, DeleteProfileRepository deleteProfileRepository,
      BookmarksRepository bookmarksRepository, ScreensRepository screensRepository,
      TopicsRepository topicsRepository, StreamsRepository streamsRepository,
      FollowsRepository followsRepository, FiltersRepository filtersRepository,
      EPGRepository epgRepository, TvShowsRepository tvShowsRepository,
      SearchRepository searchRepository, SubscriptionsRepository subscriptionsRepository) {
    return new CommonRepository(application, wifiRepository, deleteProfileRepository, bookmarksRepository, screensRepository, topicsRepository, streamsRepository, followsRepository, filtersRepository, epgRepository, tvShowsRepository, searchRepository, subscriptionsRepository);
  }
}
