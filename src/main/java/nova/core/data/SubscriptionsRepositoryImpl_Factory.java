/*
 * Creates SubscriptionsRepositoryImpl objects from an Application provider and a NovaPlayApi
 * provider. create wraps the providers, and get resolves both in argument order and passes them to
 * newInstance, which is also usable on its own when the dependencies are already in hand.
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
public final class SubscriptionsRepositoryImpl_Factory implements Factory<SubscriptionsRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NovaPlayApi> novaPlayApiProvider;

  public SubscriptionsRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    this.applicationProvider = applicationProvider;
    this.novaPlayApiProvider = novaPlayApiProvider;
  }

  // Calling get twice yields two distinct repositories, because this class keeps no resolved
  // instance between calls.
  @Override
  public SubscriptionsRepositoryImpl get() {
    return newInstance(applicationProvider.get(), novaPlayApiProvider.get());
  }

  public static SubscriptionsRepositoryImpl_Factory create(
      Provider<Application> applicationProvider, Provider<NovaPlayApi> novaPlayApiProvider) {
    return new SubscriptionsRepositoryImpl_Factory(applicationProvider, novaPlayApiProvider);
  }

  public static SubscriptionsRepositoryImpl newInstance(Application application,
      NovaPlayApi novaPlayApi) {
    return new SubscriptionsRepositoryImpl(application, novaPlayApi);
  }
}
