/*
 * Navigation directions for the delete-profile screen; each of its three static methods returns
 * the matching global action from MobileNavigationDirections, to home, live or all programs,
 * unchanged.
 */
package se.ixsavel.freetv.nova_bg.ui.settings;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;

public class DeleteProfileFragmentDirections {
  private DeleteProfileFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavToHome() {
    return MobileNavigationDirections.actionNavToHome();
  }

  @NonNull
  public static NavDirections actionNavToLive() {
    return MobileNavigationDirections.actionNavToLive();
  }

  @NonNull
  public static NavDirections actionNavToAllPrograms() {
    return MobileNavigationDirections.actionNavToAllPrograms();
  }
}
