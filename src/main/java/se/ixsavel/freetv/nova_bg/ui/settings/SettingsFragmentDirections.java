/*
 * Navigation directions for the settings screen: two screen-local actions lead to the
 * delete-profile and subscriptions screens, and three global actions to home, live and all
 * programs are delegated to MobileNavigationDirections.
 */
package se.ixsavel.freetv.nova_bg.ui.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;
import se.ixsavel.freetv.nova_bg.R;

public class SettingsFragmentDirections {
  /**
   * The private constructor keeps this class a holder of static methods only.
   */
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingFragmentToDeleteProfileFragment() {
    // ActionOnlyNavDirections carries just the action id and an empty argument bundle, so the
    // destination receives no arguments.
    return new ActionOnlyNavDirections(R.id.action_settingFragment_to_delete_profile_fragment);
  }

  @NonNull
  public static NavDirections actionSettingFragmentToSubscriptionsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingFragment_to_subscriptions_fragment);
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
