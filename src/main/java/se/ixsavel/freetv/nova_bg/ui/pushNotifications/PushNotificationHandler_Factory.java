/*
 * Supplies PushNotificationHandler objects to the injector. One shared factory, created on first
 * use of its holder class, returns a new handler on every get call.
 */
package se.ixsavel.freetv.nova_bg.ui.pushNotifications;

import dagger.internal.Factory;

public final class PushNotificationHandler_Factory implements Factory<PushNotificationHandler> {
  @Override
  public PushNotificationHandler get() {
    return newInstance();
  }

  public static PushNotificationHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushNotificationHandler newInstance() {
    return new PushNotificationHandler();
  }

  private static final class InstanceHolder {
    private static final PushNotificationHandler_Factory INSTANCE = new PushNotificationHandler_Factory();
  }
}
