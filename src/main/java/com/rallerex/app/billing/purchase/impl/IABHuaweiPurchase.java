package com.rallerex.app.billing.purchase.impl;

import com.rallerex.app.billing.purchase.IABPurchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Huawei AppGallery purchase, read from its in-app purchase data JSON; the backend checks that
 * JSON against its signature.
 */
public class IABHuaweiPurchase extends IABPurchase {

    private String mOriginalJson;
    private String mSignature;
    private String mOrderId;
    private long mPurchaseTime;
    private String mDeveloperPayload;

    public IABHuaweiPurchase(String originalJson, String signature) throws JSONException {
        mOriginalJson = originalJson;
        mSignature = signature;
        JSONObject json = new JSONObject(originalJson);
        mOrderId = json.optString("orderId");
        mPurchaseTime = json.optLong("purchaseTime");
        mDeveloperPayload = json.optString("developerPayload");
    }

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
