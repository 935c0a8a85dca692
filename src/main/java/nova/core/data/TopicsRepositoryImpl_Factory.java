/*
 * Builds TopicsRepositoryImpl objects for the Dagger graph from providers of the Application and
 * the NovaPlayApi. create stores the two providers in a new factory, and get resolves them and
 * passes the results to newInstance, which performs the plain constructor call.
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
public final class TopicsRepositoryImpl_Factory implements Factory<TopicsRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NovaPlayApi> novaPlayApiProvider;

  public TopicsRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    this.applicationProvider = applicationProvider;
    this.novaPlayApiProvider = novaPlayApiProvider;
  }

  // Both providers are resolved anew on every call and a separate repository is returned each
  // time.
  @Override
  public TopicsRepositoryImpl get() {
    return newInstance(applicationProvider.get(), novaPlayApiProvider.get());
  }

  public static TopicsRepositoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    return new TopicsRepositoryImpl_Factory(applicationProvider, novaPlayApiProvider);
  }

  public static TopicsRepositoryImpl newInstance(Application application,
      NovaPlayApi novaPlayApi) {
    return new TopicsRepositoryImpl(application, novaPlayApi);
  }
}
