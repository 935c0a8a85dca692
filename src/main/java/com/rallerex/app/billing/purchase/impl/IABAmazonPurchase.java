package com.rallerex.app.billing.purchase.impl;

import com.rallerex.app.billing.purchase.IABPurchase;

/**
 * Amazon Appstore purchase, known by its receipt id, which the backend verifies.
 */
public class IABAmazonPurchase extends IABPurchase {

    private String mReceiptId;
    private long mPurchaseTime;

    public IABAmazonPurchase(String receiptId, long purchaseTime) {
        mReceiptId = receiptId;
        mPurchaseTime = purchaseTime;
    }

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
