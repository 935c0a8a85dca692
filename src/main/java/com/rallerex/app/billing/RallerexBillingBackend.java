/*
 * Wraps the billing REST calls in Play services Tasks: each public method submits a blocking
 * Retrofit call to one single-thread executor, so requests run one after another in submission
 * order, and returns a Task that completes with the response body. A non-successful HTTP response
 * is parsed into an APIError and turned into an IABException with a numeric response code, which
 * fails the Task. The start, cancel and end calls share one mapping: a 4xx with code
 * max_retries_exceeded becomes -1003, other 4xx -1008, 5xx -1012, any other status -1008, and an
 * IOException -1013.
 */
package com.rallerex.app.billing;

import android.content.Context;

import com.rallerex.app.net.retrofit.BillingApiEndpoints;
import com.rallerex.app.net.retrofit.BillingService;
import com.rallerex.app.net.retrofit.errors.APIError;
import com.rallerex.app.net.retrofit.errors.ErrorUtils;
import com.rallerex.app.net.retrofit.models.CancelPurchaseRequest;
import com.rallerex.app.net.retrofit.models.EndPurchaseRequest;
import com.rallerex.app.net.retrofit.models.EndPurchaseResponse;
import com.rallerex.app.net.retrofit.models.StartPurchaseRequest;
import com.rallerex.app.net.retrofit.models.StartPurchaseResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * A class that handles communication with Rallerex backend.
 */
public class RallerexBillingBackend {

    private BillingApiEndpoints mBillingApi;

    /**
     * A single thread keeps backend calls serialized, so one slow request delays every later one.
     */
    private Executor mTaskExecutor =  Executors.newSingleThreadExecutor();

    public RallerexBillingBackend(Context context) {
        mBillingApi = new BillingService(context).create();
    }

    /**
     * Client to retrieve all products from Backend
     * @return - {@link Task<Map<String, JSONObject>>} where the String key is the product ID for
     * the Google Play Billing Product API
     */
    public Task<Map<String, JSONObject>> getProductsForSale() {
        // Tasks.call runs the lambda on mTaskExecutor; anything it throws, including the checked
        // IABException, fails the returned Task.
        return Tasks.call(mTaskExecutor, () -> {
            try {
                // execute() blocks, which is acceptable here because it runs on the executor
                // thread, not the caller's.
                Response<ResponseBody> productsResponse = mBillingApi.getProducts().execute();

                if (productsResponse.isSuccessful()) {
                    String jsonResult = productsResponse.body().string();

                    // Expects a top-level object with a "market_products" array; a missing key or
                    // malformed JSON throws JSONException, which is not caught here and fails the
                    // Task as it is.
                    JSONArray jsonArray = new JSONObject(jsonResult).getJSONArray("market_products");

                    // LinkedHashMap keeps the order of the backend's array; a repeated
                    // market_product_id replaces the earlier object but keeps its original
                    // position.
                    Map<String, JSONObject> productMap = new LinkedHashMap<>(jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        productMap.put(object.getString("market_product_id"), object);
                    }

                    return productMap;
                } else {
                    APIError error = ErrorUtils.parseError(productsResponse);

                    // Every status, whether 400, 5xx or anything else, yields response -1008 here.
                    if (error.getStatus() == 400) {
                        throw new IABException(new IABResult(-1008));
                    } else if(error.getStatus() >= 500) {
                        throw new IABException(new IABResult(-1008));
                    } else {
                        throw new IABException(new IABResult(-1008));
                    }
                }
            } catch (IOException e) {
                // Here the IOException is kept as the cause, and the code is -1008 rather than
                // -1013.
                throw new IABException(new IABResult(-1008), e);
            }

        });
    }

