/*
 * Receives purchases to track; Inventory implements it, reporting no forced acknowledgement.
 */
package com.rallerex.app.billing;

import com.rallerex.app.billing.model.RallerexPurchase;

public interface PurchaseList {
    void addPurchase(RallerexPurchase rallerexPurchase);

    boolean isForceAcknowledged();
}
