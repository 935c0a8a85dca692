/*
 * Abstract contract that each store backend implements: setup, inventory and purchase queries, a
 * purchase flow, and consume or acknowledge calls that take a queried Inventory. Asynchronous
 * outcomes arrive through the nested listeners as IABResult values, while synchronous failures are
 * thrown. getResponseDesc turns any numeric result code into a "code:text" string.
 */
package com.rallerex.app.billing.service;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;

import com.rallerex.app.billing.IABException;
import com.rallerex.app.billing.IABResult;
import com.rallerex.app.billing.Inventory;
import com.rallerex.app.billing.PurchaseList;
import com.rallerex.app.billing.model.RallerexPurchase;
import com.rallerex.app.billing.model.RestorePurchaseData;
import com.rallerex.app.billing.purchase.IABPurchase;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A store's in-app billing service as PurchasesHandler drives it: setup, inventory and purchase
 * queries, the purchase flow, and consuming or acknowledging what the backend has accepted.
 */
public abstract class InAppBillingService {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IABResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        /**
         * info is null when the store returned no purchase.
         */
        void onIabPurchaseFinished(IABResult result, IABPurchase info);
    }

    /**
     * Passed to queryInventoryAsync; onQueryProductsUpdate also receives the ids of the products a
     * result concerns, as a Set, so repeated ids collapse.
     */
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IABResult result);

        void onQueryProductsUpdate(IABResult result, Set<String> affectedProductIDs);
    }

    public abstract void startSetup(OnIabSetupFinishedListener listener);

    /**
     * The outcome goes to the listener instead of being returned; startPurchaseId ties it to the
     * backend's purchase start, the same id IABPurchase keeps.
     */
    public abstract void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                            OnIabPurchaseFinishedListener listener, String startPurchaseId,
                                            String userId, String category);

    /**
     * Both fill the given PurchaseList, and both may throw JSONException or RemoteException, which
     * callers must handle.
     */
    public abstract void checkPendingPurchases(PurchaseList purchaseList) throws JSONException, RemoteException;

    public abstract IABResult queryPurchases(String itemType, PurchaseList purchaseList) throws JSONException, RemoteException;

    /**
     * The two flags switch on the SKU-detail and subscription lookups; failures are thrown as
     * IABException instead of being returned as an IABResult.
     */
    public abstract Inventory queryInventory(boolean querySkuDetails, boolean querySubscriptionsPurchases,
                                             Map<String, JSONObject> skuJsonMap) throws IABException;

    public abstract Inventory queryInventoryAsync(boolean querySkuDetails, boolean querySubscriptionsPurchases,
                                                  Map<String, JSONObject> skuJsonMap,
                                                  QueryInventoryFinishedListener listener) throws IABException;

    /**
     * Both take the Inventory from a query together with the app's RallerexPurchase and return a
     * boolean, and both throw IABException on error.
     */
    public abstract boolean consumePurchase(Inventory inventory, RallerexPurchase purchase) throws IABException;

    public abstract boolean acknowledgePurchase(Inventory inventory, RallerexPurchase purchase) throws IABException;

    public abstract void disconnect();

    public abstract String getEndPurchaseExtraData(IABPurchase iabPurchase);

    public abstract RestorePurchaseData getRestorePurchaseData(RallerexPurchase purchase);

    /**
     * The boolean lets the caller know whether this service handled the result.
     */
    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    public abstract String getAppstoreFriendlyName();

    public abstract String getAppstoreName();

    public abstract String getCurrentUserId();

    public abstract String getMarketCountryCode();

    /**
     * Codes 0 and above (and -1 to -3) are the store's; codes from -1001 down are this library's,
     * and 9 is the backend's "not enough credits".
     */
    public static String getResponseDesc(int code) {
        // Every code maps to text prefixed by the number itself, so unknown codes keep their
        // number too: -1004, which has no case, gives "-1004:Unknown response", and 10 gives
        // "10:Unknown response".
        switch (code) {
            case -3: return "-3:Service timeout";
            case -2: return "-2:Feature not supported";
            case -1: return "-1:Service disconnected";
            case 0: return "0:OK";
            case 1: return "1:User canceled";
            case 2: return "2:Service unavailable";
            case 3: return "3:Billing unavailable";
            case 4: return "4:Item unavailable";
            case 5: return "5:Developer error";
            case 6: return "6:Error";
            case 7: return "7:Item already owned";
            case 8: return "8:Item not owned";
            case 9: return "9:Not enough credits";
            case -1001: return "-1001:Remote exception during initialization";
            case -1002: return "-1002:Bad response received";
            case -1003: return "-1003:Maximum retries exceeded";
            case -1005: return "-1005:User cancelled";
            case -1006: return "-1006:Unknown purchase response";
            case -1007: return "-1007:Missing token";
            case -1008: return "-1008:Unknown error";
            case -1009: return "-1009:Subscriptions not available";
            case -1010: return "-1010:Invalid consumption attempt";
            case -1011: return "-1011:Inventory not initialised";
            case -1012: return "-1012:Server error";
            case -1013: return "-1013:Network error";
            default: return code + ":Unknown response";
        }
    }
}
