/*
 * Provides navigation requests from the subscriptions screen: one local action to the settings
 * screen plus the shared actions to home, live and all programs, taken from
 * MobileNavigationDirections.
 */
package se.ixsavel.freetv.nova_bg.ui.subscriptions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;
import se.ixsavel.freetv.nova_bg.R;

public class SubscriptionsFragmentDirections {
  private SubscriptionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSubscriptionsFragmentToSettingsFragment() {
    // ActionOnlyNavDirections carries only the action id and an empty argument Bundle, since
    // moving to settings passes no data.
    return new ActionOnlyNavDirections(R.id.action_subscriptionsFragment_to_settings_fragment);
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
