/*
 * Builds BrandMainViewModel objects for Dagger from an Application, a CommonRepository and a
 * PlaybacksRepository, each supplied by a provider kept from construction. Every get call asks all
 * three providers again and then delegates to newInstance, so no view model is cached here. The
 * static create method only wraps the constructor, and newInstance accepts ready dependencies
 * directly.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.branded;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;
import nova.core.data.PlaybacksRepository;

public final class BrandMainViewModel_Factory implements Factory<BrandMainViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<PlaybacksRepository> playbacksRepositoryProvider;

  public BrandMainViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PlaybacksRepository> playbacksRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.playbacksRepositoryProvider = playbacksRepositoryProvider;
  }

  @Override
  public BrandMainViewModel get() {
    // Delegating to newInstance keeps a single construction path, so a change to the view model's
    // constructor needs updating only in newInstance.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get(), playbacksRepositoryProvider.get());
  }

  public static BrandMainViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PlaybacksRepository> playbacksRepositoryProvider) {
    return new BrandMainViewModel_Factory(applicationProvider, commonRepositoryProvider, playbacksRepositoryProvider);
  }

  public static BrandMainViewModel newInstance(Application application,
      CommonRepository commonRepository, PlaybacksRepository playbacksRepository) {
    return new BrandMainViewModel(application, commonRepository, playbacksRepository);
  }
}
