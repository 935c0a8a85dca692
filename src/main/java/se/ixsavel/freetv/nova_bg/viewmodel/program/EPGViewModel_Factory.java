package se.ixsavel.freetv.nova_bg.viewmodel.program;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;

/**
 * Produces EPGViewModel instances for Dagger from an Application provider and a CommonRepository
 * provider held since construction. Each get call queries both providers and constructs a fresh
 * view model through newInstance.
 */
public final class EPGViewModel_Factory implements Factory<EPGViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public EPGViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public EPGViewModel get() {
    // Only two dependencies are needed, matching EPGViewModel's constructor, which takes no
    // PlaybacksRepository.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get());
  }

  public static EPGViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new EPGViewModel_Factory(applicationProvider, commonRepositoryProvider);
  }

  public static EPGViewModel newInstance(Application application,
      CommonRepository commonRepository) {
    return new EPGViewModel(application, commonRepository);
  }
}
