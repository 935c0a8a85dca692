/*
 * Adapts an app store Product to IABProduct. The constructor copies sku, price text, title and
 * description, and maps the product type to "subs" or "inapp". It derives micros and an ISO
 * currency code by splitting the price text into a leading currency symbol and a number. toJson
 * rebuilds a JSON object under the same keys the Google adapter's string constructor reads. Both
 * period display-name methods return null.
 */
package com.rallerex.app.billing.product.impl;

import android.content.Context;

import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductType;
import com.rallerex.app.billing.product.IABProduct;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class IABAmazonProduct implements IABProduct {

    /**
     * Only these four symbols map to a code; any other symbol yields a null currency code.
     */
    private static final Map<String, String> CURRENCY_MAP = new HashMap<String, String>(){{
        put("€", "EUR");
        put("$", "USD");
        put("¥", "JPY");
        put("£", "GBP");
    }};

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

    public IABAmazonProduct(Product product) throws JSONException {
        mProductId = product.getSku();
        mPrice = product.getPrice();
        mTitle = product.getTitle();
        mDescription = product.getDescription();
        // Every product type other than SUBSCRIPTION is reported as "inapp".
        mBillingType = (product.getProductType() == ProductType.SUBSCRIPTION) ? "subs" : "inapp";

        // The anchored pattern needs the whole price to be one currency symbol followed by digits,
        // dots and commas, so the loop body runs at most once. "$4.99" matches, but "4,99 €" or
        // "US$4.99" do not, which leaves micros at 0 and the currency null.
        Pattern p = Pattern.compile("^(\\p{Sc})([\\d.,]+)$");
        Matcher m = p.matcher(mPrice);
        while (m.find()) {
            Locale defaultLocale = Locale.getDefault();
            double priceDouble = 0;
            try {
                // Double.valueOf accepts "4.99" but throws on any comma. The fallback then parses
                // with the default locale, where "4,99" reads as 4.99 if the comma is that
                // locale's decimal separator.
                priceDouble = Double.valueOf(m.group(2));
            } catch (NumberFormatException error) {
                try {
                    priceDouble = DecimalFormat.getInstance(defaultLocale).parse(m.group(2)).doubleValue();
                } catch (ParseException parseException) {
                    // When both parses fail, the price stays 0 and the failure is reported to
                    // Crashlytics along with the locale and raw price.
                    FirebaseCrashlytics.getInstance().recordException(parseException);
                    FirebaseCrashlytics.getInstance().log(String.format(
                            "W/IABService: IABAmazonProduct/IABAmazonProduct(): Failed to parse price for default locale [locale=%s, mPrice=%s]",
                        defaultLocale.toString(), mPrice));
                }
            }

            // The cast drops any fractional micros instead of rounding them. The currency comes
            // from the symbol captured in group 1.
            mPriceAmountMicros = (long)(priceDouble * 1e6);
            mPriceCurrencyCode = CURRENCY_MAP.get(m.group(1));
        }

        // The store's own JSON is kept in mJson; toJson below builds a separate object from the
        // parsed fields instead of returning it.
        mJson = product.toJSON();
    }

    @Override
    public String getProductId() {
        return mProductId;
    }

    @Override
    public String getPrice() {
        return mPrice;
    }

    @Override
    public String getPriceCurrencyCode() {
        return mPriceCurrencyCode;
    }

    @Override
    public long getPriceAmountMicros() {
        return mPriceAmountMicros;
    }

    @Override
    public String getSubscriptionPeriod() {
        throw new IllegalStateException("Not implemneted method");
    }

    @Override
    public String getFreeTrialPeriod() {
        return mFreeTrialPeriod;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("productId", mProductId);
        jsonObject.put("type", mBillingType);
        jsonObject.put("price", mPrice);
        jsonObject.put("price_amount_micros", mPriceAmountMicros);
        jsonObject.put("price_currency_code",mPriceCurrencyCode);
        // putOpt leaves the title key out when the title is null.
        jsonObject.putOpt("title",mTitle);
        jsonObject.put("description",mDescription);

        return jsonObject;
    }

    @Override
    public String toString() {
        return String.format("IABAmazonProduct: type = %s, productId = %s, title = %s, price = %s, currency = %s, price_millis = %s, description = %s",
                mBillingType,
                mProductId,
                mTitle,
                mPrice,
                mPriceCurrencyCode,
                mPriceAmountMicros,
                mDescription);
    }

    @Override
    public String getSubscriptionPeriodDisplayName(Context context) {
        return null;
    }

    @Override
    public String getFreeTrialPeriodDisplayName(Context context) {
        return null;
    }
}
