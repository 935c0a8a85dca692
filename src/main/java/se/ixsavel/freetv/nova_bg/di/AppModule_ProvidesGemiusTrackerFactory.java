/*
 * Builds the analytics tracker for dependency injection. The constructor or create stores the
 * module and four providers. Each get then pulls a value from every provider and hands them to the
 * module's provides method. The static providesGemiusTracker makes that call and rejects a null
 * result, so code that already holds the four dependencies can call it directly without providers.
 */
package se.ixsavel.freetv.nova_bg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nova.core.analytics.AnalyticsContinuousPlayTypeProvider;
import nova.core.analytics.AnalyticsDeviceTypeProvider;
import nova.core.analytics.AnalyticsUserAuthTypeProvider;
import nova.core.analytics.AnalyticsUserSubscriptionTypeProvider;
import nova.core.analytics.GemiusTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesGemiusTrackerFactory implements Factory<GemiusTracker> {
  // Module instance whose provides method actually constructs the tracker; it is kept so get can
  // call it on every request.
  private final AppModule module;

  private final Provider<AnalyticsDeviceTypeProvider> deviceTypeProvider;

  private final Provider<AnalyticsUserAuthTypeProvider> userAuthTypeProvider;

  private final Provider<AnalyticsUserSubscriptionTypeProvider> userSubscriptionTypeProvider;

  private final Provider<AnalyticsContinuousPlayTypeProvider> continuousPlayTypeProvider;

  public AppModule_ProvidesGemiusTrackerFactory(AppModule module,
      Provider<AnalyticsDeviceTypeProvider> deviceTypeProvider,
      Provider<AnalyticsUserAuthTypeProvider> userAuthTypeProvider,
      Provider<AnalyticsUserSubscriptionTypeProvider> userSubscriptionTypeProvider,
      Provider<AnalyticsContinuousPlayTypeProvider> continuousPlayTypeProvider) {
    this.module = module;
    this.deviceTypeProvider = deviceTypeProvider;
    this.userAuthTypeProvider = userAuthTypeProvider;
    this.userSubscriptionTypeProvider = userSubscriptionTypeProvider;
    this.continuousPlayTypeProvider = continuousPlayTypeProvider;
  }

  @Override
  public GemiusTracker get() {
    return providesGemiusTracker(module, deviceTypeProvider.get(), userAuthTypeProvider.get(), userSubscriptionTypeProvider.get(), continuousPlayTypeProvider.get());
  }

  // Static equivalent of the constructor; it only stores the providers and resolves nothing until
  // get is called.
  public static AppModule_ProvidesGemiusTrackerFactory create(AppModule module,
      Provider<AnalyticsDeviceTypeProvider> deviceTypeProvider,
      Provider<AnalyticsUserAuthTypeProvider> userAuthTypeProvider,
      Provider<AnalyticsUserSubscriptionTypeProvider> userSubscriptionTypeProvider,
      Provider<AnalyticsContinuousPlayTypeProvider> continuousPlayTypeProvider) {
    return new AppModule_ProvidesGemiusTrackerFactory(module, deviceTypeProvider, userAuthTypeProvider, userSubscriptionTypeProvider, continuousPlayTypeProvider);
  }

  public static GemiusTracker providesGemiusTracker(AppModule instance,
      AnalyticsDeviceTypeProvider deviceTypeProvider,
      AnalyticsUserAuthTypeProvider userAuthTypeProvider,
      AnalyticsUserSubscriptionTypeProvider userSubscriptionTypeProvider,
      AnalyticsContinuousPlayTypeProvider continuousPlayTypeProvider) {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // a null tracker never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesGemiusTracker(deviceTypeProvider, userAuthTypeProvider, userSubscriptionTypeProvider, continuousPlayTypeProvider));
  }
}
