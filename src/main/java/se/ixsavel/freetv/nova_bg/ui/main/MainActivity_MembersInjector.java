/*
 * Fills the three injectable fields of a MainActivity, or of a subclass such as the landscape and
 * portrait screens, from providers given at construction. injectMembers asks each provider for an
 * instance on every call and writes it straight into the field. The static inject methods each do
 * one assignment, so other code can set a single field without holding providers. The fields must
 * be visible within this package for these direct assignments to compile.
 */
package se.ixsavel.freetv.nova_bg.ui.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import nova.core.db.repository.WatchHistoryVideosRepository;
import nova.core.di.ViewModelFactory;

import se.ixsavel.freetv.nova_bg.ui.pushNotifications.PushNotificationHandler;

/**
 * Injects the main activity's view-model factory, watch-history repository and push-link handler.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Providers are stored rather than resolved, so each injectMembers call receives whatever the
  // provider yields at that moment, whether a shared or a fresh instance.
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<WatchHistoryVideosRepository> productRepositoryProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  public MainActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<WatchHistoryVideosRepository> productRepositoryProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<WatchHistoryVideosRepository> productRepositoryProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider, productRepositoryProvider, pushNotificationHandlerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Order is view-model factory, then repository, then push handler; if a provider throws, the
    // fields after it stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
  }

  // The annotation string names the target field; the assignment has no null check, so a null
  // argument simply clears the field.
  @InjectedFieldSignature("se.ixsavel.freetv.nova_bg.ui.main.MainActivity.viewModelFactory")
  public static void injectViewModelFactory(MainActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("se.ixsavel.freetv.nova_bg.ui.main.MainActivity.productRepository")
  public static void injectProductRepository(MainActivity instance,
      WatchHistoryVideosRepository productRepository) {
    instance.productRepository = productRepository;
  }

  @InjectedFieldSignature("se.ixsavel.freetv.nova_bg.ui.main.MainActivity.pushNotificationHandler")
  public static void injectPushNotificationHandler(MainActivity instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }
}
