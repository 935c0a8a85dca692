/*
 * Walks the subscription path from app start. It reads the cards on the home screen, taps
 * subscribe and confirms in the dialog, then follows where the app navigates. logIn fills the
 * login fields and waits until home is shown again. The first test checks that a guest goes to
 * login and that a logged-in viewer's confirmed tap records no purchase. The second checks that a
 * subscriber's card leads to settings. Each test starts its own app.
 */
package se.ixsavel.freetv.nova_bg.ui.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static se.ixsavel.freetv.nova_bg.TestApp.await;
import static se.ixsavel.freetv.nova_bg.TestApp.idle;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.rallerex.app.billing.PurchasesHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import se.ixsavel.freetv.nova_bg.AgainstBackend;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.TestApp;

/**
 * Job 21, buy a subscription, from the app's start against the backend stand-in: the home block's
 * cards come from billing/packages; a guest's tap leads to login; after logging in the tap goes
 * through SubscriptionPaymentManager and PurchasesHandler to the store, which is unavailable here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BuySubscriptionJobTest extends AgainstBackend {

    @Test
    public void guestIsSentToLoginAndAViewersTapEndsAtTheUnavailableStore() {
        FragmentActivity main = TestApp.start().get();
        LinearLayout cards = homeSubscriptionCards(main);
        // Two cards are shown, and the second card's price text is checked exactly as displayed.
        assertEquals(2, cards.getChildCount());
        assertEquals("Subscribe: Абонамент месечен", subscribeButton(cards, 0).getText().toString());
        assertEquals("99.00лв.", ((TextView) cards.getChildAt(1).findViewById(R.id.subscriptionPrice)).getText().toString());

        // For a guest, the confirmed tap navigates to the login screen.
        subscribeAndConfirm(cards, 0);
        assertEquals(R.id.nav_login, destination(main));

        logIn(main, "viewer@novaplay.example", "viewer12");
        // cards is the same view found before login; the checks below rely on the home block
        // keeping that view.
        subscribeAndConfirm(cards, 0);

        // The store answered billing unavailable at setup, so PurchasesHandler has no inventory
        // and starts no purchase: the dialog closes, the user stays on home with the same cards,
        // no store sheet, no error or success screen; nothing was bought.
        assertNull(PurchasesHandler.getDefaultInstance().getInventory());
        assertEquals(R.id.nav_home, destination(main));
        // The latest dialog is the confirmation opened by subscribeAndConfirm, now closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Subscribe: Абонамент месечен", subscribeButton(cards, 0).getText().toString());
        // An empty list means no purchase was recorded by the server.
        assertTrue(backend.purchases().isEmpty());
    }

    @Test
    public void subscriberSeesTheActiveCardAndIsNotSentToPay() {
        FragmentActivity main = TestApp.start().get();
        LinearLayout cards = homeSubscriptionCards(main);
        // A guest's tap leads to login, which is how this test reaches the login screen.
        subscribeAndConfirm(cards, 0);
        logIn(main, "subscriber@novaplay.example", "subscriber1");

        // With an active subscription the first button is relabelled, and the second is hidden but
        // keeps its space (INVISIBLE, not GONE).
        assertEquals("Subscription", subscribeButton(cards, 0).getText().toString());
        assertEquals(View.INVISIBLE, subscribeButton(cards, 1).getVisibility());

        // Tapping the active card opens settings directly, with no confirmation step.
        subscribeButton(cards, 0).performClick();
        idle();
        assertEquals(R.id.settings_fragment, destination(main));
        assertTrue(backend.purchases().isEmpty());
    }

    private LinearLayout homeSubscriptionCards(FragmentActivity main) {
        // Waits until the block fragment is attached, has a view, and its container holds at least
        // one card.
        await(() -> {
            SubscriptionsFragment block = (SubscriptionsFragment) main.getSupportFragmentManager()
                    .findFragmentByTag(SubscriptionsFragment.TAG);
            return block != null && block.getView() != null && ((LinearLayout) block.requireView()
                    .findViewById(R.id.subscriptionsContainer)).getChildCount() > 0;
        });
        // Looked up again after the wait because the wait's condition returns only a boolean.
        return main.getSupportFragmentManager().findFragmentByTag(SubscriptionsFragment.TAG)
                .requireView().findViewById(R.id.subscriptionsContainer);
    }

    private static Button subscribeButton(LinearLayout cards, int index) {
        return cards.getChildAt(index).findViewById(R.id.subscriptionSubscribeButton);
    }

    private static void subscribeAndConfirm(LinearLayout cards, int index) {
        subscribeButton(cards, index).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // button2 is the button the flow continues through; the idle that follows lets the
        // resulting navigation run.
        dialog.findViewById(R.id.button2).performClick();
        idle();
    }

    private static void logIn(FragmentActivity main, String email, String password) {
        ((EditText) main.findViewById(R.id.login_email)).setText(email);
        ((EditText) main.findViewById(R.id.login_password)).setText(password);
        main.findViewById(R.id.login_button).performClick();
        // Login counts as done once navigation is back on home.
        await(() -> destination(main) == R.id.nav_home);
    }

    private static int destination(FragmentActivity main) {
        // Read from the nav host on each call, so it reflects the latest navigation.
        NavController navController = Navigation.findNavController(main, R.id.nav_host_fragment);
        return navController.getCurrentDestination().getId();
    }
}
