/*
 * Dagger factory for ScreenNumberProvider, which needs no dependencies, so one shared factory
 * serves every caller.
 */
package nova.core.common;

import dagger.internal.Factory;

public final class ScreenNumberProvider_Factory implements Factory<ScreenNumberProvider> {
  @Override
  public ScreenNumberProvider get() {
    // Each call builds a new ScreenNumberProvider; the factory itself caches nothing.
    return newInstance();
  }

  public static ScreenNumberProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenNumberProvider newInstance() {
    return new ScreenNumberProvider();
  }

  /**
   * The holder class is loaded on the first create call, which builds the single factory lazily.
   */
  private static final class InstanceHolder {
    private static final ScreenNumberProvider_Factory INSTANCE = new ScreenNumberProvider_Factory();
  }
}
