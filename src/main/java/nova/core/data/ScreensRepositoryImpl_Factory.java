/*
 * Builds ScreensRepositoryImpl objects for the Dagger graph from two providers, one for the
 * Application and one for the NovaPlayApi. create wraps the providers in a factory, and get
 * resolves both and passes them to newInstance, which calls the repository constructor directly.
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
public final class ScreensRepositoryImpl_Factory implements Factory<ScreensRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NovaPlayApi> novaPlayApiProvider;

  public ScreensRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    this.applicationProvider = applicationProvider;
    this.novaPlayApiProvider = novaPlayApiProvider;
  }

  // Each call resolves both providers again and constructs a fresh repository, so any
  // single-instance behaviour must come from the providers or from scoping outside this class.
  @Override
  public ScreensRepositoryImpl get() {
    return newInstance(applicationProvider.get(), novaPlayApiProvider.get());
  }

  public static ScreensRepositoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    return new ScreensRepositoryImpl_Factory(applicationProvider, novaPlayApiProvider);
  }

  public static ScreensRepositoryImpl newInstance(Application application,
      NovaPlayApi novaPlayApi) {
    return new ScreensRepositoryImpl(application, novaPlayApi);
  }
}
