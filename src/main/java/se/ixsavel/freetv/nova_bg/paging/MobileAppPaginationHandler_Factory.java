/*
 * Dagger factory that supplies MobileAppPaginationHandler objects: get and newInstance each build
 * a new handler, while create always hands back the one shared factory.
 */
package se.ixsavel.freetv.nova_bg.paging;

import dagger.internal.Factory;

public final class MobileAppPaginationHandler_Factory implements Factory<MobileAppPaginationHandler> {
  @Override
  public MobileAppPaginationHandler get() {
    return newInstance();
  }

  public static MobileAppPaginationHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MobileAppPaginationHandler newInstance() {
    return new MobileAppPaginationHandler();
  }

  /**
   * Holder class is only initialised when create first reads INSTANCE, so the shared factory is
   * built once, on demand, by JVM class initialisation.
   */
  private static final class InstanceHolder {
    private static final MobileAppPaginationHandler_Factory INSTANCE = new MobileAppPaginationHandler_Factory();
  }
}
