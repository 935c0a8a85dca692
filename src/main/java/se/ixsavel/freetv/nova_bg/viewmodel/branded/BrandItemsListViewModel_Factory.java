/*
 * Supplies BrandItemsListViewModel instances to Dagger's dependency graph by drawing an
 * Application, a CommonRepository and a PlaybacksRepository from three providers. The providers
 * are stored when the factory is built and are queried afresh on each get call, so every call
 * constructs a new view model. The static newInstance path lets a caller that already holds the
 * three dependencies skip the providers.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.branded;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;
import nova.core.data.PlaybacksRepository;

public final class BrandItemsListViewModel_Factory implements Factory<BrandItemsListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<PlaybacksRepository> playbacksRepositoryProvider;

  public BrandItemsListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PlaybacksRepository> playbacksRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.playbacksRepositoryProvider = playbacksRepositoryProvider;
  }

  @Override
  public BrandItemsListViewModel get() {
    // Each provider's get runs once per call, in the same order as the view model constructor's
    // parameters; reordering them would pass the wrong object to each constructor slot.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get(), playbacksRepositoryProvider.get());
  }

  public static BrandItemsListViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PlaybacksRepository> playbacksRepositoryProvider) {
    return new BrandItemsListViewModel_Factory(applicationProvider, commonRepositoryProvider, playbacksRepositoryProvider);
  }

  public static BrandItemsListViewModel newInstance(Application application,
      CommonRepository commonRepository, PlaybacksRepository playbacksRepository) {
    return new BrandItemsListViewModel(application, commonRepository, playbacksRepository);
  }
}
