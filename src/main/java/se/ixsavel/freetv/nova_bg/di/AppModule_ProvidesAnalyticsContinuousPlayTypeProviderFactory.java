/*
 * Dagger factory for the continuous-play analytics provider. get() delegates to
 * AppModule.providesAnalyticsContinuousPlayTypeProvider on the stored module each time and keeps
 * no instance of its own.
 */
package se.ixsavel.freetv.nova_bg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nova.core.analytics.AnalyticsContinuousPlayTypeProvider;

/**
 * Factory for the continuous-play provider; the result from RallerexAuth is null-checked before it
 * is returned.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesAnalyticsContinuousPlayTypeProviderFactory implements Factory<AnalyticsContinuousPlayTypeProvider> {
  private final AppModule module;

  public AppModule_ProvidesAnalyticsContinuousPlayTypeProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsContinuousPlayTypeProvider get() {
    return providesAnalyticsContinuousPlayTypeProvider(module);
  }

  public static AppModule_ProvidesAnalyticsContinuousPlayTypeProviderFactory create(AppModule module) {
    return new AppModule_ProvidesAnalyticsContinuousPlayTypeProviderFactory(module);
  }

  public static AnalyticsContinuousPlayTypeProvider providesAnalyticsContinuousPlayTypeProvider(AppModule instance) {
    // The null check applies to the provider object the module returns; a null result throws
    // NullPointerException when the binding is resolved.
    return Preconditions.checkNotNullFromProvides(instance.providesAnalyticsContinuousPlayTypeProvider());
  }
}
