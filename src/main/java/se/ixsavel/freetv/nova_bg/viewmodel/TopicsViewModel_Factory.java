/*
 * Dagger factory that builds a TopicsViewModel from an Application provider and a CommonRepository
 * provider. get() asks both providers on each call and passes the results to newInstance, which
 * calls the two-argument constructor; create() only stores the providers in a new factory.
 */
package se.ixsavel.freetv.nova_bg.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;

public final class TopicsViewModel_Factory implements Factory<TopicsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public TopicsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public TopicsViewModel get() {
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get());
  }

  public static TopicsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new TopicsViewModel_Factory(applicationProvider, commonRepositoryProvider);
  }

  /**
   * Static, so the view model can be built directly from instances without going through the
   * providers.
   */
  public static TopicsViewModel newInstance(Application application,
      CommonRepository commonRepository) {
    return new TopicsViewModel(application, commonRepository);
  }
}
