/*
 * Supplies ProgramViewModel instances to Dagger by drawing an Application and a CommonRepository
 * from providers kept since construction. Each get call asks both providers again and builds a new
 * view model through newInstance.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.program;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;

public final class ProgramViewModel_Factory implements Factory<ProgramViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public ProgramViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public ProgramViewModel get() {
    // Nothing is cached, so repeated get calls return distinct view models.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get());
  }

  public static ProgramViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new ProgramViewModel_Factory(applicationProvider, commonRepositoryProvider);
  }

  public static ProgramViewModel newInstance(Application application,
      CommonRepository commonRepository) {
    return new ProgramViewModel(application, commonRepository);
  }
}
