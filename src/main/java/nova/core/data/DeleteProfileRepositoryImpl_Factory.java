/*
 * Dagger factory that builds DeleteProfileRepositoryImpl from an Application and the NovaPlayApi
 * client. The providers stay unresolved until get runs, which lets the graph defer creating them.
 */
package nova.core.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.api.NovaPlayApi;

public final class DeleteProfileRepositoryImpl_Factory implements Factory<DeleteProfileRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NovaPlayApi> novaPlayApiProvider;

  public DeleteProfileRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<NovaPlayApi> novaPlayApiProvider) {
    this.applicationProvider = applicationProvider;
    this.novaPlayApiProvider = novaPlayApiProvider;
  }

  @Override
  public DeleteProfileRepositoryImpl get() {
    // Resolves both providers on each call and builds a new repository with them.
    return newInstance(applicationProvider.get(), novaPlayApiProvider.get());
  }

  /**
   * Creates a new factory each time rather than reusing one.
   */
  public static DeleteProfileRepositoryImpl_Factory create(
      Provider<Application> applicationProvider, Provider<NovaPlayApi> novaPlayApiProvider) {
    return new DeleteProfileRepositoryImpl_Factory(applicationProvider, novaPlayApiProvider);
  }

  /**
   * Lets callers build the repository directly from values they already hold.
   */
  public static DeleteProfileRepositoryImpl newInstance(Application application,
      NovaPlayApi novaPlayApi) {
    return new DeleteProfileRepositoryImpl(application, novaPlayApi);
  }
}
