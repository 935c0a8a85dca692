/*
 * Produces SearchRepositoryImpl objects from an Application provider and a NovaPlayApi provider.
 * create builds the factory around the two providers, and get resolves them, Application first,
 * then hands the values to newInstance for direct construction.
 */
package nova.core.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.api.NovaPlayApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NovaPlayApi> novaPlayApiProvider;

  public SearchRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    this.applicationProvider = applicationProvider;
    this.novaPlayApiProvider = novaPlayApiProvider;
  }

  // Nothing is cached here: every get resolves both providers and returns a new repository
  // instance.
  @Override
  public SearchRepositoryImpl get() {
    return newInstance(applicationProvider.get(), novaPlayApiProvider.get());
  }

  public static SearchRepositoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    return new SearchRepositoryImpl_Factory(applicationProvider, novaPlayApiProvider);
  }

  public static SearchRepositoryImpl newInstance(Application application,
      NovaPlayApi novaPlayApi) {
    return new SearchRepositoryImpl(application, novaPlayApi);
  }
}
