/*
 * Navigation actions from the radio play screen: home, live and all-programs, each returning the
 * app-wide action from MobileNavigationDirections with no arguments.
 */
package se.ixsavel.freetv.nova_bg.ui.radio;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;

public class RadioPlayFragmentDirections {
  private RadioPlayFragmentDirections() {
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
