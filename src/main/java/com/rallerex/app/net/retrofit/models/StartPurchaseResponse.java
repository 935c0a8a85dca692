/*
 * Reply to starting a purchase, giving the numeric start id, an encoded form of it and a market
 * code. The id is a primitive int, so a missing key reads as 0.
 */
package com.rallerex.app.net.retrofit.models;

import com.google.gson.annotations.SerializedName;

public class StartPurchaseResponse {
	@SerializedName("start_purchase_id")
	private int mStartPurchaseId;

	@SerializedName("encoded_start_purchase_id")
	private String mEncodedStartPurchaseId;

	@SerializedName("market_code")
	private String mMarketCode;

	public int getStartPurchaseId() {
		return mStartPurchaseId;
	}

	public String getEncodedStartPurchaseId() {
		return mEncodedStartPurchaseId;
	}

	public String getMarketCode() {
		return mMarketCode;
	}
}
