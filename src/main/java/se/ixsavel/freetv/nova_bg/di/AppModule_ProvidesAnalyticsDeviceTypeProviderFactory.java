/*
 * Dagger factory for the device-type analytics provider. The module method it calls takes no
 * dependencies, so get() needs only the stored module.
 */
package se.ixsavel.freetv.nova_bg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nova.core.analytics.AnalyticsDeviceTypeProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesAnalyticsDeviceTypeProviderFactory implements Factory<AnalyticsDeviceTypeProvider> {
  private final AppModule module;

  public AppModule_ProvidesAnalyticsDeviceTypeProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsDeviceTypeProvider get() {
    return providesAnalyticsDeviceTypeProvider(module);
  }

  public static AppModule_ProvidesAnalyticsDeviceTypeProviderFactory create(AppModule module) {
    return new AppModule_ProvidesAnalyticsDeviceTypeProviderFactory(module);
  }

  public static AnalyticsDeviceTypeProvider providesAnalyticsDeviceTypeProvider(AppModule instance) {
    // Each call builds a new provider through the module, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAnalyticsDeviceTypeProvider());
  }
}
