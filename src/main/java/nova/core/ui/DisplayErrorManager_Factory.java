/*
 * Gives Dagger DisplayErrorManager objects through one shared factory that create returns.
 */
package nova.core.ui;

import dagger.internal.Factory;

public final class DisplayErrorManager_Factory
    implements Factory<DisplayErrorManager> {
  /**
   * Each call builds a separate manager, so callers never share one instance through this factory.
   */
  @Override
  public DisplayErrorManager get() {
    return newInstance();
  }

  public static DisplayErrorManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisplayErrorManager newInstance() {
    return new DisplayErrorManager();
  }

  private static final class InstanceHolder {
    private static final DisplayErrorManager_Factory INSTANCE = new DisplayErrorManager_Factory();
  }
}