    /**
     * Client to initiate the purchase flow. The returned Task will return the JSON data that was returned by the server after the assigning of
     * a unique start id to the user
     */
    public Task<StartPurchaseResponse> startPurchase(String productId, Integer subscriptionId, Integer trialId, Integer crossMarketUpgrade) {
        // Same executor, so a start request waits behind any product, cancel or end request
        // already queued.
        return Tasks.call(mTaskExecutor, () -> {
            try {
                Response<StartPurchaseResponse> response = mBillingApi.startPurchase(new StartPurchaseRequest(productId, subscriptionId, trialId, crossMarketUpgrade)).execute();

                if (response.isSuccessful()) {
                    return response.body();
                } else {
                    APIError error = ErrorUtils.parseError(response);

                    // Only 4xx responses are told apart by error code: max_retries_exceeded
                    // becomes -1003, not_enough_credits 9, already_purchased 7, anything else
                    // -1008.
                    if (error.getStatus() >= 400 && error.getStatus() < 500) {
                        if ("max_retries_exceeded".equals(error.getCode())) {
                            throw new IABException(new IABResult(-1003));
                        } else if ("not_enough_credits".equals(error.getCode())) {
                            throw new IABException(new IABResult(9));
                        } else if ("already_purchased".equals(error.getCode())) {
                            throw new IABException(new IABResult(7));
                        } else {
                            throw new IABException(new IABResult(-1008));
                        }
                    } else if (error.getStatus() >= 500) {
                        throw new IABException(new IABResult(-1012));
                    } else {
                        throw new IABException(new IABResult(-1008));
                    }
                }
            } catch (IOException e) {
                // The IOException is not attached as the cause, so only the -1013 result reaches
                // the caller.
                throw new IABException(new IABResult(-1013));
            }
        });
    }

    /**
     * Can be invoked when the Google Play Store did not return with a successful purchase,
     * so that the backed removes the 'pending' purchase.
     */
    public Task<Void> cancelPurchase(String productId, String purchaseId, String errorMessage) {
        return Tasks.call(mTaskExecutor, () -> {
            try {
                // purchaseId must be a decimal integer string: "42" becomes 42, while null or
                // "abc" throws NumberFormatException, which is not caught and fails the Task.
                Response<Void> response = mBillingApi.cancelPurchase(new CancelPurchaseRequest(productId, Integer.parseInt(purchaseId), errorMessage)).execute();

                if (response.isSuccessful()) {
                    return response.body();
                } else {
                    APIError error = ErrorUtils.parseError(response);

                    // Same mapping as startPurchase, without the credit and already-purchased
                    // codes.
                    if (error.getStatus() >= 400 && error.getStatus() < 500) {
                        if ("max_retries_exceeded".equals(error.getCode())) {
                            throw new IABException(new IABResult(-1003));
                        } else {
                            throw new IABException(new IABResult(-1008));
                        }
                    } else if (error.getStatus() >= 500) {
                        throw new IABException(new IABResult(-1012));
                    } else {
                        throw new IABException(new IABResult(-1008));
                    }
                }
            } catch (IOException e) {
                throw new IABException(new IABResult(-1013));
            }
        });
    }

    /**
     * Ends a purchase flow by sending the purchase data to the backend.
     */
    public Task<EndPurchaseResponse> endPurchase(String productId, String purchaseId, String orderId, String signedPurchaseData, int quantity, String price, String currencyCode, String sku) {
        return Tasks.call(mTaskExecutor, () -> {
            try {
                // price goes through Double.parseDouble, so it must be a plain number such as
                // "4.99"; a value like "4,99" or one with a currency sign throws
                // NumberFormatException. purchaseId is parsed as in cancelPurchase.
                Response<EndPurchaseResponse> response = mBillingApi.endPurchase(new EndPurchaseRequest(productId, Integer.parseInt(purchaseId), orderId, signedPurchaseData, quantity, Double.parseDouble(price), currencyCode, sku)).execute();

                if (response.isSuccessful()) {
                    return response.body();
                } else {
                    APIError error = ErrorUtils.parseError(response);

                    if (error.getStatus() >= 400 && error.getStatus() < 500) {
                        if ("max_retries_exceeded".equals(error.getCode())) {
                            // A -1003 result is the one InventoryHandlerThread treats as final,
                            // ending its retries for the purchase.
                            throw new IABException(new IABResult(-1003));
                        } else {
                            throw new IABException(new IABResult(-1008));
                        }
                    } else if (error.getStatus() >= 500) {
                        throw new IABException(new IABResult(-1012));
                    } else {
                        throw new IABException(new IABResult(-1008));
                    }
                }
            } catch (IOException e) {
                throw new IABException(new IABResult(-1013));
            }
        });
    }
}
