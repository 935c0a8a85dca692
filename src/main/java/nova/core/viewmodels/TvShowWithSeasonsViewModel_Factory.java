/*
 * Adapts the TvShowWithSeasonsViewModel constructor to Dagger's Factory: create stores the two
 * providers, and get() resolves them and hands the results to newInstance, which calls the
 * constructor.
 */
package nova.core.viewmodels;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;

/**
 * Dagger factory that builds a new TvShowWithSeasonsViewModel on every get(), reading the
 * Application and CommonRepository from their providers each time.
 */
public final class TvShowWithSeasonsViewModel_Factory implements Factory<TvShowWithSeasonsViewModel> {
  /**
   * Providers are resolved only inside get(), so the factory can be built before either dependency
   * is ready.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public TvShowWithSeasonsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public TvShowWithSeasonsViewModel get() {
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get());
  }

  /**
   * create does nothing beyond the constructor; neither provider is resolved here.
   */
  public static TvShowWithSeasonsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new TvShowWithSeasonsViewModel_Factory(applicationProvider, commonRepositoryProvider);
  }

  /**
   * Direct construction path that bypasses the providers.
   */
  public static TvShowWithSeasonsViewModel newInstance(Application application,
      CommonRepository commonRepository) {
    // Argument order, application then repository, follows the constructor it calls; no null check
    // is made on either.
    return new TvShowWithSeasonsViewModel(application, commonRepository);
  }
}
