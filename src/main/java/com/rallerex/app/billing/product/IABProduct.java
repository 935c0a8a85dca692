/*
 * Common view of a store product across billing backends: id, display price, price in micros,
 * currency, a JSON form, and subscription and trial periods with localized names.
 */
package com.rallerex.app.billing.product;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public interface IABProduct {
    public String getProductId();
    public String getPrice();
    public long getPriceAmountMicros();
    public String getPriceCurrencyCode();
    public JSONObject toJson() throws JSONException;
    public String getSubscriptionPeriod();
    public String getSubscriptionPeriodDisplayName(Context context);
    public String getFreeTrialPeriod();
    public String getFreeTrialPeriodDisplayName(Context context);

    /**
     * Converts micros to currency units rounded to cents: 1,234,567 micros becomes 123.4567, then
     * 123 after rounding, then 1.23.
     */
    default double getPriceAmount() {
        return Math.round(getPriceAmountMicros() / 1000000.  * 100.) / 100.;
    }
}
