/*
 * Dagger factory that builds a ScreensViewModel from three providers: an Application, a
 * CommonRepository and a PlaybacksRepository. get() asks each provider for an instance on every
 * call and hands the three to newInstance in constructor order; create() only wraps the providers
 * in a new factory.
 */
package se.ixsavel.freetv.nova_bg.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;
import nova.core.data.PlaybacksRepository;

public final class ScreensViewModel_Factory implements Factory<ScreensViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<PlaybacksRepository> playbackRepositoryProvider;

  public ScreensViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PlaybacksRepository> playbackRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
  }

  @Override
  public ScreensViewModel get() {
    // The providers are resolved on each call, so whether two view models share a repository
    // depends on how each provider is bound.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get(), playbackRepositoryProvider.get());
  }

  public static ScreensViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PlaybacksRepository> playbackRepositoryProvider) {
    return new ScreensViewModel_Factory(applicationProvider, commonRepositoryProvider, playbackRepositoryProvider);
  }

  /**
   * Static, so a view model can be built directly from instances without any providers.
   */
  public static ScreensViewModel newInstance(Application application,
      CommonRepository commonRepository, PlaybacksRepository playbackRepository) {
    return new ScreensViewModel(application, commonRepository, playbackRepository);
  }
}
