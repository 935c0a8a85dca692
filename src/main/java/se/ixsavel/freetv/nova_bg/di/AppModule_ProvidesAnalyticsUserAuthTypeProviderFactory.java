/*
 * Dagger factory for the auth-type analytics provider. get() calls
 * AppModule.providesAnalyticsUserAuthTypeProvider and rejects a null result.
 */
package se.ixsavel.freetv.nova_bg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nova.core.analytics.AnalyticsUserAuthTypeProvider;

/**
 * Factory for the auth-type provider; it builds on whatever RallerexAuth instance exists when get()
 * is called.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesAnalyticsUserAuthTypeProviderFactory implements Factory<AnalyticsUserAuthTypeProvider> {
  private final AppModule module;

  public AppModule_ProvidesAnalyticsUserAuthTypeProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsUserAuthTypeProvider get() {
    // Nothing is cached here, so every call runs the module method again and returns a fresh
    // provider.
    return providesAnalyticsUserAuthTypeProvider(module);
  }

  public static AppModule_ProvidesAnalyticsUserAuthTypeProviderFactory create(AppModule module) {
    return new AppModule_ProvidesAnalyticsUserAuthTypeProviderFactory(module);
  }

  public static AnalyticsUserAuthTypeProvider providesAnalyticsUserAuthTypeProvider(AppModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAnalyticsUserAuthTypeProvider());
  }
}
