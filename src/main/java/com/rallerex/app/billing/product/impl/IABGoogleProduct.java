/*
 * Adapts a Google Play product to IABProduct, built either from the store's product JSON string or
 * from a SkuDetails object. Either way, the parsed JSON is the object toJson returns. Subscription
 * and trial periods are ISO-8601 period strings such as P1M. The display-name methods parse them
 * with threetenbp Period and pick the largest non-zero unit for a localized string.
 */
package com.rallerex.app.billing.product.impl;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.telmezo.ams.billing.R;
import com.rallerex.app.billing.product.IABProduct;

import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeParseException;

public class IABGoogleProduct implements IABProduct {

    private String mBillingType;
    private String mProductId;
    private String mPrice;
    private long mPriceAmountMicros;
    private String mPriceCurrencyCode;
    private JSONObject mJson;
    private String mTitle;
    private String mDescription;

    private String mSubscriptionPeriod;
    private String mFreeTrialPeriod;

    /**
     * getString and getLong throw JSONException when a required key is missing. The two period
     * keys are optional and become empty strings when absent.
     */
    public IABGoogleProduct(String productJson) throws JSONException {
        mJson = new JSONObject(productJson);
        mBillingType = mJson.getString("type");
        mProductId = mJson.getString("productId");
        mPrice = mJson.getString("price");
        mTitle = mJson.getString("title");
        mDescription = mJson.getString("description");
        mPriceAmountMicros = mJson.getLong("price_amount_micros");
        mPriceCurrencyCode = mJson.getString("price_currency_code");
        mSubscriptionPeriod = mJson.optString("subscriptionPeriod");
        mFreeTrialPeriod = mJson.optString("freeTrialPeriod");
    }

    /**
     * Fields come from the SkuDetails accessors, but the JSON is reparsed from the original JSON
     * string, which can throw JSONException.
     */
    public IABGoogleProduct(SkuDetails skuDetails) throws JSONException {
        mJson = new JSONObject(skuDetails.getOriginalJson());
        mBillingType = skuDetails.getType();
        mProductId = skuDetails.getSku();
        mPrice = skuDetails.getPrice();
        mTitle = skuDetails.getTitle();
        mDescription = skuDetails.getDescription();
        mPriceAmountMicros = skuDetails.getPriceAmountMicros();
        mPriceCurrencyCode = skuDetails.getPriceCurrencyCode();
        mSubscriptionPeriod = skuDetails.getSubscriptionPeriod();
        mFreeTrialPeriod = skuDetails.getFreeTrialPeriod();
    }

    public String getBillingType() {
        return mBillingType;
    }

    @Override
    public String getProductId() {
        return mProductId;
    }

    @Override
    public String getPrice() {
        return mPrice;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public long getPriceAmountMicros() {
        return mPriceAmountMicros;
    }

    @Override
    public double getPriceAmount() {
        // Same cent rounding as the interface default: 990,000 micros gives 0.99.
        return Math.round((getPriceAmountMicros() / 1e6) * 100.0) / 100.0;
    }

    @Override
    public String getPriceCurrencyCode() {
        return mPriceCurrencyCode;
    }


    @Override
    public JSONObject toJson() {
        // Returns the held object itself, so changes a caller makes to it show up in later calls.
        return mJson;
    }

    @Override
    public String getSubscriptionPeriod() {
        return mSubscriptionPeriod;
    }

    @Override
    public String getSubscriptionPeriodDisplayName(Context context) {
        // Period.parse throws DateTimeParseException for an empty string, which the string
        // constructor stores for products without a period, and throws NullPointerException for
        // null. Neither is caught here, so this should be called only for subscriptions that have
        // a period.
        Period period = Period.parse(mSubscriptionPeriod);
        // normalized folds 12 or more months into years, so P12M reads as 1 year. Days are left as
        // they are, so P14D gives 2 weeks and P10D gives 1 week. A zero period such as P0D returns
        // null.
        period = period.normalized();
        if (period.getYears() > 0) {
            return context.getResources().getQuantityString(R.plurals.pstr_num_of_years,
                    period.getYears(), period.getYears());
        }
        if (period.getMonths() > 0) {
            return context.getResources().getQuantityString(R.plurals.pstr_num_of_months,
                    period.getMonths(), period.getMonths());
        }
        // P1W parses as 7 days, so weeks are recovered here by dividing the days by 7.
        if (period.getDays() / 7 > 0) {
            return context.getResources().getQuantityString(R.plurals.pstr_num_of_weeks,
                    period.getDays() / 7, period.getDays() / 7 );
        }
        if (period.getDays() > 0) {
            return context.getResources().getQuantityString(R.plurals.pstr_num_of_days,
                    period.getDays(), period.getDays());
        }

        return null;
    }

    @Override
    public String getFreeTrialPeriod() {
        return mFreeTrialPeriod;
    }

    @Override
    public String getFreeTrialPeriodDisplayName(Context context) {
        String displayName = null;
        // A null or unparseable trial period is caught below and leaves the result null, the same
        // as a zero period. There is no weeks branch, so P1W comes out as 7 days.
        try {
            Period period = Period.parse(mFreeTrialPeriod).normalized();
            if (period.getYears() > 0) {
                displayName = context.getResources().getString(R.string.lstr_susbcription_trial_period_years, period.getYears());
            } else if (period.getMonths() > 0) {
                displayName = context.getResources().getString(R.string.lstr_susbcription_trial_period_months, period.getMonths());
            } else if (period.getDays() > 0) {
                displayName = context.getResources().getString(R.string.lstr_susbcription_trial_period_days, period.getDays());
            }
        } catch (NullPointerException npe) {

        } catch (DateTimeParseException parseException) {

        }
        return displayName;
    }

    @Override
    public String toString() {
        return String.format("IABGoogleProduct: type = %s, productId = %s, title = %s, price = %s, description = %s", mBillingType, mProductId, mTitle, mPrice, mDescription);
    }
}
