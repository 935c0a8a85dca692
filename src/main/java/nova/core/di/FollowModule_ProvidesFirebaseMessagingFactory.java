/*
 * Adapts FollowModule.providesFirebaseMessaging to Dagger's Factory: get() and the static helper
 * both call the module method and check its result.
 */
package nova.core.di;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the messaging binding; scope caching happens outside this class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowModule_ProvidesFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  private final FollowModule module;

  public FollowModule_ProvidesFirebaseMessagingFactory(FollowModule module) {
    this.module = module;
  }

  @Override
  public FirebaseMessaging get() {
    return providesFirebaseMessaging(module);
  }

  // create only stores the module; no messaging instance is obtained until get() is called.
  public static FollowModule_ProvidesFirebaseMessagingFactory create(FollowModule module) {
    return new FollowModule_ProvidesFirebaseMessagingFactory(module);
  }

  public static FirebaseMessaging providesFirebaseMessaging(FollowModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, because the
    // binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseMessaging());
  }
}
