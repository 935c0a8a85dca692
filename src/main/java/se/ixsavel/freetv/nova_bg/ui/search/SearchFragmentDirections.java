/*
 * Static factories that each return the NavDirections from MobileNavigationDirections for the
 * home, live or all-programs destination; the private constructor prevents instances.
 */
package se.ixsavel.freetv.nova_bg.ui.search;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;

public class SearchFragmentDirections {
  private SearchFragmentDirections() {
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
