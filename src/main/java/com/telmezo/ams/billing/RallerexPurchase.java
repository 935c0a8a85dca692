package com.telmezo.ams.billing;

import com.rallerex.app.billing.purchase.IABPurchase;
import com.rallerex.app.billing.purchase.impl.IABAmazonPurchase;
import com.rallerex.app.billing.purchase.impl.IABCreditsPurchase;
import com.rallerex.app.billing.purchase.impl.IABGooglePurchase;
import com.rallerex.app.billing.purchase.impl.IABHuaweiPurchase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

/**
 * Wraps a store purchase together with its product id and a start-purchase id, and round-trips the
 * whole object through JSON with Gson. For Google and Huawei purchases the start id is taken from
 * the purchase's developer payload. All other kinds keep the id passed in. Instances sort by
 * purchase time and are equal only when all three fields match.
 */
public class RallerexPurchase implements Comparable<RallerexPurchase> {

    private String mProductId;
    private IABPurchase mIabPurchase;
    private String mStartPurchaseId;

    public RallerexPurchase(String productId, IABPurchase iabPurchase) {
        // Delegates with a null start id. Any purchase kind other than Google or Huawei built this
        // way has no start id until setStartPurchaseId is called.
        this(productId, iabPurchase, null);
    }

    public RallerexPurchase(String productId, IABPurchase iabPurchase, String startPurchaseId) {
        mProductId = productId;
        mIabPurchase = iabPurchase;
        // For Google and Huawei purchases the startPurchaseId argument is ignored. A null
        // iabPurchase falls through to the final else branch.
        if (iabPurchase instanceof IABGooglePurchase) {
            mStartPurchaseId = ((IABGooglePurchase) iabPurchase).getDeveloperPayload();
        } else if (iabPurchase instanceof IABHuaweiPurchase) {
            mStartPurchaseId = ((IABHuaweiPurchase) iabPurchase).getDeveloperPayload();
        } else if (iabPurchase instanceof IABAmazonPurchase) {
            mStartPurchaseId = startPurchaseId;
        } else {
            mStartPurchaseId = startPurchaseId;
        }
    }

    public String getProductId() {
        return mProductId;
    }

    public String getStartPurchaseId() {
        return mStartPurchaseId;
    }

    public IABPurchase getIabPurchase() {
        return mIabPurchase;
    }

    public void setStartPurchaseId(String startPurchaseId) {
        mStartPurchaseId = startPurchaseId;
    }

    public String toJSONString() {
        return createGson().toJson(this, RallerexPurchase.class);
    }

    /**
     * A new Gson is built on each call. The JSON must carry the same subtype labels that
     * toJSONString writes.
     */
    public static RallerexPurchase fromJSON(String jsonString) {
        return createGson().fromJson(jsonString, RallerexPurchase.class);
    }

    private static Gson createGson() {
        // Registering each concrete IABPurchase subtype lets Gson write a type label for
        // mIabPurchase and rebuild the right subclass when reading. A subtype not registered here
        // cannot be written or read.
        RuntimeTypeAdapterFactory<IABPurchase> runtimeTypeAdapterFactory =
                RuntimeTypeAdapterFactory.of(IABPurchase.class)
                        .registerSubtype(IABCreditsPurchase.class)
                        .registerSubtype(IABGooglePurchase.class)
                        .registerSubtype(IABHuaweiPurchase.class)
                        .registerSubtype(IABAmazonPurchase.class);
        return new GsonBuilder().registerTypeAdapterFactory(runtimeTypeAdapterFactory).create();
    }

    @Override
    public String toString() {
        return "RallerexPurchase [mProductId=" + mProductId + ", mStartPurchaseId="
                + mStartPurchaseId + ", mIabPurchase: " + mIabPurchase + "]";
    }

    @Override
    public int compareTo(RallerexPurchase rallerexPurchase) {
        if (this.equals(rallerexPurchase)) {
            return 0;
        }

        // The defaults of -1 and 1 order a purchase without store data before one that has it.
        // When both lack data, each comparison returns -1, so the order is not symmetric.
        long purchaseTime = -1;
        if (mIabPurchase != null) {
            purchaseTime = mIabPurchase.getPurchaseTime();
        }

        long rallerexPurchaseTime = 1;
        if (rallerexPurchase.mIabPurchase != null) {
            rallerexPurchaseTime = rallerexPurchase.mIabPurchase.getPurchaseTime();
        }

        // For example, times 1000 and 2000 give -1. Equal times give 0 even when equals is false.
        return Long.compare(purchaseTime, rallerexPurchaseTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RallerexPurchase that = (RallerexPurchase) o;

        // Null-safe field checks. These are the same fields that hashCode uses, so equal objects
        // also hash alike.
        if (mProductId != null ? !mProductId.equals(that.mProductId) : that.mProductId != null)
            return false;
        if (mStartPurchaseId != null ? !mStartPurchaseId.equals(that.mStartPurchaseId) : that.mStartPurchaseId != null)
            return false;
        return mIabPurchase != null ? mIabPurchase.equals(that.mIabPurchase) : that.mIabPurchase == null;
    }

    @Override
    public int hashCode() {
        int result = mProductId != null ? mProductId.hashCode() : 0;
        result = 31 * result + (mStartPurchaseId != null ? mStartPurchaseId.hashCode() : 0);
        result = 31 * result + (mIabPurchase != null ? mIabPurchase.hashCode() : 0);
        return result;
    }
}
