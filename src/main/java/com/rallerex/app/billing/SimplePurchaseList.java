/*
 * Collects purchases in arrival order in a linked list, hands out that live list itself rather
 * than a copy, and always reports isForceAcknowledged as true.
 */
package com.rallerex.app.billing;

import com.rallerex.app.billing.model.RallerexPurchase;

import java.util.LinkedList;
import java.util.List;

public class SimplePurchaseList implements PurchaseList {
    private List<RallerexPurchase> purchases = new LinkedList<>();

    public SimplePurchaseList() {
    }

    @Override
    public void addPurchase(RallerexPurchase purchase) {
        this.purchases.add(purchase);
    }

    public List<RallerexPurchase> getAllPurchases() {
        return this.purchases;
    }

    @Override
    public boolean isForceAcknowledged() {
        return true;
    }
}
