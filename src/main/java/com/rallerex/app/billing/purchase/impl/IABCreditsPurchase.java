/*
 * Credits subtype whose order id is the inherited start purchase id, so it stays null until
 * setStartPurchaseId runs; its end-purchase payload is the linked item id as text.
 */
package com.rallerex.app.billing.purchase.impl;

import com.rallerex.app.billing.purchase.IABPurchase;

/**
 * Purchase paid with the user's credits on the backend; no store is involved, so the backend's
 * start purchase id stands as its order id. The app makes none itself and only reads one back
 * from a stored RallerexPurchase's JSON.
 */
public class IABCreditsPurchase extends IABPurchase {

    private long mPurchaseTime;

    @Override
    public boolean isWithCredits() {
        return true;
    }

    @Override
    public String getOrderId() {
        return getStartPurchaseId();
    }

    @Override
    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    @Override
    public String getOriginalJson() {
        return null;
    }

    /**
     * The backend takes the bought item's id as a credit purchase's payload.
     */
    @Override
    public String getEndPurchasePayload(Integer linkItemId) {
        // For linkItemId 42 this yields "42"; a null Integer goes through String.valueOf(Object)
        // and yields the text "null" instead of throwing.
        return String.valueOf(linkItemId);
    }
}
