/*
 * Builds navigation directions for the forgot-password screen. All three factories forward to
 * MobileNavigationDirections, so this class adds no destinations of its own.
 */
package se.ixsavel.freetv.nova_bg.ui.login;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;

public class ForgotPasswordDialogFragmentDirections {
  /**
   * Private constructor; the class is used only through its static methods.
   */
  private ForgotPasswordDialogFragmentDirections() {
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
