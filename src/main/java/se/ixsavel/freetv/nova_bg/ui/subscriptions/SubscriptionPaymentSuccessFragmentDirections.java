/*
 * Offers, from the payment-success screen, the shared actions to home, live and all programs, each
 * delegated to MobileNavigationDirections so this screen returns the same argument-free directions
 * as the rest of the graph.
 */
package se.ixsavel.freetv.nova_bg.ui.subscriptions;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;

public class SubscriptionPaymentSuccessFragmentDirections {
  private SubscriptionPaymentSuccessFragmentDirections() {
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
