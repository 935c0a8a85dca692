/*
 * Dagger factory for MorePopupManager. create returns one shared factory held lazily by
 * InstanceHolder, while get and newInstance build a new manager on every call.
 */
package se.ixsavel.freetv.nova_bg.ui.more;

import dagger.internal.Factory;

public final class MorePopupManager_Factory implements Factory<MorePopupManager> {
  @Override
  public MorePopupManager get() {
    return newInstance();
  }

  public static MorePopupManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MorePopupManager newInstance() {
    return new MorePopupManager();
  }

  private static final class InstanceHolder {
    private static final MorePopupManager_Factory INSTANCE = new MorePopupManager_Factory();
  }
}
