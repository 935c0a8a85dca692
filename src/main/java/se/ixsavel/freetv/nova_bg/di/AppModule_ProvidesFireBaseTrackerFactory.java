/*
 * Dagger factory for the FireBaseTracker binding. It holds the module plus one provider for each
 * of the five tracker inputs, and get() resolves all five before calling
 * AppModule.providesFireBaseTracker. The static providesFireBaseTracker does the module call and
 * the null check, so it also works with inputs already in hand. No tracker is kept here, so every
 * get() resolves the inputs and builds the tracker again.
 */
package se.ixsavel.freetv.nova_bg.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nova.core.analytics.AnalyticsContinuousPlayTypeProvider;
import nova.core.analytics.AnalyticsDeviceTypeProvider;
import nova.core.analytics.AnalyticsUserAuthTypeProvider;
import nova.core.analytics.AnalyticsUserSubscriptionTypeProvider;
import nova.core.analytics.FireBaseTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesFireBaseTrackerFactory implements Factory<FireBaseTracker> {
  private final AppModule module;

  // Providers are stored rather than values, so each input is fetched at get() time and follows
  // whatever scoping its own provider applies.
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AnalyticsDeviceTypeProvider> analyticsDeviceTypeProvider;

  private final Provider<AnalyticsUserAuthTypeProvider> analyticsUserAuthTypeProvider;

  private final Provider<AnalyticsUserSubscriptionTypeProvider> analyticsUserSubscriptionTypeProvider;

  private final Provider<AnalyticsContinuousPlayTypeProvider> analyticsContinuousPlayTypeProvider;

  // Arguments are stored as given, so a null provider fails only when get() calls it.
  public AppModule_ProvidesFireBaseTrackerFactory(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AnalyticsDeviceTypeProvider> analyticsDeviceTypeProvider,
      Provider<AnalyticsUserAuthTypeProvider> analyticsUserAuthTypeProvider,
      Provider<AnalyticsUserSubscriptionTypeProvider> analyticsUserSubscriptionTypeProvider,
      Provider<AnalyticsContinuousPlayTypeProvider> analyticsContinuousPlayTypeProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.analyticsDeviceTypeProvider = analyticsDeviceTypeProvider;
    this.analyticsUserAuthTypeProvider = analyticsUserAuthTypeProvider;
    this.analyticsUserSubscriptionTypeProvider = analyticsUserSubscriptionTypeProvider;
    this.analyticsContinuousPlayTypeProvider = analyticsContinuousPlayTypeProvider;
  }

  @Override
  public FireBaseTracker get() {
    // Java evaluates arguments left to right, so the providers are asked in this order:
    // FirebaseAnalytics, device type, auth type, subscription type, continuous play. An exception
    // in one stops the later ones from being asked.
    return providesFireBaseTracker(module, firebaseAnalyticsProvider.get(), analyticsDeviceTypeProvider.get(), analyticsUserAuthTypeProvider.get(), analyticsUserSubscriptionTypeProvider.get(), analyticsContinuousPlayTypeProvider.get());
  }

  public static AppModule_ProvidesFireBaseTrackerFactory create(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AnalyticsDeviceTypeProvider> analyticsDeviceTypeProvider,
      Provider<AnalyticsUserAuthTypeProvider> analyticsUserAuthTypeProvider,
      Provider<AnalyticsUserSubscriptionTypeProvider> analyticsUserSubscriptionTypeProvider,
      Provider<AnalyticsContinuousPlayTypeProvider> analyticsContinuousPlayTypeProvider) {
    // Takes the same six arguments in the same order as the constructor. Because the provider
    // types all differ, passing two of them in swapped positions does not compile.
    return new AppModule_ProvidesFireBaseTrackerFactory(module, firebaseAnalyticsProvider, analyticsDeviceTypeProvider, analyticsUserAuthTypeProvider, analyticsUserSubscriptionTypeProvider, analyticsContinuousPlayTypeProvider);
  }

  public static FireBaseTracker providesFireBaseTracker(AppModule instance,
      FirebaseAnalytics firebaseAnalytics,
      AnalyticsDeviceTypeProvider analyticsDeviceTypeProvider,
      AnalyticsUserAuthTypeProvider analyticsUserAuthTypeProvider,
      AnalyticsUserSubscriptionTypeProvider analyticsUserSubscriptionTypeProvider,
      AnalyticsContinuousPlayTypeProvider analyticsContinuousPlayTypeProvider) {
    // Throws NullPointerException if the module returns null, so a FireBaseTracker consumer never
    // receives null from this binding.
    return Preconditions.checkNotNullFromProvides(instance.providesFireBaseTracker(firebaseAnalytics, analyticsDeviceTypeProvider, analyticsUserAuthTypeProvider, analyticsUserSubscriptionTypeProvider, analyticsContinuousPlayTypeProvider));
  }
}
