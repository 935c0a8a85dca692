/*
 * Supplies TvShowDetailViewModel instances to Dagger from providers of the Application, a
 * CommonRepository and a MobileAppPaginationHandler. create() and the constructor only hold on to
 * the providers. Each get() call reads all three and passes them to newInstance, which calls the
 * view model's constructor in the same argument order. Provider scoping, set up elsewhere, decides
 * whether detail view models share a pagination handler.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.tv_show;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;

import se.ixsavel.freetv.nova_bg.paging.MobileAppPaginationHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TvShowDetailViewModel_Factory implements Factory<TvShowDetailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<MobileAppPaginationHandler> paginationHandlerProvider;

  public TvShowDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<MobileAppPaginationHandler> paginationHandlerProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.paginationHandlerProvider = paginationHandlerProvider;
  }

  @Override
  public TvShowDetailViewModel get() {
    // Dependencies are fetched lazily here, once per call, and every call produces a separate
    // TvShowDetailViewModel.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get(), paginationHandlerProvider.get());
  }

  public static TvShowDetailViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<MobileAppPaginationHandler> paginationHandlerProvider) {
    return new TvShowDetailViewModel_Factory(applicationProvider, commonRepositoryProvider, paginationHandlerProvider);
  }

  // Direct construction for callers that already hold the application, repository and pagination
  // handler.
  public static TvShowDetailViewModel newInstance(Application application,
      CommonRepository commonRepository, MobileAppPaginationHandler paginationHandler) {
    return new TvShowDetailViewModel(application, commonRepository, paginationHandler);
  }
}
