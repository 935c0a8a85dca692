/*
 * Supplies TvShowWithSeasonsTrackingFacade objects to a Dagger component from two tracker
 * providers. create() wraps the providers in a factory. get() pulls one tracker from each provider
 * and hands both to newInstance(), which calls the facade constructor directly and can also be
 * used without providers.
 */
package nova.core.analytics.facades;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.analytics.FireBaseTracker;
import nova.core.analytics.GemiusTracker;

public final class TvShowWithSeasonsTrackingFacade_Factory implements Factory<TvShowWithSeasonsTrackingFacade> {
  private final Provider<FireBaseTracker> firebaseTrackerProvider;

  private final Provider<GemiusTracker> gemiusTrackerProvider;

  public TvShowWithSeasonsTrackingFacade_Factory(Provider<FireBaseTracker> firebaseTrackerProvider,
      Provider<GemiusTracker> gemiusTrackerProvider) {
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.gemiusTrackerProvider = gemiusTrackerProvider;
  }

  @Override
  public TvShowWithSeasonsTrackingFacade get() {
    // Both providers are queried on every call, Firebase before Gemius, so each get() builds a new
    // facade; whether the trackers are shared depends on how the providers are scoped.
    return newInstance(firebaseTrackerProvider.get(), gemiusTrackerProvider.get());
  }

  public static TvShowWithSeasonsTrackingFacade_Factory create(
      Provider<FireBaseTracker> firebaseTrackerProvider,
      Provider<GemiusTracker> gemiusTrackerProvider) {
    return new TvShowWithSeasonsTrackingFacade_Factory(firebaseTrackerProvider, gemiusTrackerProvider);
  }

  public static TvShowWithSeasonsTrackingFacade newInstance(FireBaseTracker firebaseTracker,
      GemiusTracker gemiusTracker) {
    return new TvShowWithSeasonsTrackingFacade(firebaseTracker, gemiusTracker);
  }
}
