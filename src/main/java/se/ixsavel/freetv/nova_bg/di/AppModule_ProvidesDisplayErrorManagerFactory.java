/*
 * Dagger factory for DisplayErrorManager. get() calls AppModule.providesDisplayErrorManager on the
 * stored module and null-checks the result.
 */
package se.ixsavel.freetv.nova_bg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nova.core.ui.DisplayErrorManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesDisplayErrorManagerFactory implements Factory<DisplayErrorManager> {
  private final AppModule module;

  public AppModule_ProvidesDisplayErrorManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DisplayErrorManager get() {
    // Returns a new manager on every call, because neither this class nor the module method keeps
    // one.
    return providesDisplayErrorManager(module);
  }

  public static AppModule_ProvidesDisplayErrorManagerFactory create(AppModule module) {
    return new AppModule_ProvidesDisplayErrorManagerFactory(module);
  }

  public static DisplayErrorManager providesDisplayErrorManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDisplayErrorManager());
  }
}
