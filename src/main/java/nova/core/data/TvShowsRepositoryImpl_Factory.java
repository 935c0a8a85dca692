/*
 * Supplies TvShowsRepositoryImpl objects using an Application provider and a NovaPlayApi provider.
 * The static create method builds the factory, and get resolves both dependencies and hands them
 * to newInstance, which constructs the repository without going through any provider.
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
public final class TvShowsRepositoryImpl_Factory implements Factory<TvShowsRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NovaPlayApi> novaPlayApiProvider;

  public TvShowsRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    this.applicationProvider = applicationProvider;
    this.novaPlayApiProvider = novaPlayApiProvider;
  }

  // No instance is kept between calls; each get resolves the providers again and constructs a new
  // repository.
  @Override
  public TvShowsRepositoryImpl get() {
    return newInstance(applicationProvider.get(), novaPlayApiProvider.get());
  }

  public static TvShowsRepositoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    return new TvShowsRepositoryImpl_Factory(applicationProvider, novaPlayApiProvider);
  }

  public static TvShowsRepositoryImpl newInstance(Application application,
      NovaPlayApi novaPlayApi) {
    return new TvShowsRepositoryImpl(application, novaPlayApi);
  }
}
