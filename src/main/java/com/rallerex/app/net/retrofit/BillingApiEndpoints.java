/*
 * Billing endpoints, resolved against the base URL that BillingService derives from the client id.
 * Calls go through its bearer-token interceptor and authenticator.
 */
package com.rallerex.app.net.retrofit;

import com.rallerex.app.net.retrofit.models.CancelPurchaseRequest;
import com.rallerex.app.net.retrofit.models.EndPurchaseRequest;
import com.rallerex.app.net.retrofit.models.EndPurchaseResponse;
import com.rallerex.app.net.retrofit.models.StartPurchaseRequest;
import com.rallerex.app.net.retrofit.models.StartPurchaseResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * API endpoints for the Billing API.
 */
public interface BillingApiEndpoints {

    /**
     * Returned as a raw body, so the caller does its own parsing.
     */
    @GET("billing/products")
    Call<ResponseBody> getProducts();

    @POST("billing/start_purchase")
    Call<StartPurchaseResponse> startPurchase(@Body StartPurchaseRequest request);

    @POST("billing/end_purchase")
    Call<EndPurchaseResponse> endPurchase(@Body EndPurchaseRequest request);

    /**
     * A successful call carries no body to read.
     */
    @POST("billing/cancel_purchase")
    Call<Void> cancelPurchase(@Body CancelPurchaseRequest request);
}
