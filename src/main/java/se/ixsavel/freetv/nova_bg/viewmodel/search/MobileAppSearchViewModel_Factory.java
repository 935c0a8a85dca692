/*
 * Builds MobileAppSearchViewModel objects for Dagger from an Application, a CommonRepository and a
 * MobileAppPaginationHandler, each reached through its own provider. Construction just keeps the
 * providers. get() asks each provider for its current value and hands the three to newInstance.
 * The factory therefore holds no view model itself, and repeated get() calls construct separate
 * search view models.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.search;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;

import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobileAppSearchViewModel_Factory implements Factory<MobileAppSearchViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<MobileAppPaginationHandler> paginationHandlerProvider;

  public MobileAppSearchViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<MobileAppPaginationHandler> paginationHandlerProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.paginationHandlerProvider = paginationHandlerProvider;
  }

  @Override
  public MobileAppSearchViewModel get() {
    // The order of the provider reads matches the constructor's parameter order: application,
    // repository, then pagination handler.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get(), paginationHandlerProvider.get());
  }

  public static MobileAppSearchViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<MobileAppPaginationHandler> paginationHandlerProvider) {
    return new MobileAppSearchViewModel_Factory(applicationProvider, commonRepositoryProvider, paginationHandlerProvider);
  }

  // Lets code that already holds the dependencies create the search view model without going
  // through providers.
  public static MobileAppSearchViewModel newInstance(Application application,
      CommonRepository commonRepository, MobileAppPaginationHandler paginationHandler) {
    return new MobileAppSearchViewModel(application, commonRepository, paginationHandler);
  }
}
