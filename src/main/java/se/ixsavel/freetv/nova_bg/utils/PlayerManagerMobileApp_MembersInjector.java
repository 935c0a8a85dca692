/*
 * Fills the trackingFacade field of an existing PlayerManagerMobileApp for Dagger. injectMembers
 * takes a facade from the provider on each call and hands it to the static injectTrackingFacade,
 * which writes the field directly. The static helper also lets callers inject a facade they
 * already hold.
 */
package se.ixsavel.freetv.nova_bg.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import nova.core.analytics.facades.PlayerManagerTrackingFacade;

public final class PlayerManagerMobileApp_MembersInjector implements MembersInjector<PlayerManagerMobileApp> {
  private final Provider<PlayerManagerTrackingFacade> trackingFacadeProvider;

  public PlayerManagerMobileApp_MembersInjector(
      Provider<PlayerManagerTrackingFacade> trackingFacadeProvider) {
    this.trackingFacadeProvider = trackingFacadeProvider;
  }

  public static MembersInjector<PlayerManagerMobileApp> create(
      Provider<PlayerManagerTrackingFacade> trackingFacadeProvider) {
    return new PlayerManagerMobileApp_MembersInjector(trackingFacadeProvider);
  }

  @Override
  public void injectMembers(PlayerManagerMobileApp instance) {
    injectTrackingFacade(instance, trackingFacadeProvider.get());
  }

  public static void injectTrackingFacade(PlayerManagerMobileApp instance,
      PlayerManagerTrackingFacade trackingFacade) {
    instance.trackingFacade = trackingFacade;
  }
}
