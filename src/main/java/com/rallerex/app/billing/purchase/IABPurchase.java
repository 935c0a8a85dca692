/*
 * Common shape of a purchase, whether it comes from a store or is paid with credits. Each subtype
 * supplies the order id, the purchase time, the raw JSON and the payload sent when the purchase
 * ends. The start purchase id is kept here and set separately, after the object exists.
 */
package com.rallerex.app.billing.purchase;

/**
 * A store's purchase as the library keeps it. Subtypes are saved to preferences through Gson
 * (RallerexPurchase registers each one), so they hold plain fields only.
 */
public abstract class IABPurchase {

    /**
     * The backend's id of the purchase start this purchase belongs to.
     */
    private String mStartPurchaseId;

    public String getStartPurchaseId() {
        return mStartPurchaseId;
    }

    public void setStartPurchaseId(String startPurchaseId) {
        mStartPurchaseId = startPurchaseId;
    }

    public abstract String getOrderId();

    public abstract long getPurchaseTime();

    public abstract String getOriginalJson();

    /**
     * True when the purchase is paid with credits rather than through a store.
     */
    public boolean isWithCredits() {
        return false;
    }

    /**
     * What endPurchase sends the backend as proof of this purchase.
     */
    public abstract String getEndPurchasePayload(Integer linkItemId);
}
