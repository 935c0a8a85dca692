/*
 * Dagger factory that builds EPGRepositoryImpl from an Application and the NovaPlayApi client,
 * resolving both providers only when get is called.
 */
package nova.core.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.api.NovaPlayApi;

public final class EPGRepositoryImpl_Factory implements Factory<EPGRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NovaPlayApi> novaPlayApiProvider;

  public EPGRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    this.applicationProvider = applicationProvider;
    this.novaPlayApiProvider = novaPlayApiProvider;
  }

  @Override
  public EPGRepositoryImpl get() {
    // Each call asks both providers and returns a separate EPGRepositoryImpl.
    return newInstance(applicationProvider.get(), novaPlayApiProvider.get());
  }

  /**
   * A new factory on every call; nothing is cached here.
   */
  public static EPGRepositoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    return new EPGRepositoryImpl_Factory(applicationProvider, novaPlayApiProvider);
  }

  /**
   * Direct construction path, bypassing providers; get delegates here.
   */
  public static EPGRepositoryImpl newInstance(Application application, NovaPlayApi novaPlayApi) {
    return new EPGRepositoryImpl(application, novaPlayApi);
  }
}
