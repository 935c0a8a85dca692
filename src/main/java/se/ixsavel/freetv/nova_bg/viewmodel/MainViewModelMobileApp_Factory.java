/*
 * Dagger factory that builds a MainViewModelMobileApp from an injected Application. get() asks the
 * provider for the Application on every call and passes it to newInstance, which calls the
 * constructor; create() only wraps a provider in a new factory.
 */
package se.ixsavel.freetv.nova_bg.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModelMobileApp_Factory implements Factory<MainViewModelMobileApp> {
  private final Provider<Application> applicationProvider;

  public MainViewModelMobileApp_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainViewModelMobileApp get() {
    return newInstance(applicationProvider.get());
  }

  public static MainViewModelMobileApp_Factory create(Provider<Application> applicationProvider) {
    return new MainViewModelMobileApp_Factory(applicationProvider);
  }

  public static MainViewModelMobileApp newInstance(Application application) {
    return new MainViewModelMobileApp(application);
  }
}
