/*
 * Supplies GridViewModel instances to Dagger from three providers: the Application, a
 * CommonRepository and a MobileAppPaginationHandler. The constructor only stores the providers.
 * Each get() call reads all three and passes their values to newInstance, so a provider's scope
 * decides whether successive view models share one repository or handler.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.radio;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;

import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GridViewModel_Factory implements Factory<GridViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<MobileAppPaginationHandler> paginationHandlerProvider;

  public GridViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<MobileAppPaginationHandler> paginationHandlerProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.paginationHandlerProvider = paginationHandlerProvider;
  }

  @Override
  public GridViewModel get() {
    // The providers are read here at call time, not when the factory is built, so this factory can
    // exist before its dependencies are ready.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get(), paginationHandlerProvider.get());
  }

  public static GridViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<MobileAppPaginationHandler> paginationHandlerProvider) {
    return new GridViewModel_Factory(applicationProvider, commonRepositoryProvider, paginationHandlerProvider);
  }

  // Builds the view model directly from values the caller already holds, bypassing the providers;
  // get() uses this same path.
  public static GridViewModel newInstance(Application application,
      CommonRepository commonRepository, MobileAppPaginationHandler paginationHandler) {
    return new GridViewModel(application, commonRepository, paginationHandler);
  }
}
