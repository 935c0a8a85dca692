/*
 * Creates SubscriptionsViewModel objects for Dagger from an Application and a CommonRepository. A
 * factory holds one provider per dependency. On each get it asks both providers for values and
 * passes them to newInstance, which calls the view model constructor.
 */
package se.ixsavel.freetv.nova_bg.ui.subscriptions;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;

public final class SubscriptionsViewModel_Factory implements Factory<SubscriptionsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public SubscriptionsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SubscriptionsViewModel get() {
    // Both providers are queried on every call, so whether each view model gets a fresh or a
    // shared dependency depends on how those providers are scoped.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get());
  }

  public static SubscriptionsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new SubscriptionsViewModel_Factory(applicationProvider, commonRepositoryProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without a
   * factory instance.
   */
  public static SubscriptionsViewModel newInstance(Application application,
      CommonRepository commonRepository) {
    return new SubscriptionsViewModel(application, commonRepository);
  }
}
