/*
 * Static lookups over the billing inventory held by the PurchasesHandler default instance. Each
 * call fetches the inventory anew through getInventory, so results reflect it at call time, and a
 * missing inventory yields null or an empty list rather than an exception.
 */
package com.rallerex.app.billing.utils;

import com.rallerex.app.billing.Inventory;
import com.rallerex.app.billing.PurchasesHandler;
import com.rallerex.app.billing.model.RallerexProduct;
import com.rallerex.app.billing.model.RallerexPurchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public class PurchasesFacade {
    public static RallerexProduct getProduct(String id) {
        final Inventory inventory = getInventory();

        // The inventory is not loaded yet, so this is logged to Crashlytics as a warning and
        // reported as null, the same result as an unknown id.
        if (inventory == null) {
            FirebaseCrashlytics.getInstance().log("W/IABService: PurchaseManager/getProduct: Inventory is not initialized");

            return null;
        }

        final RallerexProduct product = inventory.getProduct(id);

        // An unknown id is logged at info level together with the id.
        if (product == null) {
            FirebaseCrashlytics.getInstance().log(String.format("I/IABService: PurchaseManager/getProduct: No product found for id: %s", id));

            return null;
        }

        return product;
    }

    public static Inventory getInventory() {
        return PurchasesHandler.getDefaultInstance().getInventory();
    }

    /**
     * Returns all subscription purchases.
     */
    public static List<RallerexPurchase> getSubscriptionPurchases() {
        List<RallerexPurchase> subscriptionPurchases = new ArrayList<>();
        Inventory inventory = getInventory();

        // A null inventory leaves the list empty. Purchases whose product id has no catalog entry
        // are skipped, as are purchases of products that are not subscriptions.
        if (inventory != null) {
            Map<String, SortedSet<RallerexPurchase>> purchaseMap = inventory.getPurchaseMap();

            for (String productId : purchaseMap.keySet()) {
                SortedSet<RallerexPurchase> purchases = purchaseMap.get(productId);

                // Results follow the map's key order, then each set's sorted order.
                for (RallerexPurchase purchase : purchases) {
                    if (inventory.getProduct(purchase.getProductId()) != null && inventory.getProduct(purchase.getProductId()).isSubscription()) {
                        subscriptionPurchases.add(purchase);
                    }
                }
            }
        }

        return subscriptionPurchases;
    }
}
