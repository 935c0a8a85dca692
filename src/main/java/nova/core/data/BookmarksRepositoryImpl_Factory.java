/*
 * Dagger factory that builds BookmarksRepositoryImpl from an Application and the NovaPlayApi
 * client. It keeps the two providers and calls them only when get runs.
 */
package nova.core.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.api.NovaPlayApi;

public final class BookmarksRepositoryImpl_Factory implements Factory<BookmarksRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NovaPlayApi> novaPlayApiProvider;

  public BookmarksRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    this.applicationProvider = applicationProvider;
    this.novaPlayApiProvider = novaPlayApiProvider;
  }

  @Override
  public BookmarksRepositoryImpl get() {
    // Asks both providers on every call, so each result is a new repository built from whatever
    // the providers give at that moment.
    return newInstance(applicationProvider.get(), novaPlayApiProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the cached no-argument factories.
   */
  public static BookmarksRepositoryImpl_Factory create(
      Provider<Application> applicationProvider, Provider<NovaPlayApi> novaPlayApiProvider) {
    return new BookmarksRepositoryImpl_Factory(applicationProvider, novaPlayApiProvider);
  }

  public static BookmarksRepositoryImpl newInstance(Application application,
      NovaPlayApi novaPlayApi) {
    return new BookmarksRepositoryImpl(application, novaPlayApi);
  }
}
