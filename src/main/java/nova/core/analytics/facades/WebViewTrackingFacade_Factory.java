/*
 * Supplies WebViewTrackingFacade objects to a Dagger component from a Firebase and a Gemius
 * tracker provider. create() wraps the providers, and get() pulls one tracker from each and passes
 * them to newInstance(), which calls the facade constructor directly.
 */
package nova.core.analytics.facades;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.analytics.FireBaseTracker;
import nova.core.analytics.GemiusTracker;

public final class WebViewTrackingFacade_Factory implements Factory<WebViewTrackingFacade> {
  private final Provider<FireBaseTracker> firebaseTrackerProvider;

  private final Provider<GemiusTracker> gemiusTrackerProvider;

  public WebViewTrackingFacade_Factory(Provider<FireBaseTracker> firebaseTrackerProvider,
      Provider<GemiusTracker> gemiusTrackerProvider) {
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.gemiusTrackerProvider = gemiusTrackerProvider;
  }

  @Override
  public WebViewTrackingFacade get() {
    // Queries both providers on each call, Firebase first, so every get() returns a new facade
    // while tracker reuse depends on provider scoping.
    return newInstance(firebaseTrackerProvider.get(), gemiusTrackerProvider.get());
  }

  public static WebViewTrackingFacade_Factory create(
      Provider<FireBaseTracker> firebaseTrackerProvider,
      Provider<GemiusTracker> gemiusTrackerProvider) {
    return new WebViewTrackingFacade_Factory(firebaseTrackerProvider, gemiusTrackerProvider);
  }

  public static WebViewTrackingFacade newInstance(FireBaseTracker firebaseTracker,
      GemiusTracker gemiusTracker) {
    return new WebViewTrackingFacade(firebaseTracker, gemiusTracker);
  }
}
