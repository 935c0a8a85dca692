/*
 * Gives Dagger VoiceRecognitionManager objects. get and newInstance each build a new manager,
 * while create returns one shared factory.
 */
package nova.core.searchKeyword;

import dagger.internal.Factory;

public final class VoiceRecognitionManager_Factory
    implements Factory<VoiceRecognitionManager> {
  @Override
  public VoiceRecognitionManager get() {
    return newInstance();
  }

  public static VoiceRecognitionManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VoiceRecognitionManager newInstance() {
    return new VoiceRecognitionManager();
  }

  /**
   * Java builds this holder's factory only when create first reads INSTANCE, so the shared factory
   * is made lazily and once.
   */
  private static final class InstanceHolder {
    private static final VoiceRecognitionManager_Factory INSTANCE = new VoiceRecognitionManager_Factory();
  }
}
