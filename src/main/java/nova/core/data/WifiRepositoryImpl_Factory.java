/*
 * Creates WifiRepositoryImpl objects, which need only the Application. create wraps a single
 * provider, and get resolves it and calls newInstance, which runs the constructor.
 */
package nova.core.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WifiRepositoryImpl_Factory implements Factory<WifiRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  public WifiRepositoryImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  // Every call resolves the provider again and returns a separate repository instance.
  @Override
  public WifiRepositoryImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static WifiRepositoryImpl_Factory create(Provider<Application> applicationProvider) {
    return new WifiRepositoryImpl_Factory(applicationProvider);
  }

  public static WifiRepositoryImpl newInstance(Application application) {
    return new WifiRepositoryImpl(application);
  }
}
