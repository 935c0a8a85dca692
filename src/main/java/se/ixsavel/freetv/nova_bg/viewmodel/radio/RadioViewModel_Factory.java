/*
 * Supplies RadioViewModel instances to Dagger from providers of the Application, a
 * CommonRepository and a PlaybacksRepository. create() and the constructor only capture the
 * providers. get() reads each provider once per call and forwards the three values, in that order,
 * to newInstance, which calls the view model's constructor.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.radio;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;
import nova.core.data.PlaybacksRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RadioViewModel_Factory implements Factory<RadioViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<PlaybacksRepository> playbacksRepositoryProvider;

  public RadioViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PlaybacksRepository> playbacksRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.playbacksRepositoryProvider = playbacksRepositoryProvider;
  }

  @Override
  public RadioViewModel get() {
    // A new RadioViewModel results from every get() call, while the repositories it receives are
    // shared or fresh according to how their providers are bound.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get(), playbacksRepositoryProvider.get());
  }

  public static RadioViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PlaybacksRepository> playbacksRepositoryProvider) {
    return new RadioViewModel_Factory(applicationProvider, commonRepositoryProvider, playbacksRepositoryProvider);
  }

  // Static entry point for callers that already have the application and both repositories and
  // want no provider lookup.
  public static RadioViewModel newInstance(Application application,
      CommonRepository commonRepository, PlaybacksRepository playbacksRepository) {
    return new RadioViewModel(application, commonRepository, playbacksRepository);
  }
}
