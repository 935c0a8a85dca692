/*
 * Dagger factory for NovaPlayApiManager. get() calls ApiModule.providesNovaPlayApiManager on the
 * stored module and keeps no instance of its own.
 */
package se.ixsavel.freetv.nova_bg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nova.core.api.NovaPlayApiManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesNovaPlayApiManagerFactory implements Factory<NovaPlayApiManager> {
  private final ApiModule module;

  public ApiModule_ProvidesNovaPlayApiManagerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public NovaPlayApiManager get() {
    return providesNovaPlayApiManager(module);
  }

  public static ApiModule_ProvidesNovaPlayApiManagerFactory create(ApiModule module) {
    return new ApiModule_ProvidesNovaPlayApiManagerFactory(module);
  }

  public static NovaPlayApiManager providesNovaPlayApiManager(ApiModule instance) {
    // checkNotNullFromProvides throws NullPointerException rather than pass a null manager on to
    // the code that requested it.
    return Preconditions.checkNotNullFromProvides(instance.providesNovaPlayApiManager());
  }
}
