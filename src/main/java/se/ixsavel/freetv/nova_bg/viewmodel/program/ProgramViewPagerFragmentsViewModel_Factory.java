/*
 * Builds ProgramViewPagerFragmentsViewModel objects for Dagger from an Application, a
 * CommonRepository and a MobileAppPaginationHandler, each drawn from a provider stored at
 * construction. Every get call queries all three providers and passes the results to newInstance,
 * so each call constructs a separate view model. Unlike the other factories here, its third
 * dependency is a pagination handler rather than a playback repository.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.program;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;

import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler;

public final class ProgramViewPagerFragmentsViewModel_Factory implements Factory<ProgramViewPagerFragmentsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<MobileAppPaginationHandler> paginationHandlerProvider;

  public ProgramViewPagerFragmentsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<MobileAppPaginationHandler> paginationHandlerProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.paginationHandlerProvider = paginationHandlerProvider;
  }

  @Override
  public ProgramViewPagerFragmentsViewModel get() {
    // The pagination handler is taken from its provider on every call; whether view models share
    // one handler depends on how that provider is bound.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get(), paginationHandlerProvider.get());
  }

  public static ProgramViewPagerFragmentsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<MobileAppPaginationHandler> paginationHandlerProvider) {
    return new ProgramViewPagerFragmentsViewModel_Factory(applicationProvider, commonRepositoryProvider, paginationHandlerProvider);
  }

  public static ProgramViewPagerFragmentsViewModel newInstance(Application application,
      CommonRepository commonRepository, MobileAppPaginationHandler paginationHandler) {
    // The argument order must match the view model constructor: application, common repository,
    // pagination handler.
    return new ProgramViewPagerFragmentsViewModel(application, commonRepository, paginationHandler);
  }
}
