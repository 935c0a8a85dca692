/*
 * Huawei subtype whose raw purchase JSON is returned both as the original JSON and as the
 * end-purchase payload, ignoring linkItemId, next to its order id, time and developer payload. No
 * constructor or setter fills these fields.
 */
package com.rallerex.app.billing.purchase.impl;

import com.rallerex.app.billing.purchase.IABPurchase;

/**
 * Huawei AppGallery purchase; the app makes none itself and only reads one back from a stored
 * RallerexPurchase's JSON.
 */
public class IABHuaweiPurchase extends IABPurchase {

    private String mOriginalJson;
    private String mOrderId;
    private long mPurchaseTime;
    private String mDeveloperPayload;

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    @Override
    public String getOriginalJson() {
        return mOriginalJson;
    }

    @Override
    public String getEndPurchasePayload(Integer linkItemId) {
        return mOriginalJson;
    }
}
