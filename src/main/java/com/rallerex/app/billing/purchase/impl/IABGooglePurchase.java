/*
 * Google Play subtype built from the raw purchase JSON and its signature. The constructor parses
 * the order id, product id, time, token and developer payload once. The raw JSON itself is the
 * end-purchase payload, and equality and hashing use only that raw JSON.
 */
package com.rallerex.app.billing.purchase.impl;

import com.rallerex.app.billing.purchase.IABPurchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Play purchase, read from the purchase's original JSON; the backend checks that JSON
 * against its signature.
 */
public class IABGooglePurchase extends IABPurchase {

    private String mItemType;
    private String mOriginalJson;
    private String mSignature;
    private String mOrderId;
    private String mProductId;
    private long mPurchaseTime;
    private String mToken;
    private String mDeveloperPayload;

    /**
     * @param itemType "inapp" or "subs"
     */
    public IABGooglePurchase(String itemType, String originalJson, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = originalJson;
        mSignature = signature;
        // Throws JSONException when originalJson is not a JSON object; after this, the opt getters
        // never throw, and a missing key yields "" or 0.
        JSONObject json = new JSONObject(originalJson);
        mOrderId = json.optString("orderId");
        mProductId = json.optString("productId");
        // Newer purchases list their products in "productIds"; the first one is this purchase's.
        JSONArray productIds = json.optJSONArray("productIds");
        // "productIds" is consulted only when "productId" is absent or empty:
        // {"productIds":["a","b"]} gives "a", while an empty array leaves "".
        if (mProductId.isEmpty() && productIds != null && productIds.length() > 0) {
            mProductId = productIds.getString(0);
        }
        // A missing "purchaseTime" yields 0.
        mPurchaseTime = json.optLong("purchaseTime");
        mToken = json.optString("purchaseToken");
        mDeveloperPayload = json.optString("developerPayload");
    }

    public String getItemType() {
        return mItemType;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getToken() {
        return mToken;
    }

    public String getSignature() {
        return mSignature;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IABGooglePurchase that = (IABGooglePurchase) o;
        // Two purchases with the same raw JSON are equal even when their item types or signatures
        // differ, which is consistent with hashCode below.
        return mOriginalJson != null ? mOriginalJson.equals(that.mOriginalJson) : that.mOriginalJson == null;
    }

    @Override
    public int hashCode() {
        return mOriginalJson != null ? mOriginalJson.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "IABGooglePurchase(type:" + mItemType + "): " + mOriginalJson;
    }
}
