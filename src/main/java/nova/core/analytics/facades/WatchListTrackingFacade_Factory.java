/*
 * Supplies WatchListTrackingFacade objects to a Dagger component from one Firebase tracker
 * provider: create() wraps the provider, and get() pulls a tracker and passes it to newInstance(),
 * which calls the facade constructor.
 */
package nova.core.analytics.facades;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.analytics.FireBaseTracker;

public final class WatchListTrackingFacade_Factory implements Factory<WatchListTrackingFacade> {
  private final Provider<FireBaseTracker> firebaseTrackerProvider;

  public WatchListTrackingFacade_Factory(Provider<FireBaseTracker> firebaseTrackerProvider) {
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  @Override
  public WatchListTrackingFacade get() {
    // A fresh facade is built on every call; only the tracker may be reused, depending on the
    // provider's scope.
    return newInstance(firebaseTrackerProvider.get());
  }

  public static WatchListTrackingFacade_Factory create(
      Provider<FireBaseTracker> firebaseTrackerProvider) {
    return new WatchListTrackingFacade_Factory(firebaseTrackerProvider);
  }

  public static WatchListTrackingFacade newInstance(FireBaseTracker firebaseTracker) {
    return new WatchListTrackingFacade(firebaseTracker);
  }
}
