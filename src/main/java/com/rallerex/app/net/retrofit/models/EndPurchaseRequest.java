/*
 * Request body that completes a purchase. It carries the started purchase's id, the market product
 * and receipt, extra data, a credit amount, and the market price with its currency and country
 * codes. All values are set once by the constructor and have no getters, so the object exists only
 * to be written to JSON.
 */
package com.rallerex.app.net.retrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EndPurchaseRequest {
	@Expose(deserialize = false)
	@SerializedName("start_purchase_id")
	private Integer mStartPurchaseId;

	@Expose(deserialize = false)
	@SerializedName("market_product_id")
	private String	mMarketProductId;

	@Expose(deserialize = false)
	@SerializedName("receipt")
	private String	mReceipt;

	@Expose(deserialize = false)
	@SerializedName("extra_data")
	private String	mExtraData;

	@Expose(deserialize = false)
	@SerializedName("credit_amount")
	private Integer	mCreditAmount;

	@Expose(deserialize = false)
	@SerializedName("market_price")
	private Double	mMarketPrice;

	@Expose(deserialize = false)
	@SerializedName("market_currency")
	private String	mMarketCurrency;

	@Expose(deserialize = false)
	@SerializedName("market_country_code")
	private String	mMarketCountry;

	/**
	 * The parameter order differs from the JSON keys: currencyCode fills market_currency and
	 * countryCode fills market_country_code.
	 */
	public EndPurchaseRequest(
			String marketProductId,
			Integer startPurchaseId,
			String receipt,
			String extraData,
			Integer creditAmount,
			Double marketPrice,
			String currencyCode,
			String countryCode) {
		super();
		mMarketProductId = marketProductId;
		mStartPurchaseId = startPurchaseId;
		mReceipt = receipt;
		mExtraData = extraData;
		mCreditAmount = creditAmount;
		mMarketPrice = marketPrice;
		mMarketCurrency = currencyCode;
		mMarketCountry = countryCode;
	}
}
