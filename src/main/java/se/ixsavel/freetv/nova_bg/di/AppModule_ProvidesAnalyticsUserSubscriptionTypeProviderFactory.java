/*
 * Dagger factory for the subscription-type analytics provider. It delegates each get() to
 * AppModule.providesAnalyticsUserSubscriptionTypeProvider on the module passed at construction.
 */
package se.ixsavel.freetv.nova_bg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nova.core.analytics.AnalyticsUserSubscriptionTypeProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesAnalyticsUserSubscriptionTypeProviderFactory implements Factory<AnalyticsUserSubscriptionTypeProvider> {
  private final AppModule module;

  public AppModule_ProvidesAnalyticsUserSubscriptionTypeProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsUserSubscriptionTypeProvider get() {
    // Runs the module method on every call, because this class keeps no instance between calls.
    return providesAnalyticsUserSubscriptionTypeProvider(module);
  }

  public static AppModule_ProvidesAnalyticsUserSubscriptionTypeProviderFactory create(
      AppModule module) {
    return new AppModule_ProvidesAnalyticsUserSubscriptionTypeProviderFactory(module);
  }

  public static AnalyticsUserSubscriptionTypeProvider providesAnalyticsUserSubscriptionTypeProvider(
      AppModule instance) {
    // A null result from the module throws NullPointerException here instead of reaching the
    // trackers that take this provider.
    return Preconditions.checkNotNullFromProvides(instance.providesAnalyticsUserSubscriptionTypeProvider());
  }
}
