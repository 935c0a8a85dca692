/*
 * Creates LiveViewModel instances for Dagger by pulling an Application, a CommonRepository and a
 * PlaybacksRepository from providers held since construction. Each get call queries all three
 * providers and passes the results to newInstance, so a fresh view model comes back every time.
 * The static create and newInstance methods offer the same construction without needing an
 * existing factory object.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.live;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;
import nova.core.data.PlaybacksRepository;

public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<PlaybacksRepository> playbacksRepositoryProvider;

  public LiveViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PlaybacksRepository> playbacksRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.playbacksRepositoryProvider = playbacksRepositoryProvider;
  }

  @Override
  public LiveViewModel get() {
    // The arguments follow the constructor's order: application, common repository, playback
    // repository.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get(), playbacksRepositoryProvider.get());
  }

  public static LiveViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PlaybacksRepository> playbacksRepositoryProvider) {
    return new LiveViewModel_Factory(applicationProvider, commonRepositoryProvider, playbacksRepositoryProvider);
  }

  public static LiveViewModel newInstance(Application application,
      CommonRepository commonRepository, PlaybacksRepository playbacksRepository) {
    return new LiveViewModel(application, commonRepository, playbacksRepository);
  }
}
