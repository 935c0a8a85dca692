/*
 * Supplies StreamsRepositoryImpl objects to the Dagger graph using two providers, one for the
 * Application and one for the NovaPlayApi. The static create method builds the factory, and get
 * resolves both dependencies and forwards them to newInstance, which runs the constructor.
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
public final class StreamsRepositoryImpl_Factory implements Factory<StreamsRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NovaPlayApi> novaPlayApiProvider;

  public StreamsRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    this.applicationProvider = applicationProvider;
    this.novaPlayApiProvider = novaPlayApiProvider;
  }

  // A new repository is built on every call; the providers are queried again each time rather than
  // held as resolved values.
  @Override
  public StreamsRepositoryImpl get() {
    return newInstance(applicationProvider.get(), novaPlayApiProvider.get());
  }

  public static StreamsRepositoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    return new StreamsRepositoryImpl_Factory(applicationProvider, novaPlayApiProvider);
  }

  public static StreamsRepositoryImpl newInstance(Application application,
      NovaPlayApi novaPlayApi) {
    return new StreamsRepositoryImpl(application, novaPlayApi);
  }
}
