/*
 * Offers the registration screen three navigation actions (home, live, all programs), each passed
 * straight through from MobileNavigationDirections; the private constructor means only the static
 * methods are used.
 */
package se.ixsavel.freetv.nova_bg.ui.register;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;

public class RegistrationFragmentDirections {
  private RegistrationFragmentDirections() {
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
