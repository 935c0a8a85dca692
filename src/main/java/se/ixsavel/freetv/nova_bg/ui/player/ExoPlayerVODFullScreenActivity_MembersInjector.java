/*
 * Supplies an ExoPlayerVODFullScreenActivity with four dependencies by writing them straight into
 * its fields. A caller builds the injector once through create with four providers, then calls
 * injectMembers on each activity instance. That call asks every provider for a value at that
 * moment and hands it to the matching static inject method. The static methods can also be called
 * alone to set a single field.
 */
package se.ixsavel.freetv.nova_bg.ui.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import nova.core.analytics.facades.PlaybackTrackingFacade;
import nova.core.db.repository.WatchHistoryVideosRepository;
import nova.core.di.ViewModelFactory;
import nova.core.ui.DisplayErrorManager;

public final class ExoPlayerVODFullScreenActivity_MembersInjector implements MembersInjector<ExoPlayerVODFullScreenActivity> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again instead of
   * reusing a value captured at construction.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<PlaybackTrackingFacade> trackingFacadeProvider;

  private final Provider<WatchHistoryVideosRepository> productRepositoryProvider;

  private final Provider<DisplayErrorManager> displayErrorManagerProvider;

  public ExoPlayerVODFullScreenActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PlaybackTrackingFacade> trackingFacadeProvider,
      Provider<WatchHistoryVideosRepository> productRepositoryProvider,
      Provider<DisplayErrorManager> displayErrorManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackingFacadeProvider = trackingFacadeProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.displayErrorManagerProvider = displayErrorManagerProvider;
  }

  public static MembersInjector<ExoPlayerVODFullScreenActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PlaybackTrackingFacade> trackingFacadeProvider,
      Provider<WatchHistoryVideosRepository> productRepositoryProvider,
      Provider<DisplayErrorManager> displayErrorManagerProvider) {
    return new ExoPlayerVODFullScreenActivity_MembersInjector(viewModelFactoryProvider, trackingFacadeProvider, productRepositoryProvider, displayErrorManagerProvider);
  }

  @Override
  public void injectMembers(ExoPlayerVODFullScreenActivity instance) {
    // Each provider's get runs before its field is assigned, in this fixed order, so a provider
    // that throws leaves that field and the later ones unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTrackingFacade(instance, trackingFacadeProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
    injectDisplayErrorManager(instance, displayErrorManagerProvider.get());
  }

  /**
   * These static setters assign the activity's fields directly, so those fields must be reachable
   * from this package and not private.
   */
  public static void injectViewModelFactory(ExoPlayerVODFullScreenActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTrackingFacade(ExoPlayerVODFullScreenActivity instance,
      PlaybackTrackingFacade trackingFacade) {
    instance.trackingFacade = trackingFacade;
  }

  /**
   * Writes the watch-history repository into the field named productRepository.
   */
  public static void injectProductRepository(ExoPlayerVODFullScreenActivity instance,
      WatchHistoryVideosRepository productRepository) {
    instance.productRepository = productRepository;
  }

  public static void injectDisplayErrorManager(ExoPlayerVODFullScreenActivity instance,
      DisplayErrorManager displayErrorManager) {
    instance.displayErrorManager = displayErrorManager;
  }
}
