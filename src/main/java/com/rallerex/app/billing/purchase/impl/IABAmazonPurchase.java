/*
 * Amazon subtype whose receipt id serves both as the order id and as the end-purchase payload; it
 * keeps no raw JSON, so getOriginalJson always returns null and linkItemId is ignored.
 */
package com.rallerex.app.billing.purchase.impl;

import com.rallerex.app.billing.purchase.IABPurchase;

/**
 * Amazon Appstore purchase, known by its receipt id, which the backend verifies; the app makes
 * none itself and only reads one back from a stored RallerexPurchase's JSON.
 */
public class IABAmazonPurchase extends IABPurchase {

    private String mReceiptId;
    private long mPurchaseTime;

    @Override
    public String getOrderId() {
        return mReceiptId;
    }

    @Override
    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    @Override
    public String getOriginalJson() {
        return null;
    }

    @Override
    public String getEndPurchasePayload(Integer linkItemId) {
        return mReceiptId;
    }
}
