/*
 * Dagger factory for the NovaPlayApi binding. get() pulls a manager from its provider and hands it
 * to ApiModule.providesNovaPlayApi, and a null result throws instead of being injected.
 */
package se.ixsavel.freetv.nova_bg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nova.core.api.NovaPlayApi;
import nova.core.api.NovaPlayApiManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesNovaPlayApiFactory implements Factory<NovaPlayApi> {
  private final ApiModule module;

  private final Provider<NovaPlayApiManager> apiManagerProvider;

  public ApiModule_ProvidesNovaPlayApiFactory(ApiModule module,
      Provider<NovaPlayApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public NovaPlayApi get() {
    // Nothing is cached here, so each call fetches the manager again and runs the module method
    // again.
    return providesNovaPlayApi(module, apiManagerProvider.get());
  }

  public static ApiModule_ProvidesNovaPlayApiFactory create(ApiModule module,
      Provider<NovaPlayApiManager> apiManagerProvider) {
    return new ApiModule_ProvidesNovaPlayApiFactory(module, apiManagerProvider);
  }

  // Usable without a factory instance when a manager is already at hand, and throws
  // NullPointerException if the module returns null.
  public static NovaPlayApi providesNovaPlayApi(ApiModule instance,
      NovaPlayApiManager novaPlayApiManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesNovaPlayApi(novaPlayApiManager));
  }
}
