/*
 * Gives the device-info screen only the three graph-wide navigation actions, each handed off to
 * MobileNavigationDirections. The screen has no actions or arguments of its own, and the private
 * constructor prevents instantiation.
 */
package se.ixsavel.freetv.nova_bg.ui.about;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;

public class DeviceInfoFragmentDirections {
  private DeviceInfoFragmentDirections() {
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
