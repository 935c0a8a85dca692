/*
 * Request body for cancelling a started purchase. It names the market product, the
 * start_purchase_id that StartPurchaseResponse also carries, and extra data. Its fields are
 * write-only for Gson and are set once in the constructor.
 */
package com.rallerex.app.net.retrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelPurchaseRequest {
	@Expose(deserialize = false)
	@SerializedName("start_purchase_id")
	private Integer mStartPurchaseId;

	@Expose(deserialize = false)
	@SerializedName("market_product_id")
	private String	mMarketProductId;

	@Expose(deserialize = false)
	@SerializedName("extra_data")
	private String	mExtraData;

	public CancelPurchaseRequest(String marketProductId, Integer startPurchaseId, String extraData) {
		super();
		mMarketProductId = marketProductId;
		mStartPurchaseId = startPurchaseId;
		mExtraData = extraData;
	}
}
