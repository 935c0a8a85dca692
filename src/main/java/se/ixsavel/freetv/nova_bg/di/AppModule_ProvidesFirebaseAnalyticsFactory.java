/*
 * Dagger factory for FirebaseAnalytics. get() takes the Application from its provider and passes
 * it to AppModule.providesFirebaseAnalytics, which asks the Firebase library for its instance for
 * that context.
 */
package se.ixsavel.freetv.nova_bg.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesFirebaseAnalyticsFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The Application is fetched on every call, because this factory caches neither it nor the
    // result.
    return providesFirebaseAnalytics(module, applicationProvider.get());
  }

  public static AppModule_ProvidesFirebaseAnalyticsFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidesFirebaseAnalyticsFactory(module, applicationProvider);
  }

  public static FirebaseAnalytics providesFirebaseAnalytics(AppModule instance,
      Application application) {
    // A null result from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseAnalytics(application));
  }
}
