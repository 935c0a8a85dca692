/*
 * Gives Dagger ShareManager objects. create returns one shared factory held in a nested class, and
 * get builds a new manager on every call.
 */
package nova.core.share;

import dagger.internal.Factory;

public final class ShareManager_Factory implements Factory<ShareManager> {
  @Override
  public ShareManager get() {
    return newInstance();
  }

  public static ShareManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShareManager newInstance() {
    return new ShareManager();
  }

  private static final class InstanceHolder {
    private static final ShareManager_Factory INSTANCE = new ShareManager_Factory();
  }
}
