/*
 * Checks how Inventory ties a pending purchase start, keyed by product id and start id, to the
 * store purchase that later comes back without that id. Assertions made on a new Inventory show
 * what was written to storage, not just what the first object holds in memory.
 */
package com.rallerex.app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.rallerex.app.billing.model.RallerexPurchase;
import com.rallerex.app.billing.purchase.impl.IABGooglePurchase;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A purchase start is kept while the store's purchase for it is unconsumed, and removed otherwise. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PendingPurchaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a subscription purchase from store-style JSON; the order id is made from the product
     * id, so each product gets a different order.
     */
    private static IABGooglePurchase storePurchase(String productId) throws JSONException {
        return new IABGooglePurchase("subs", "{\"orderId\":\"GPA." + productId + "\",\"productId\":\"" + productId
                + "\",\"purchaseTime\":1,\"purchaseToken\":\"token\"}", "signature");
    }

    @Test
    public void startIsKeptWhileItsPurchaseIsUnconsumed() throws JSONException {
        Inventory inventory = new Inventory(context);
        // A start with no store purchase yet: only the product id and the start id 42.
        inventory.addPendingPurchase(new RallerexPurchase("monthly", null, "42"));

        // The store's purchase comes back without the start id: the pending start supplies it.
        RallerexPurchase purchase = new RallerexPurchase("monthly", storePurchase("monthly"));
        inventory.addPurchase(purchase);
        assertEquals("42", purchase.getStartPurchaseId());

        // Removing the pending start leaves the purchase that took its id in place, as a fresh
        // Inventory shows.
        inventory.removePendingPurchase("monthly", "42");
        assertNotNull(new Inventory(context).getPurchase("monthly", "42"));

        // Only removing the purchase itself clears it from storage.
        inventory.removePurchase("monthly", "42");
        assertNull(new Inventory(context).getPurchase("monthly", "42"));
    }

    @Test
    public void startWithoutPurchaseIsRemoved() throws JSONException {
        Inventory inventory = new Inventory(context);
        inventory.addPendingPurchase(new RallerexPurchase("yearly", null, "43"));
        // The start is removed before the store purchase arrives, so nothing supplies the id and
        // it stays null.
        inventory.removePendingPurchase("yearly", "43");

        RallerexPurchase purchase = new RallerexPurchase("yearly", storePurchase("yearly"));
        inventory.addPurchase(purchase);
        assertNull(purchase.getStartPurchaseId());
    }
}
