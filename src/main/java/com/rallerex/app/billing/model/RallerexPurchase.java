/*
 * Links a product id and a start-purchase id with the store purchase that fulfilled it, and
 * serializes the whole object to and from JSON with Gson. Because mIabPurchase is declared as the
 * IABPurchase interface, Gson gets a RuntimeTypeAdapterFactory that records which of the four
 * registered concrete classes it holds and restores that class on read. Purchases sort by purchase
 * time, and equality and hashing cover all three fields.
 */
package com.rallerex.app.billing.model;

import com.rallerex.app.billing.purchase.IABPurchase;
import com.rallerex.app.billing.purchase.impl.IABAmazonPurchase;
import com.rallerex.app.billing.purchase.impl.IABCreditsPurchase;
import com.rallerex.app.billing.purchase.impl.IABGooglePurchase;
import com.rallerex.app.billing.purchase.impl.IABHuaweiPurchase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

public class RallerexPurchase implements Comparable<RallerexPurchase> {
    private String mProductId;
    private String mStartPurchaseId;
    private IABPurchase mIabPurchase;

    /**
     * The first argument is stored as the product id and null is passed for the start-purchase id,
     * so mStartPurchaseId can come only from the store purchase.
     */
    public RallerexPurchase(String startPurchaseId, IABPurchase iabPurchase) {
        this(startPurchaseId, iabPurchase, null);
    }

    public RallerexPurchase(String productId, IABPurchase iabPurchase,
                          String startPurchaseId) {
        mProductId = productId;
        mIabPurchase = iabPurchase;
        // A start-purchase id carried by the store purchase wins over the argument. The argument
        // is used only when there is no purchase or the purchase has no id.
        mStartPurchaseId = mIabPurchase != null && mIabPurchase.getStartPurchaseId() != null
                            ?  mIabPurchase.getStartPurchaseId() : startPurchaseId;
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

    public static RallerexPurchase fromJSON(String jsonString) {
        return createGson().fromJson(jsonString, RallerexPurchase.class);
    }

    /**
     * Builds a new Gson on every call. The factory adds a type-label field naming the concrete
     * subclass, and both writing and reading throw for an IABPurchase subclass not registered
     * here.
     */
    private static Gson createGson() {
        RuntimeTypeAdapterFactory<IABPurchase> adapter =
                RuntimeTypeAdapterFactory.of(IABPurchase.class)
                        .registerSubtype(IABCreditsPurchase.class)
                        .registerSubtype(IABGooglePurchase.class)
                        .registerSubtype(IABHuaweiPurchase.class)
                        .registerSubtype(IABAmazonPurchase.class);
        return new GsonBuilder()
                .registerTypeAdapterFactory(adapter)
                .create();
    }

    @Override
    public String toString() {
        return "RallerexPurchase [mProductId=" + mProductId +
            ", mStartPurchaseId=" + mStartPurchaseId +
            ", mIabPurchase: " +  mIabPurchase + "]";
    }

    /**
     * If no store purchase is present, this side counts as time -1 and the other side as 1, so a
     * purchase without store data sorts before any with a positive purchase time. Unequal
     * purchases with equal times compare as 0.
     */
    @Override
    public int compareTo(RallerexPurchase purchase) {
        if (this.equals(purchase)) {
            return 0;
        }

        long p1Time = -1L;
        long p2Time = 1L;

        if (mIabPurchase != null) {
            p1Time = mIabPurchase.getPurchaseTime();
        }

        if (purchase.mIabPurchase != null) {
            p2Time = purchase.mIabPurchase.getPurchaseTime();
        }

        return Long.compare(p1Time, p2Time);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RallerexPurchase that = (RallerexPurchase)o;

        // Null-safe field comparisons: two null ids count as equal, while null against non-null
        // does not.
        if (mProductId != null ? !mProductId.equals(that.mProductId) :
                                    that.mProductId != null) {
            return false;
        }
        if (mStartPurchaseId != null ? !mStartPurchaseId.equals(that.mStartPurchaseId) :
                                        that.mStartPurchaseId != null) {
            return false;
        }

        return mIabPurchase != null ? mIabPurchase.equals(that.mIabPurchase) : that.mIabPurchase == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, so equal purchases always get equal hashes.
        int result = mProductId != null ? mProductId.hashCode() : 0;
        result = 31 * result + (mStartPurchaseId != null ? mStartPurchaseId.hashCode() : 0);
        result = 31 * result + (mIabPurchase != null ? mIabPurchase.hashCode() : 0);

        return result;
    }
}
