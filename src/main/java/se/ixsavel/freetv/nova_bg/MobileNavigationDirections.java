/*
 * Navigation actions for moving to the home, live and all-programs destinations. Each static
 * method wraps one action resource id in an ActionOnlyNavDirections, which carries no arguments.
 */
package se.ixsavel.freetv.nova_bg;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MobileNavigationDirections {
  private MobileNavigationDirections() {
  }

  @NonNull
  public static NavDirections actionNavToHome() {
    return new ActionOnlyNavDirections(R.id.action_nav_to_home);
  }

  @NonNull
  public static NavDirections actionNavToLive() {
    return new ActionOnlyNavDirections(R.id.action_nav_to_live);
  }

  @NonNull
  public static NavDirections actionNavToAllPrograms() {
    return new ActionOnlyNavDirections(R.id.action_nav_to_all_programs);
  }
}
