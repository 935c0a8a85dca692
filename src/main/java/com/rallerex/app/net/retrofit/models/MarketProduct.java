/*
 * A product entry as Gson reads it from JSON, giving the market product id, a label and a type
 * string through getters.
 */
package com.rallerex.app.net.retrofit.models;

import com.google.gson.annotations.SerializedName;

public class MarketProduct {
	@SerializedName("market_product_id")
	String	mId;

	@SerializedName("label")
	String	mLabel;

	@SerializedName("type")
	String	mType;

	public String getId() {
		return mId;
	}

	public String getType() {
		return mType;
	}

	public String getLabel() {
		return mLabel;
	}
}
