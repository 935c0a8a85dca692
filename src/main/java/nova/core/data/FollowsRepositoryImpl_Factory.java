/*
 * Dagger factory that builds FollowsRepositoryImpl from an Application and the NovaPlayApi client.
 * The providers are stored as given and resolved only when get is called.
 */
package nova.core.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.api.NovaPlayApi;

public final class FollowsRepositoryImpl_Factory implements Factory<FollowsRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NovaPlayApi> novaPlayApiProvider;

  public FollowsRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    this.applicationProvider = applicationProvider;
    this.novaPlayApiProvider = novaPlayApiProvider;
  }

  @Override
  public FollowsRepositoryImpl get() {
    // Asks both providers on every call and returns a new repository.
    return newInstance(applicationProvider.get(), novaPlayApiProvider.get());
  }

  /**
   * A new factory per call; no instance is shared.
   */
  public static FollowsRepositoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    return new FollowsRepositoryImpl_Factory(applicationProvider, novaPlayApiProvider);
  }

  /**
   * Builds directly from values already at hand; get delegates here.
   */
  public static FollowsRepositoryImpl newInstance(Application application,
      NovaPlayApi novaPlayApi) {
    return new FollowsRepositoryImpl(application, novaPlayApi);
  }
}
