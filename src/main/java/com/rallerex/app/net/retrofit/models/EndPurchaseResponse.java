/*
 * Reply to completing a purchase, read by Gson, that exposes only the server's transaction id.
 */
package com.rallerex.app.net.retrofit.models;

import com.google.gson.annotations.SerializedName;

public class EndPurchaseResponse {
	@SerializedName("transaction_id")
	private String mTransactionId;

	public String getTransactionId() {
		return mTransactionId;
	}
}
