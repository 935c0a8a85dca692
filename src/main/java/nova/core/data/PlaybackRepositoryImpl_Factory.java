/*
 * Dagger factory for PlaybackRepositoryImpl, which has no dependencies, so one lazily built
 * factory serves all callers.
 */
package nova.core.data;

import dagger.internal.Factory;

public final class PlaybackRepositoryImpl_Factory implements Factory<PlaybackRepositoryImpl> {
  @Override
  public PlaybackRepositoryImpl get() {
    // Each call constructs a new PlaybackRepositoryImpl.
    return newInstance();
  }

  public static PlaybackRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlaybackRepositoryImpl newInstance() {
    return new PlaybackRepositoryImpl();
  }

  /**
   * Loaded on the first create call, which builds the shared factory.
   */
  private static final class InstanceHolder {
    private static final PlaybackRepositoryImpl_Factory INSTANCE = new PlaybackRepositoryImpl_Factory();
  }
}
