/*
 * Checks the retry rule of InventoryHandlerThread when the billing backend refuses a purchase:
 * code -1003 removes the purchase and queues nothing, while -1012 keeps it and leaves a retry
 * waiting on the thread's handler. The test uses reflection to give the process-wide
 * PurchasesHandler its own inventory, billing service and a backend whose endPurchase always
 * fails. It then runs a single attempt on a real handler thread while turning the main looper from
 * the test thread.
 */
package com.rallerex.app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.rallerex.app.billing.model.RallerexPurchase;
import com.rallerex.app.billing.purchase.impl.IABGooglePurchase;
import com.rallerex.app.net.retrofit.models.EndPurchaseResponse;
import com.telmezo.ams.billing.InAppBillingServiceFactory;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The handler thread resends a purchase the backend could not complete, until the backend answers
 * -1003: then the purchase is dropped and not resent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetryStopTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Unseats what setUpRefusal put into the process-wide handler.
        PurchasesHandler.end();
    }

    /** Seats an inventory holding one store purchase and a backend that refuses it with the code. */
    private RallerexPurchase setUpRefusal(String productId, int code) throws Exception {
        Inventory inventory = new Inventory(context);
        // The start id 7, together with the product id, is the key used to look the purchase up
        // afterwards.
        RallerexPurchase purchase = new RallerexPurchase(productId, new IABGooglePurchase("subs",
                "{\"orderId\":\"GPA." + productId + "\",\"productId\":\"" + productId + "\",\"purchaseTime\":1}", "s"), "7");
        inventory.addPurchase(purchase);
        // getDefaultInstance returns the instance that the assertions later read the inventory
        // from; its private fields are replaced here.
        PurchasesHandler handler = PurchasesHandler.getDefaultInstance();
        set(handler, "mInventory", inventory);
        set(handler, "mIABService", InAppBillingServiceFactory.create(context));
        set(handler, "mBillingBackend", new RallerexBillingBackend(context) {
            @Override
            public Task<EndPurchaseResponse> endPurchase(String productId, String purchaseId, String orderId,
                    String signedPurchaseData, int quantity, String price, String currencyCode, String sku) {
                // Every call fails at once with the given code, so a single attempt decides the
                // outcome.
                return Tasks.forException(new IABException(new IABResult(code)));
            }
        });
        return purchase;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only at the handler's own class, so each named field must be
        // declared there, not inherited.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Runs the purchase's first try on the handler thread; true if a retry was queued. endPurchase
     * there waits for work on the main looper, which is turned until the thread has handled it.
     */
    private static boolean retried(RallerexPurchase purchase) throws InterruptedException {
        // A new thread for each call, so no message left from an earlier attempt is counted.
        InventoryHandlerThread thread = new InventoryHandlerThread();
        thread.start();
        // Handles whatever the thread queued at start before the purchase is added.
        shadowOf(thread.getLooper()).idle();
        // A delay of 0 queues the first try to be handled at once.
        thread.enqueuePurchase(purchase, 0);
        // Moves the main looper's clock ahead ten seconds and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The thread's looper is idled on a helper thread because handling the purchase waits on
        // main-looper work; the test thread keeps turning the main looper until the helper ends,
        // or the two would wait on each other.
        Thread waiter = new Thread(() -> shadowOf(thread.getLooper()).idle());
        waiter.start();
        while (waiter.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            waiter.join(10);
        }
        // A message with what 0 still waiting on the thread's handler is the queued retry.
        boolean retried = thread.handler.hasMessages(0);
        // Quitting the looper discards pending messages, so the check has to come first.
        thread.quit();
        return retried;
    }

    @Test
    public void minus1003DropsThePurchaseAndStopsRetrying() throws Exception {
        RallerexPurchase purchase = setUpRefusal("weekly", -1003);

        assertFalse(retried(purchase));
        // Dropped means gone from the inventory under the product id and start id.
        assertNull(PurchasesHandler.getDefaultInstance().getInventory().getPurchase("weekly", "7"));
    }

    @Test
    public void otherFailuresKeepThePurchaseForARetry() throws Exception {
        RallerexPurchase purchase = setUpRefusal("daily", -1012);

        assertTrue(retried(purchase));
        assertNotNull(PurchasesHandler.getDefaultInstance().getInventory().getPurchase("daily", "7"));
    }
}
