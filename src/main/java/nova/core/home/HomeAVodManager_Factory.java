/*
 * Gives Dagger HomeAVodManager objects. create always returns one shared factory, and each get or
 * newInstance call builds a fresh manager that needs no dependencies.
 */
package nova.core.home;

import dagger.internal.Factory;

public final class HomeAVodManager_Factory implements Factory<HomeAVodManager> {
  @Override
  public HomeAVodManager get() {
    return newInstance();
  }

  public static HomeAVodManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeAVodManager newInstance() {
    return new HomeAVodManager();
  }

  private static final class InstanceHolder {
    private static final HomeAVodManager_Factory INSTANCE = new HomeAVodManager_Factory();
  }
}
