/*
 * Gives Dagger FollowRepositoryIml objects that are built from a FirebaseMessaging instance and a
 * FollowCacheService. Unlike the other factories here, each create call makes a new factory that
 * keeps both providers. Every get call then asks both providers again and passes the results to
 * newInstance.
 */
package nova.core.ui.more;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowRepositoryIml_Factory implements Factory<FollowRepositoryIml> {
  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<FollowCacheService> cacheServiceProvider;

  public FollowRepositoryIml_Factory(
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<FollowCacheService> cacheServiceProvider) {
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public FollowRepositoryIml get() {
    // Both dependencies are fetched on every call, so whether repositories share them depends on
    // how the providers are scoped.
    return newInstance(firebaseMessagingProvider.get(), cacheServiceProvider.get());
  }

  public static FollowRepositoryIml_Factory create(
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<FollowCacheService> cacheServiceProvider) {
    return new FollowRepositoryIml_Factory(firebaseMessagingProvider, cacheServiceProvider);
  }

  public static FollowRepositoryIml newInstance(
      FirebaseMessaging firebaseMessaging, FollowCacheService cacheService) {
    return new FollowRepositoryIml(firebaseMessaging, cacheService);
  }
}
