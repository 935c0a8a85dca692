/*
 * Creates SeeAllViewModel objects for Dagger, taking an Application, a CommonRepository and a
 * MobileAppPaginationHandler from providers. The providers are captured at construction and read
 * only inside get(), which forwards their values to newInstance. Whether two view models share a
 * repository or pagination handler depends on the providers' bindings, not on this class.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.see_all;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;

import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeeAllViewModel_Factory implements Factory<SeeAllViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<MobileAppPaginationHandler> paginationHandlerProvider;

  public SeeAllViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<MobileAppPaginationHandler> paginationHandlerProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.paginationHandlerProvider = paginationHandlerProvider;
  }

  @Override
  public SeeAllViewModel get() {
    // All three providers are queried on every call, so each returned SeeAllViewModel is a new
    // object.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get(), paginationHandlerProvider.get());
  }

  public static SeeAllViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<MobileAppPaginationHandler> paginationHandlerProvider) {
    return new SeeAllViewModel_Factory(applicationProvider, commonRepositoryProvider, paginationHandlerProvider);
  }

  // Direct constructor call with ready dependencies, shared by get() and by callers that skip the
  // provider layer.
  public static SeeAllViewModel newInstance(Application application,
      CommonRepository commonRepository, MobileAppPaginationHandler paginationHandler) {
    return new SeeAllViewModel(application, commonRepository, paginationHandler);
  }
}
