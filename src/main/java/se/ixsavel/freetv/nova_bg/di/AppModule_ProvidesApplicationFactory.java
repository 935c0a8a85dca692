/*
 * Adapts AppModule.providesApplication to Dagger's Factory: get() and the static helper both ask
 * the module and check the result.
 */
package se.ixsavel.freetv.nova_bg.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the Application binding; it returns the instance the module was built with.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return providesApplication(module);
  }

  public static AppModule_ProvidesApplicationFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  public static Application providesApplication(AppModule instance) {
    // A module holding a null Application fails here with NullPointerException on the first
    // request, not later in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
