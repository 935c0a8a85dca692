/*
 * Dagger factory for KeywordSuggestionRepositoryImpl, which takes no dependencies, so a single
 * lazily created factory is shared.
 */
package nova.core.data;

import dagger.internal.Factory;

public final class KeywordSuggestionRepositoryImpl_Factory implements Factory<KeywordSuggestionRepositoryImpl> {
  @Override
  public KeywordSuggestionRepositoryImpl get() {
    // Returns a new repository on each call; only the factory is shared.
    return newInstance();
  }

  public static KeywordSuggestionRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeywordSuggestionRepositoryImpl newInstance() {
    return new KeywordSuggestionRepositoryImpl();
  }

  /**
   * Loaded on the first create call, which builds the one factory instance.
   */
  private static final class InstanceHolder {
    private static final KeywordSuggestionRepositoryImpl_Factory INSTANCE = new KeywordSuggestionRepositoryImpl_Factory();
  }
}
