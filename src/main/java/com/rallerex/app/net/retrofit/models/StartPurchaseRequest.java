/*
 * Request body for starting a purchase of a market product, optionally tied to a package, a
 * content item or a credit amount.
 */
package com.rallerex.app.net.retrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartPurchaseRequest {

	@Expose(deserialize = false)
	@SerializedName("market_product_id")
	private String mMarketProductId;

	@Expose(deserialize = false)
	@SerializedName("package_id")
	private Integer	mPackageId;

	@Expose(deserialize = false)
	@SerializedName("content_item_id")
	private Integer	mContentItemId;

	@Expose(deserialize = false)
	@SerializedName("credit_amount")
	private Integer	mCreditAmount;

	private static int INVALID_CREDITS = -1;

	public StartPurchaseRequest(String marketProductId, Integer packageId, Integer contentItemId, Integer creditAmount) {
		super();
		mMarketProductId = marketProductId;
		mPackageId = packageId;
		mContentItemId = contentItemId;
		mCreditAmount = creditAmount;
		// The null check comes first so the comparison never unboxes null. A credit amount of -1
		// becomes null, so Gson's default of skipping nulls leaves credit_amount out of the body.
		if(mCreditAmount != null && mCreditAmount == INVALID_CREDITS) {
			mCreditAmount = null;
		}
	}

}
