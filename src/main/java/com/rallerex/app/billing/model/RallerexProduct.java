/*
 * Holds one product from a JSON catalogue entry together with the store product whose id matches
 * it. The constructor reads the type, credits, label, validity days and a validFrom timestamp
 * once. On API 24 and up the timestamp is parsed with a per-thread SimpleDateFormat; below that it
 * goes through ISO8601Converter, and toString formats it back along the same two paths.
 * Subscription products can turn their validity days into a localized period label through plural
 * resources.
 */
package com.rallerex.app.billing.model;

import android.content.Context;
import android.os.Build;

import com.telmezo.ams.billing.R;
import com.rallerex.app.billing.product.IABProduct;
import com.rallerex.app.billing.utils.ISO8601Converter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Period;

public class RallerexProduct {
    /**
     * The version checks below apply this pattern only on API 24 and newer; older devices take the
     * ISO8601Converter branches instead.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSX";

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own parser. No time zone is set
     * because the X letter reads the offset from the input itself.
     */
    private static final ThreadLocal<DateFormat> datePatternWrapper =
            new ThreadLocal<DateFormat>() {
                @Override
                protected DateFormat initialValue() {
                    SimpleDateFormat df = new SimpleDateFormat();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        df.applyPattern(DATE_PATTERN);
                    }
                    return df;
                }
            };

    /**
     * Same pattern as the parser, but pinned to UTC so that toString output does not depend on the
     * device time zone.
     */
    private static final ThreadLocal<DateFormat> outDatePatternWrapper =
            new ThreadLocal<DateFormat>() {
                @Override
                protected DateFormat initialValue() {
                    SimpleDateFormat df = new SimpleDateFormat();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        df.applyPattern(DATE_PATTERN);
                        df.setTimeZone(TimeZone.getTimeZone("UTC"));
                    }
                    return df;
                }
            };

    /**
     * Values compared against the JSON "type" field; only RENTAL and SUBSCRIPTION have a matching
     * predicate here.
     */
    public static final class Type {
        public static final String SUBSCRIPTION = "subscription";
        public static final String RENTAL = "rental";
        public static final String BUY = "buy";
    }

    private JSONObject mJson;
    private String mProductId;
    private String mType;
    private int mCredits;
    private String mLabel;
    private Date mValidFrom;
    private int mValidityDays;

    private IABProduct mIabProduct;

    public RallerexProduct(String productId, JSONObject json, IABProduct iabProduct) {
        mJson = json;
        mProductId = productId;
        mType = mJson.optString("type");
        mValidityDays = mJson.optInt("validityDays");
        mLabel = mJson.optString("label");
        // A -1 default lets callers tell a missing credits field from an explicit 0. A missing
        // validityDays reads as 0, and a missing type or label reads as an empty string.
        mCredits = mJson.optInt("credits", -1);

        // A missing validFrom is parsed as an empty string. If parsing throws ParseException, the
        // current time at construction becomes validFrom.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mValidFrom = datePatternWrapper.get().parse(mJson.optString("validFrom"));
            }
            else {
                mValidFrom = ISO8601Converter.fromISO8601UTC(mJson.optString("validFrom"));
            }
        }
        catch (ParseException e) {
            mValidFrom = new Date();
        }

        // The store product is kept only when its id equals this product's id; otherwise
        // getIabProduct returns null.
        if (iabProduct != null && mProductId.equals(iabProduct.getProductId())) {
            mIabProduct = iabProduct;
        }
    }

    public String getProductId() {
        return mProductId;
    }

    public int getValidityDays() {
        return mValidityDays;
    }

    public int getCredits() {
        return mCredits;
    }

    public IABProduct getIabProduct() {
        return mIabProduct;
    }

    public boolean isRental() {
        return Type.RENTAL.equals(mType);
    }

    public boolean isSubscription() {
        return Type.SUBSCRIPTION.equals(mType);
    }

    /**
     * Adds the validity days to now and takes the calendar difference, so the label depends on the
     * current date. For example, 365 days starting on the first day of a leap year ends one day
     * short of a year, giving 11 months. A validity of 0 or less falls through every branch to an
     * empty string. Throws for any type other than subscription.
     */
    public String getDefaultSubscriptionPeriodDisplayName(Context context) {
       if (!isSubscription()) {
           throw new IllegalStateException("No susbcription period for non-subscription products");
       }

       LocalDateTime currentTime = LocalDateTime.now();
       LocalDateTime subscriptionEndTime = currentTime.plusDays(mValidityDays);

       Period period = Period.between(currentTime.toLocalDate(), subscriptionEndTime.toLocalDate());
       period = period.normalized();
       if (period.getYears() > 0) {
           return context.getResources().getQuantityString(R.plurals.pstr_num_of_years,
                   period.getYears(), period.getYears());
       }
       if (period.getMonths() > 0) {
           return context.getResources().getQuantityString(R.plurals.pstr_num_of_months,
                   period.getMonths(), period.getMonths());
       }
       // Integer division drops the remainder: 13 days gives 1 week, while 6 days falls through to
       // the days branch.
       if (period.getDays() / 7 > 0) {
           return context.getResources().getQuantityString(R.plurals.pstr_num_of_weeks,
                   period.getDays() / 7, period.getDays() / 7 );
       }
       if (period.getDays() > 0) {
           return context.getResources().getQuantityString(R.plurals.pstr_num_of_days,
                   period.getDays(), period.getDays());
       }

       return "";
    }

    @Override
    public String toString() {
        String validFromStr;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            validFromStr = outDatePatternWrapper.get().format(mValidFrom);
        }
        else {
            validFromStr = ISO8601Converter.toISO8601UTC(mValidFrom);
        }

        return "Product [mProductId=" + mProductId + ", mType=" + mType +
            ", mCredits=" + mCredits + ", mLabel=" + mLabel +
            ", mValidFrom=" + validFromStr + 
            ", mValidityDays=" + mValidityDays +
            ", mIabProduct: " +  mIabProduct + "]";
    }
}
