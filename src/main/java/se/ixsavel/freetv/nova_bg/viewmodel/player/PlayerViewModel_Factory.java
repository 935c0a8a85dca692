/*
 * Provides PlayerViewModel instances to Dagger from an Application provider and a CommonRepository
 * provider, both kept from construction. Each get call queries both providers and builds a new
 * view model through newInstance, which callers can also use directly.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.player;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public PlayerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public PlayerViewModel get() {
    // No PlaybacksRepository is passed, matching the two-argument PlayerViewModel constructor.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get());
  }

  public static PlayerViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new PlayerViewModel_Factory(applicationProvider, commonRepositoryProvider);
  }

  public static PlayerViewModel newInstance(Application application,
      CommonRepository commonRepository) {
    return new PlayerViewModel(application, commonRepository);
  }
}
