/*
 * Dagger factory that builds FiltersRepositoryImpl from an Application and the NovaPlayApi client.
 * It holds the two providers and resolves them only inside get.
 */
package nova.core.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.api.NovaPlayApi;

public final class FiltersRepositoryImpl_Factory implements Factory<FiltersRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NovaPlayApi> novaPlayApiProvider;

  public FiltersRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    this.applicationProvider = applicationProvider;
    this.novaPlayApiProvider = novaPlayApiProvider;
  }

  @Override
  public FiltersRepositoryImpl get() {
    // Resolves both providers on each call, so every call yields a new FiltersRepositoryImpl.
    return newInstance(applicationProvider.get(), novaPlayApiProvider.get());
  }

  /**
   * Returns a new factory each time; only the no-argument factories share one instance.
   */
  public static FiltersRepositoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    return new FiltersRepositoryImpl_Factory(applicationProvider, novaPlayApiProvider);
  }

  /**
   * Builds directly from values already at hand; get delegates here.
   */
  public static FiltersRepositoryImpl newInstance(Application application,
      NovaPlayApi novaPlayApi) {
    return new FiltersRepositoryImpl(application, novaPlayApi);
  }
}
