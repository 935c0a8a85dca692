/*
 * Adapts FollowModule.providesFollowCacheService to Dagger's Factory: the module is held directly
 * and the Application through a provider, and each request resolves the Application, calls the
 * module and checks the result for null.
 */
package nova.core.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nova.core.ui.more.FollowCacheService;

/**
 * Factory for the follow cache; the Application is read from its provider on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowModule_ProvidesFollowCacheServiceFactory implements Factory<FollowCacheService> {
  private final FollowModule module;

  private final Provider<Application> applicationProvider;

  public FollowModule_ProvidesFollowCacheServiceFactory(FollowModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FollowCacheService get() {
    // Every call reaches the module, which builds a new FollowCacheService with new, so sharing
    // one instance depends on whoever wraps this factory.
    return providesFollowCacheService(module, applicationProvider.get());
  }

  public static FollowModule_ProvidesFollowCacheServiceFactory create(FollowModule module,
      Provider<Application> applicationProvider) {
    return new FollowModule_ProvidesFollowCacheServiceFactory(module, applicationProvider);
  }

  // Entry for callers that already hold the Application rather than its provider.
  public static FollowCacheService providesFollowCacheService(FollowModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesFollowCacheService(application));
  }
}
