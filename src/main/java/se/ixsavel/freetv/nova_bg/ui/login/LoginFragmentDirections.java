/*
 * Builds navigation directions for the login screen. Two actions lead to the forgot-password and
 * registration screens; the other three forward to MobileNavigationDirections.
 */
package se.ixsavel.freetv.nova_bg.ui.login;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;
import se.ixsavel.freetv.nova_bg.R;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToForgotPasswordDialogFragment() {
    // ActionOnlyNavDirections carries only an action id and no arguments. LoginFragment's click
    // listeners navigate with these same ids directly.
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordDialogFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToRegistrationFragment() {
    // Same as above, for the registration action, with no arguments.
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_registrationFragment);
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
