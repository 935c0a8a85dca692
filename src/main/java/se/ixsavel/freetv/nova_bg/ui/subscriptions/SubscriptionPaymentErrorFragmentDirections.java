/*
 * Offers, from the payment-error screen, the shared actions to home, live and all programs by
 * delegating each to MobileNavigationDirections, so the same argument-free directions are used as
 * elsewhere.
 */
package se.ixsavel.freetv.nova_bg.ui.subscriptions;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import se.ixsavel.freetv.nova_bg.MobileNavigationDirections;

public class SubscriptionPaymentErrorFragmentDirections {
  private SubscriptionPaymentErrorFragmentDirections() {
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
