/*
 * Makes PodcastsViewModel instances for Dagger's graph from an Application, a CommonRepository and
 * a PlaybacksRepository, each obtained from a provider stored when the factory is created. Every
 * get call asks the providers again and hands the results to newInstance, so each request yields a
 * separate view model. The static create method wraps the constructor, and newInstance builds a
 * view model from ready dependencies.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.podcasts;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;
import nova.core.data.PlaybacksRepository;

public final class PodcastsViewModel_Factory implements Factory<PodcastsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<PlaybacksRepository> playbacksRepositoryProvider;

  public PodcastsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PlaybacksRepository> playbacksRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.playbacksRepositoryProvider = playbacksRepositoryProvider;
  }

  @Override
  public PodcastsViewModel get() {
    // The provider results are passed in the constructor's parameter order; swapping any two would
    // hand the wrong object to the view model.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get(), playbacksRepositoryProvider.get());
  }

  public static PodcastsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PlaybacksRepository> playbacksRepositoryProvider) {
    return new PodcastsViewModel_Factory(applicationProvider, commonRepositoryProvider, playbacksRepositoryProvider);
  }

  public static PodcastsViewModel newInstance(Application application,
      CommonRepository commonRepository, PlaybacksRepository playbacksRepository) {
    return new PodcastsViewModel(application, commonRepository, playbacksRepository);
  }
}
