/*
 * Connects to Google Play Billing and carries purchases, product details and consume/acknowledge
 * requests between it and the app's billing layer. Each billing call goes through
 * executeServiceRequest, which runs the request on the current BillingClient or builds and
 * connects a new one first, retrying a limited number of times. The library's asynchronous
 * callbacks are turned into blocking calls with CountDownLatch waits, so the query methods block
 * their caller until results arrive. Purchase results from the store arrive in onPurchasesUpdated
 * and go to the listener registered by launchPurchaseFlow under the product's SKU. Setup and async
 * inventory refreshes run on new threads, each under its own lock.
 */
package com.telmezo.ams.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.rallerex.app.billing.IABException;
import com.rallerex.app.billing.IABResult;
import com.rallerex.app.billing.Inventory;
import com.rallerex.app.billing.PurchaseList;
import com.rallerex.app.billing.model.RallerexPurchase;
import com.rallerex.app.billing.model.RestorePurchaseData;
import com.rallerex.app.billing.product.impl.IABGoogleProduct;
import com.rallerex.app.billing.purchase.IABPurchase;
import com.rallerex.app.billing.purchase.impl.IABGooglePurchase;
import com.rallerex.app.billing.service.InAppBillingService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every BillingClient built in startServiceConnection registers this instance as its
 * purchases-updated listener, so purchase outcomes arrive in onPurchasesUpdated and not through
 * handleActivityResult.
 */
public class GoogleBillingServiceV4 extends InAppBillingService implements PurchasesUpdatedListener {
    private static final String TAG = "GoogleBillingServiceV4";
    /**
     * Store identifier returned by getAppstoreName; getAppstoreFriendlyName returns the display
     * name instead.
     */
    private static final String NAME_GOOGLE = "com.google.play";

    // Is setup done?
    private boolean mSetupDone = false;

    // Are subscriptions supported?
    private boolean mSubscriptionsSupported = false;

    /**
     * Held by each startSetup worker thread for the whole setup, so concurrent setup calls run one
     * after another and a later one sees mSetupDone from an earlier one.
     */
    private final ReentrantLock mSetupLock = new ReentrantLock();
    /**
     * Held by each queryInventoryAsync worker thread, so background inventory refreshes run one at
     * a time; the synchronous queryInventory does not take it.
     */
    private final ReentrantLock mInventoryLock = new ReentrantLock();

    /**
     * Holds the application context taken in the constructor, so the service does not keep the
     * passed Activity or other short-lived context alive.
     */
    private final Context mContext;

    private String mSignatureBase64 = null;

    // The item type of the current purchase flow
    private String mPurchasingItemType;

    /**
     * Listener of the most recent launchPurchaseFlow call; onPurchasesUpdated reports cancel and
     * error responses to it because those responses carry no purchase to look up a SKU listener
     * by.
     */
    private OnIabPurchaseFinishedListener mPurchaseListener;
    /**
     * Per-SKU purchase listeners keyed by the SKU passed to launchPurchaseFlow; onPurchasesUpdated
     * looks them up by the first SKU of each purchase and removes the entry afterwards.
     */
    private final Map<String, OnIabPurchaseFinishedListener> mRequestListeners = new ConcurrentHashMap<>();

    /**
     * Latches of queryProducts calls, in the order they started; SKU detail callbacks count down
     * the latch at the head and drop a head whose count already reached zero.
     */
    private final Queue<CountDownLatch> inventoryLatchQueue = new ConcurrentLinkedQueue<>();

    /**
     * Replaced by startServiceConnection on each new connection and set to null when setup fails,
     * the service disconnects, or disconnect runs; isReady and launchPurchaseFlow test it for
     * null.
     */
    private BillingClient mBillingClient;

    // Maximum number of SKUs that can be queried in a single call
    private static final int QUERY_SKU_DETAILS_BATCH_SIZE = 20;

    /**
     * SkuDetails by SKU, filled only by queryProducts; launchPurchaseFlow needs the entry for its
     * SKU, so product details must be queried before buying.
     */
    private final Map<String, SkuDetails> mProductsMap = new ConcurrentHashMap<>();

    // One minute
    private static final long ONE_MINUTE = 1000 * 60;

    /**
     * Guards checkPendingPurchases against starting while another of its runs is between its two
     * queryPurchases calls.
     */
    private boolean mQueryInProgress = false;
    /**
     * Time of the last checkPendingPurchases run in milliseconds; 0 means none has run yet, which
     * lets the first call through.
     */
    private long mLastUpdateTime = 0;

    public GoogleBillingServiceV4(Context context, String signatureBase64) {
        // The Context type allows an Activity to be passed, so only its application context is
        // kept.
        mContext = context.getApplicationContext();
        mSignatureBase64 = signatureBase64;
        FirebaseCrashlytics.getInstance().log("I/IABService: GoogleBillingService4 created.");
    }

    // Checks support for billing
    //   - v4 supported when connection successful.
    @Override
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Setup runs on its own thread because startServiceConnection blocks on a latch until the
        // connection callback fires; the result goes to the listener, not the caller.
        new Thread(() -> {
            mSetupLock.lock();
            FirebaseCrashlytics.getInstance().log("D/IABService: GoogleBillingService/startSetup: mSetupLock acquired.");
            try {
                // If already set up, can't do it again.
                if (mSetupDone) {
                    FirebaseCrashlytics.getInstance().log("W/IABService: GoogleBillingService/startSetup: Billing service is already setup.");
                    if (listener != null) {
                        // An already finished setup is reported to the listener with response 5
                        // and is not redone; disconnect resets mSetupDone to allow a new setup.
                        listener.onIabSetupFinished(new IABResult(5, "Billing service is already setup."));
                    }
                    return;
                }

                FirebaseCrashlytics.getInstance().log("I/IABService: Starting in-app billing setup.");

                try {
                    // On a successful connection the success callable marks setup done and reports
                    // support; if the client ends up null the failure callable reports response 3.
                    startServiceConnection(() -> {
                        FirebaseCrashlytics.getInstance().log("D/IABService: GoogleBillingService/startSetup: executeOnSuccess invoked.");
                        // Runs only after startServiceConnection found a non-null client, so
                        // checkBillingSupport can call isFeatureSupported on it.
                        IABResult result = checkBillingSupport(mContext.getPackageName());
                        if (listener != null) {
                            listener.onIabSetupFinished(result);
                        }
                        FirebaseCrashlytics.getInstance().log("I/IABService: GoogleBillingService/startSetup: Setup successful.");
                        return null;
                    }, () -> {
                        FirebaseCrashlytics.getInstance().log("D/IABService: GoogleBillingService/startSetup: executeOnFailure invoked.");
                        if (listener != null) {
                            listener.onIabSetupFinished(new IABResult(3, "Billing service unavailable."));
                        }
                        FirebaseCrashlytics.getInstance().log("W/IABService: GoogleBillingService/startSetup: Billing service unavailable.");
                        return null;
                    });
                }  catch (RemoteException | IABException e) {
                    // A RemoteException or IABException raised while connecting or in a callable
                    // is reported as -1001, with the exception class in the message.
                    FirebaseCrashlytics.getInstance().log("E/IABService: GoogleBillingService/startSetup: Billing setup failed");
                    if (listener != null) {
                        listener.onIabSetupFinished(new IABResult(-1001, e.getClass() + ": Billing setup failed."));
                    }
                }
            } finally {
                // Checked before unlocking because the lock is acquired at the start of this
                // thread, and unlock on a thread that does not hold it would throw
                // IllegalMonitorStateException.
                if (mSetupLock.isHeldByCurrentThread()) {
                    mSetupLock.unlock();
                    FirebaseCrashlytics.getInstance().log("D/IABService: GoogleBillingService/startSetup: mSetupLock released.");
                }
            }
        }).start();
    }

    /**
     * Marks setup done and records subscription support; it always returns response 0, because it
     * is only reached on a connected client.
     */
    private IABResult checkBillingSupport(String packageName) {
        IABResult result = new IABResult(0, "In-app billing version 4 supported for " + packageName);
        mSetupDone = true;

        // A subscriptions feature check answering response 0 (OK) enables subscription flows;
        // otherwise mSubscriptionsSupported keeps its current value and subscriptions are skipped
        // in launchPurchaseFlow and queryInventoryInternal.
        if (mBillingClient.isFeatureSupported("subscriptions").getResponseCode() == 0) {
            mSubscriptionsSupported = true;
        }
        FirebaseCrashlytics.getInstance().log("D/IABService: checkBillingSupport -> mSubscriptionsSupported: " + mSubscriptionsSupported);

        return result;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        FirebaseCrashlytics.getInstance().log("D/IABService: onPurchasesUpdated - Response: " + billingResult.getResponseCode());

        // Response 0 (OK) and 7 (item already owned) both deliver purchases, so both are handled
        // as purchase results.
        if (billingResult.getResponseCode() == 0
                || billingResult.getResponseCode() == 7) {

            if (purchases != null && purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    // Listeners are registered under the SKU passed to launchPurchaseFlow, so the
                    // purchase's first SKU must match it for the caller to be notified.
                    OnIabPurchaseFinishedListener listener = mRequestListeners.get(purchase.getSkus().get(0));
                    // Only purchases in state 1 (purchased) are reported; pending purchases reach
                    // the removal below without a callback, so their listener is dropped
                    // unnotified.
                    if (purchase.getPurchaseState() == 1) {
                        IABGooglePurchase iabPurchase = null;
                        try {
                            // Uses the item type of the most recent launchPurchaseFlow call for
                            // every purchase in this update.
                            iabPurchase = new IABGooglePurchase(mPurchasingItemType, purchase.getOriginalJson(), purchase.getSignature());
                            if (purchase.getAccountIdentifiers() != null && purchase.getAccountIdentifiers().getObfuscatedProfileId() != null) {
                                // launchPurchaseFlow stores the profile id as category, dot,
                                // startPurchaseId, so element 1 after splitting on dots gives the
                                // id back: "gems.abc123" yields "abc123". A value without a dot
                                // throws, and the catch below reports a parse failure.
                                iabPurchase.setStartPurchaseId(purchase.getAccountIdentifiers().getObfuscatedProfileId().split("\\.")[1]);
                            } else {
                                FirebaseCrashlytics.getInstance().log("W/IABService: In-app billing error: onPurchasesUpdated: Failed to extract startPurchaseId from AccountIdentifiers.");
                                // Without account identifiers, a non-empty developer payload
                                // serves as the startPurchaseId; otherwise the purchase is
                                // reported with no id set.
                                if (!TextUtils.isEmpty(purchase.getDeveloperPayload())) {
                                    iabPurchase.setStartPurchaseId(purchase.getDeveloperPayload());
                                }
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log("E/IABService: GoogleBillingService/onPurchaseUpdated: failed: " + e.getMessage());
                            // A purchase that can't be turned into an IABGooglePurchase is
                            // reported as -1002 with no purchase, and the loop goes on with the
                            // next purchase.
                            IABResult iabResult = new IABResult(-1002, "Failed to parse purchase data.");
                            if (listener != null) {
                                listener.onIabPurchaseFinished(iabResult, null);
                            }
                            continue;
                        }
                        if (listener != null) {
                            listener.onIabPurchaseFinished(new IABResult(0, "Success"), iabPurchase);
                        }
                    }
                    // Removes the SKU's listener whatever the purchase state, so a later update
                    // for the same SKU finds no listener unless a new flow registers one.
                    mRequestListeners.remove(purchase.getSkus().get(0));
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            FirebaseCrashlytics.getInstance().log("D/IABService: Purchase canceled - Response: " + getResponseDesc(billingResult.getResponseCode()));
            // A user cancel is reported to the last launched flow's listener as -1005; its entry
            // in mRequestListeners is left in place.
            IABResult iabResult = new IABResult(-1005, "User canceled.");
            if (mPurchaseListener != null) {
                mPurchaseListener.onIabPurchaseFinished(iabResult, null);
            }
        } else {
            FirebaseCrashlytics.getInstance().log("E/IABService: In-app billing error: Purchase failed. Result code: " + billingResult.getResponseCode()
                    + ". Response: " + getResponseDesc(billingResult.getResponseCode()));
            // Any other response code reaches the last flow's listener as -1006; the real code is
            // only written to the Crashlytics log.
            IABResult iabResult = new IABResult(-1006, "Unknown purchase response.");
            if (mPurchaseListener != null) {
                mPurchaseListener.onIabPurchaseFinished(iabResult, null);
            }
        }
    }

    /**
     * Launches the Google UI for buying an item.
     * @param itemType is "inapp" or "subs"
     */
    @Override
    public void launchPurchaseFlow(
            Activity activity,
            String sku,
            String itemType,
            int requestCode,
            OnIabPurchaseFinishedListener listener,
            String startPurchaseId,
            String userId,
            String category) {

        FirebaseCrashlytics.getInstance().log("D/IABService: Constructing buy intent for " + sku + ", item type: " + itemType);

        // Subscriptions are refused when setup did not find subscription support, which also holds
        // before any setup has run.
        if (itemType.equals("subs") && !mSubscriptionsSupported) {
            IABResult result = new IABResult(-1009, "Subscriptions are not available.");
            FirebaseCrashlytics.getInstance().log("D/IABService: In-app billing error: Subscriptions are not available.");
            if (listener != null) {
                listener.onIabPurchaseFinished(result, null);
            }
            return;
        }

        // Without a connected client no flow is started; the listener gets response 6 and no state
        // changes.
        if (mBillingClient == null) {
            IABResult result = new IABResult(6, "Unable to buy item");
            FirebaseCrashlytics.getInstance().log("D/IABService: Launching buy intent for " + sku + ". Request code: " + requestCode);
            if (listener != null) {
                listener.onIabPurchaseFinished(result, null);
            }
            return;
        }

        FirebaseCrashlytics.getInstance().log("D/IABService: Launching buy intent for " + sku + ". Request code: " + requestCode);
        // Item type and listeners are shared state read later by onPurchasesUpdated, so a second
        // launch before the first result arrives overwrites the item type and mPurchaseListener.
        mPurchasingItemType = itemType;
        if (listener != null) {
            mRequestListeners.put(sku, listener);
            mPurchaseListener = listener;
        }

        // The profile id joins category and startPurchaseId with a dot, such as "gems" and
        // "abc123" giving "gems.abc123", which onPurchasesUpdated and queryPurchases split apart
        // again.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(mProductsMap.get(sku))
                .setObfuscatedAccountId(userId)
                .setObfuscatedProfileId(category + "." + startPurchaseId)
                .build();
        // A zero response only means the purchase UI was launched; the purchase result arrives
        // later in onPurchasesUpdated.
        BillingResult result = mBillingClient.launchBillingFlow(activity, billingFlowParams);
        int response = result.getResponseCode();
        // A failed launch is reported with the library's response code and its description, and
        // the SKU's listener is removed so no later update reaches it.
        if (response != 0) {
            if (listener != null) {
                listener.onIabPurchaseFinished(new IABResult(response, getResponseDesc(response)), null);
                mRequestListeners.remove(sku);
            }
        }
    }

    @Override
    public void checkPendingPurchases(PurchaseList purchaseList) throws JSONException, RemoteException {
        // Runs at most once per minute and never while a run is already in progress: after a run
        // at time T, a call at T+30s is logged and skipped, and one at T+60s runs.
        if (!mQueryInProgress && (mLastUpdateTime == 0 || System.currentTimeMillis() - mLastUpdateTime >= ONE_MINUTE)) {
            mLastUpdateTime = System.currentTimeMillis();
            mQueryInProgress = true;
            // In-app items are queried before subscriptions, both into the same list; results of
            // both calls are ignored here.
            queryPurchases("inapp", purchaseList);
            queryPurchases("subs", purchaseList);
            mQueryInProgress = false;
        } else {
            FirebaseCrashlytics.getInstance().log("D/IABService: checkPendingPurchases not allowed right now. Query in progress or executed less than 1 minute ago.");
        }
    }

    @Override
    public IABResult queryPurchases(final String itemType, final PurchaseList purchaseList) throws JSONException, RemoteException {
        FirebaseCrashlytics.getInstance().log("D/IABService: Querying owned items, item type: " + itemType);
        FirebaseCrashlytics.getInstance().log("D/IABService: Package name: " + getPackageName());

        // Counted down by the purchases callback; the success callable waits on it so this method
        // only returns after the list has been filled.
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        try {
            executeServiceRequest((ExecuteOnResult<Void>) () -> {
                // The query runs inside executeServiceRequest, which first connects a client if
                // needed.
                mBillingClient.queryPurchasesAsync(itemType, (billingResult, purchases) -> {
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            // Only purchases in state 1 (purchased) are added; pending ones are
                            // skipped.
                            if (purchase.getPurchaseState() == 1) {
                                // Only unacknowledged purchases, unless acknowledgement is forced.
                                if (purchase.isAcknowledged() && !purchaseList.isForceAcknowledged()) {
                                    continue;
                                }
                                try {
                                    FirebaseCrashlytics.getInstance().log("D/IABService: Sku is owned: " + purchase.getSkus());
                                    IABGooglePurchase iabPurchase = new IABGooglePurchase(itemType, purchase.getOriginalJson(), purchase.getSignature());
                                    if (purchase.getAccountIdentifiers() != null && purchase.getAccountIdentifiers().getObfuscatedProfileId() != null) {
                                        // Splits the profile id written by launchPurchaseFlow,
                                        // such as "gems.abc123" into "abc123"; any failure here
                                        // skips only this purchase.
                                        iabPurchase.setStartPurchaseId(purchase.getAccountIdentifiers().getObfuscatedProfileId().split("\\.")[1]);
                                    } else {
                                        FirebaseCrashlytics.getInstance().log("E/IABService: In-app billing error: queryPurchases: Failed to extract startPurchaseId from AccountIdentifiers.");
                                        if (!TextUtils.isEmpty(purchase.getDeveloperPayload())) {
                                            iabPurchase.setStartPurchaseId(purchase.getDeveloperPayload());
                                        }
                                    }
                                    // Each owned purchase goes into the caller's list keyed by its
                                    // product id, which is how queryInventoryInternal fills an
                                    // Inventory.
                                    purchaseList.addPurchase(new RallerexPurchase(iabPurchase.getProductId(), iabPurchase));
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().log("E/IABService: GoogleBillingService/queryPurchase: failed: " + e.getMessage());
                                }
                            }
                        }
                    }

                    // Counted down whether or not purchases came back, so the wait below also ends
                    // on an error result.
                    countDownLatch.countDown();
                });

                try {
                    // An interrupt ends the wait early and the method reports success with
                    // whatever was added so far.
                    countDownLatch.await();
                } catch (InterruptedException ignored) {
                }
                return null;
            });
        } catch (IABException e) {
            // Connection failures that exhausted the retries come back as the exception's result
            // instead of being thrown.
            IABResult result = e.getResult();
            FirebaseCrashlytics.getInstance().log("E/IABService: GoogleBillingService/queryPurchase: failed: " + e.getMessage());
            return result;
        }

        // Response 0 means the query ran; individual purchases that failed to parse are only
        // logged.
        return new IABResult(0);
    }

    // Query SKU details
    private IABResult queryProducts(final String itemType, final Inventory inventory, final Map<String, JSONObject> skuJsonMap,
                                    final QueryInventoryFinishedListener listener) throws RemoteException, JSONException {
        FirebaseCrashlytics.getInstance().log(String.format("D/IABService: GoogleBillingService/queryProducts: Querying Google SKU details [itemType=%s]", itemType));

        // An insertion-ordered set keeps the map's SKU order for the batches and drops duplicates.
        final Set<String> skuSet = new LinkedHashSet<>();
        if (skuJsonMap != null) {
            for (String sku : skuJsonMap.keySet()) {
                JSONObject skuJson = skuJsonMap.get(sku);
                // For "subs" only entries whose JSON type is "subscription" are kept; for any
                // other item type every non-subscription entry is kept. An entry without a "type"
                // key throws JSONException.
                if (itemType.equals("subs")) {
                    if (skuJson.getString("type").equals("subscription")) {
                        skuSet.add(sku);
                    }
                } else if (!skuJson.getString("type").equals("subscription")) {
                    skuSet.add(sku);
                }
            }
        }

        // No SKUs for this item type, or a null map, means no request and no latch; the call
        // reports success.
        if (skuSet.isEmpty()) {
            FirebaseCrashlytics.getInstance().log("D/IABService: queryProducts: nothing to do because there are no SKUs.");
            return new IABResult(0);
        }

        final int skuSize = skuSet.size();
        ArrayList<ArrayList<String>> batches = new ArrayList<>();
        ArrayList<String> tempList = new ArrayList<>(QUERY_SKU_DETAILS_BATCH_SIZE);
        int temp_count_idx = 0;

        for (String sku : skuSet) {
            tempList.add(sku);
            temp_count_idx = temp_count_idx + 1;

            // Cuts the SKUs into batches of at most QUERY_SKU_DETAILS_BATCH_SIZE: with 45 SKUs the
            // list is closed at 20 and 40, and the last check closes the final 5 when the counter
            // reaches 45, giving three batches.
            if (tempList.size() == QUERY_SKU_DETAILS_BATCH_SIZE || temp_count_idx == skuSize) {
                batches.add(tempList);
                tempList = new ArrayList<>(QUERY_SKU_DETAILS_BATCH_SIZE);
            }
        }

        FirebaseCrashlytics.getInstance().log("D/IABService: GoogleBillingService/queryProducts: batches=" + batches.size() + ",  " + batches);

        // One count per batch; it is queued so each batch's callback can find it at the head of
        // inventoryLatchQueue.
        final CountDownLatch countDownLatch = new CountDownLatch(batches.size());
        inventoryLatchQueue.offer(countDownLatch);
        for (ArrayList<String> skusBatch : batches) {
            try {
                executeServiceRequest(() -> {
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skusBatch).setType(itemType);
                    // Each batch is sent as its own asynchronous request; the callbacks can arrive
                    // in any order and on another thread.
                    mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
                        if (skuDetailsList != null) {
                            Set<String> productIds = new HashSet<>();
                            for (SkuDetails details : skuDetailsList) {
                                try {
                                    IABGoogleProduct product = new IABGoogleProduct(details);
                                    // Caching the SkuDetails here is what lets launchPurchaseFlow
                                    // build its params for this SKU later.
                                    mProductsMap.put(details.getSku(), details);
                                    FirebaseCrashlytics.getInstance().log("D/IABService: GoogleBillingService/queryProducts: Got Google SKU details: " + product);
                                    // The product's JSON from the caller's map is stored next to
                                    // the store product in the inventory.
                                    inventory.addProduct(product.getProductId(), skuJsonMap.get(product.getProductId()), product);
                                    productIds.add(product.getProductId());
                                } catch (JSONException e) {
                                    FirebaseCrashlytics.getInstance().log("E/IABService: GoogleBillingService/queryProducts: failed: " + e.getMessage());
                                }
                            }


                            // Each batch reports its product ids to the listener on a new thread,
                            // so the listener may see several partial updates before the inventory
                            // query finishes.
                            new Thread(() -> {
                                if (listener != null) {
                                    listener.onQueryProductsUpdate(new IABResult(0), Collections.unmodifiableSet(productIds));
                                }
                            }).start();
                        }

                        // A callback counts down the head latch while it still has counts. When
                        // the head is already at zero it belongs to an earlier call, so the
                        // callback counts down its own latch and removes that head. With three
                        // batches and this call's latch at the head, three callbacks take it from
                        // 3 to 0.
                        CountDownLatch nextLatch = inventoryLatchQueue.peek();
                        if (nextLatch != null) {
                            if (nextLatch.getCount() > 0) {
                                nextLatch.countDown();
                            } else {
                                countDownLatch.countDown();
                                inventoryLatchQueue.remove(nextLatch);
                            }
                        }
                    });
                    return null;
                });
            } catch (IABException e) {
                IABResult result = e.getResult();
                FirebaseCrashlytics.getInstance().log("E/IABService: GoogleBillingService/queryProducts: failed: " + e.getMessage());
                // A connection failure for one batch returns its result right away without
                // waiting, leaving already sent batches to finish in the background.
                return result;
            }
        }

        try {
            // Blocks until each batch's callback has counted down, so the inventory holds all
            // product details when this returns.
            countDownLatch.await();
        } catch (InterruptedException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return new IABResult(0);
    }

    // Query purchases and SKU details
    @Override
    public Inventory queryInventory(boolean querySkuDetails, boolean querySubscriptionsPurchases, Map<String, JSONObject> skuJsonMap) throws IABException {
        // Synchronous form: the inventory is filled by the time it is returned, and a failure
        // surfaces as IABException.
        final Inventory inv = new Inventory(mContext);
        queryInventoryInternal(inv, querySkuDetails, querySubscriptionsPurchases, skuJsonMap, null);
        return inv;
    }

    // Query purchases and SKU details
    private void queryInventoryInternal(Inventory inventory, boolean querySkuDetails, boolean querySubscriptionsPurchases,
                                        Map<String, JSONObject> skuJsonMap, final QueryInventoryFinishedListener listener) throws IABException {
        try {
            // Query purchases
            IABResult result = queryPurchases("inapp", inventory);
            // Owned in-app purchases are always queried first; any non-zero result stops the
            // refresh with an IABException carrying that code.
            if (result.getResponse() != 0) {
                throw new IABException(result.getResponse(), "Error refreshing inventory (querying owned items).");
            }

            // Query SKU details
            if (querySkuDetails) {
                // Product details are queried only on request and use the caller's SKU JSON map to
                // pick the SKUs.
                result = queryProducts("inapp", inventory, skuJsonMap, listener);
                if (result.getResponse() != 0) {
                    throw new IABException(result.getResponse(), "Error refreshing inventory (querying prices of items).");
                }
            }

            // Subscription purchases and details are skipped entirely when setup did not find
            // subscription support.
            if (mSubscriptionsSupported) {
                // Query sub purchases
                if (querySubscriptionsPurchases) {
                    result = queryPurchases("subs", inventory);
                    if (result.getResponse() != 0) {
                        throw new IABException(result.getResponse(), "Error refreshing inventory (querying owned subscriptions).");
                    }
                }

                if (querySkuDetails) {
                    result = queryProducts("subs", inventory, skuJsonMap, listener);
                    if (result.getResponse() != 0) {
                        throw new IABException(result.getResponse(), "Error refreshing inventory (querying prices of subscriptions).");
                    }
                }
            }
        } catch (RemoteException e) {
            // Checked exceptions from the query helpers are turned into IABException:
            // RemoteException as -1001 and JSONException as -1002.
            throw new IABException(-1001, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IABException(-1002, "Error parsing JSON response while refreshing inventory.", e);
        }
    }

    @Override
    public Inventory queryInventoryAsync(final boolean querySkuDetails, final boolean querySubscriptionsPurchases, final Map<String, JSONObject> skuJsonMap, final QueryInventoryFinishedListener listener) throws IABException {
        // The Inventory is returned at once and filled later by the background thread, so it must
        // not be read as complete before onQueryInventoryFinished fires.
        final Inventory inventory = new Inventory(mContext);

        // Runs off the calling thread because the queries block on latches.
        new Thread(() -> {
            mInventoryLock.lock();
            FirebaseCrashlytics.getInstance().log("D/IABService: GoogleBillingService/queryInventoryAsync: mInventoryLock acquired.");
            try {
                IABResult result = new IABResult(0, "Inventory refresh successful.");

                try {
                    queryInventoryInternal(inventory, querySkuDetails, querySubscriptionsPurchases, skuJsonMap, listener);
                } catch (IABException ex) {
                    FirebaseCrashlytics.getInstance().log("E/IABService: GoogleBillingService/queryInventoryAsync: failed: " + ex.getResult());
                    result = ex.getResult();
                }

                final IABResult result_f = result;
                // The final result goes to the listener on yet another thread, without a null
                // check, so this method needs a non-null listener.
                new Thread(() -> listener.onQueryInventoryFinished(result_f)).start();
            } finally {
                // Released only if held, so the finally block never calls unlock on a thread that
                // does not own the lock.
                if (mInventoryLock.isHeldByCurrentThread()) {
                    mInventoryLock.unlock();
                    FirebaseCrashlytics.getInstance().log("D/IABService: GoogleBillingService/queryInventoryAsync: mInventoryLock released.");
                }
            }
        }).start();

        return inventory;
    }

    @Override
    public boolean consumePurchase(final Inventory inventory, RallerexPurchase purchase) throws IABException {
        IABGooglePurchase iabPurchase;
        try {
            // Only Google purchases can be consumed here; a purchase of any other IABPurchase type
            // becomes -1011.
            iabPurchase = (IABGooglePurchase) purchase.getIabPurchase();
        } catch (ClassCastException e) {
            throw new IABException(-1011, "PurchaseInfo is not of type IABGooglePurchase", e);
        }

        final String productId = iabPurchase.getProductId();
        final String startPurchaseId = iabPurchase.getStartPurchaseId();
        try {
            // Only "inapp" items are consumed; other types throw -1010, which the catch below
            // treats as a purchase to drop from the inventory.
            if (iabPurchase.getItemType().equals("inapp")) {
                String token = iabPurchase.getToken();

                // A consume call needs the purchase token, so a null or empty token becomes -1007
                // and the method returns false through the catch below.
                if (token == null || token.equals("")) {
                    FirebaseCrashlytics.getInstance().log("E/IABService: In-app billing error: Can't consume " + productId + ". No token.");
                    throw new IABException(-1007, "PurchaseInfo is missing token for sku: " + productId + " " + iabPurchase);
                }

                FirebaseCrashlytics.getInstance().log("D/IABService: Consuming sku: " + productId + ", token: " + token);

                // Returns once the consume request is sent; the outcome is handled later in its
                // callback, so true does not mean the consume has finished.
                executeServiceRequest((ExecuteOnResult<Void>) () -> {
                    mBillingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build(), (billingResult, token1) -> {
                        // On response 0 the purchase leaves the inventory, identified by product
                        // id and startPurchaseId.
                        if (billingResult.getResponseCode() == 0) {
                            FirebaseCrashlytics.getInstance().log("I/IABService: Successfully consumed sku: " + productId);
                            inventory.removePurchase(productId, startPurchaseId);
                        } else {
                            FirebaseCrashlytics.getInstance().log("E/IABService: Error consuming consuming sku " + productId + ". " + getResponseDesc(billingResult.getResponseCode()));
                            // Codes -1010 and 8 are handled like the not-consumable case and the
                            // purchase is removed; any other code is only logged and the purchase
                            // stays in the inventory.
                            if (billingResult.getResponseCode() != -1010
                                    && billingResult.getResponseCode() != 8) {
                                FirebaseCrashlytics.getInstance().log(String.format("W/IABService: GoogleBillingService/consumePurchase: %s [itemId=%s, RallerexPurchase=%s]",
                                        billingResult.getDebugMessage(), startPurchaseId, purchase));
                            } else {
                                FirebaseCrashlytics.getInstance().log(String.format("D/IABService: GoogleBillingService/consumePurchase: purchase not consumed. Probably it is a subscription purchase [itemId=%s, RallerexPurchase=%s]",
                                        startPurchaseId, purchase));
                                inventory.removePurchase(productId, startPurchaseId);
                            }
                        }
                    });
                    return null;
                });
            } else {
                // Subscriptions and any other non-"inapp" type end up here.
                throw new IABException(-1010, "Items of type '" + iabPurchase.getItemType() + "' can't be consumed.");
            }
        } catch (IABException e) {
            // The not-consumable code -1010, or 8, removes the purchase from the inventory and the
            // method still returns true.
            if (e.getResult().getResponse() == -1010
                    || e.getResult().getResponse() == 8) {
                FirebaseCrashlytics.getInstance().log(String.format("D/IABService: GoogleBillingService/consumePurchase: purchase not consumed. Probably it is a subscription purchase [itemId=%s, RallerexPurchase=%s]",
                        startPurchaseId, purchase));
                inventory.removePurchase(productId, startPurchaseId);
            } else {
                FirebaseCrashlytics.getInstance().log(String.format("W/IABService: GoogleBillingService/consumePurchase: IABException: %s [itemId=%s, RallerexPurchase=%s]",
                        e.getMessage(), startPurchaseId, purchase));
                // Any other IABException is recorded in Crashlytics and reported as false, leaving
                // the inventory as it was.
                FirebaseCrashlytics.getInstance().recordException(e);
                return false;
            }
        } catch (RemoteException e) {
            FirebaseCrashlytics.getInstance().log(String.format("W/IABService: GoogleBillingService/consumePurchase: RemoteException: %s [itemId=%s, RallerexPurchase=%s]",
                    e.getMessage(), startPurchaseId, purchase));
            // A RemoteException is not swallowed but rethrown as IABException with code -1001.
            throw new IABException(-1001, "Remote exception while consuming. PurchaseInfo: " + iabPurchase, e);
        }
        // Reached after a request was sent or a not-consumable purchase was dropped.
        return true;
    }

    @Override
    public boolean acknowledgePurchase(final Inventory inventory, RallerexPurchase purchase) throws IABException {
        IABGooglePurchase iabPurchase;
        try {
            iabPurchase = (IABGooglePurchase) purchase.getIabPurchase();
        } catch (ClassCastException e) {
            throw new IABException(-1011, "PurchaseInfo is not of type IABGooglePurchase", e);
        }

        final String productId = iabPurchase.getProductId();
        final String startPurchaseId = iabPurchase.getStartPurchaseId();
        try {
            String token = iabPurchase.getToken();

            // Acknowledging also needs the purchase token; a null or empty one becomes -1007 and
            // the method returns false.
            if (token == null || token.equals("")) {
                FirebaseCrashlytics.getInstance().log("E/IABService: IIn-app billing error: Can't acknowledge " + productId + ". No token.");
                throw new IABException(-1007, "PurchaseInfo is missing token for sku: " + productId + " " + iabPurchase);
            }

            FirebaseCrashlytics.getInstance().log("D/IABService: Iacknowledge sku: " + productId + ", token: " + token);

            executeServiceRequest((ExecuteOnResult<Void>) () -> {
                // Unlike consumePurchase this accepts any item type, subscriptions included.
                mBillingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build(), billingResult -> {
                    if (billingResult.getResponseCode() == 0) {
                        FirebaseCrashlytics.getInstance().log("I/IABService: Successfully acknowledged sku: " + productId);
                        inventory.removePurchase(productId, startPurchaseId);
                    } else {
                        FirebaseCrashlytics.getInstance().log("I/IABService: Error acknowledge sku " + productId + ". " + getResponseDesc(billingResult.getResponseCode()));
                        // The purchase is removed from the inventory on a failed acknowledgement
                        // too, so both outcomes leave it out.
                        inventory.removePurchase(productId, startPurchaseId);
                    }
                });
                return null;
            });
        } catch (IABException e) {
            // Mirrors consumePurchase: -1010 or 8 removes the purchase and still returns true.
            if (e.getResult().getResponse() == -1010
                    || e.getResult().getResponse() == 8) {
                FirebaseCrashlytics.getInstance().log(String.format("I/IABService: acknowledgePurchase: purchase not consumed. Probably it is a subscription purchase [itemId=%s, RallerexPurchase=%s]",
                        startPurchaseId, purchase));
                inventory.removePurchase(productId, startPurchaseId);
            } else {
                FirebaseCrashlytics.getInstance().log(String.format("I/IABService: acknowledgePurchase: IABException: %s [itemId=%s, RallerexPurchase=%s]",
                        e.getMessage(), startPurchaseId, purchase));
                // Other IABExceptions, such as the missing-token case, return false without
                // touching the inventory.
                return false;
            }
        } catch (RemoteException e) {
            FirebaseCrashlytics.getInstance().log(String.format("I/IABService: acknowledgePurchase: RemoteException: %s [itemId=%s, RallerexPurchase=%s]",
                    e.getMessage(), startPurchaseId, purchase));
            throw new IABException(-1001, "Remote exception while acknowledging. PurchaseInfo: " + iabPurchase, e);
        }
        return true;
    }

    /**
     * Comes from the application context, so it is the app's own package name.
     */
    public String getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * Delegates to the base class so callers can use this name for the description lookup.
     */
    public static String getResponseDesc(int code) {
        return InAppBillingService.getResponseDesc(code);
    }

    /**
     * Method with no failure callback to be executed on successful connection.
     *
     * @param executeOnSuccess    Method to be executed on successful connection.
     * @return                    An instance of {@code V}.
     * @throws RemoteException    Remote exception occurred during the call.
     * @throws IABException       Attempt to reconnect exceeded maximum retries.
     */
    private <V> V executeServiceRequest(ExecuteOnResult<V> executeOnSuccess) throws RemoteException, IABException {
        // Without a failure callable, a failed connection ends in an IABException with result
        // -1002.
        return executeServiceRequest(executeOnSuccess, null);
    }

    /**
     * Method with success and failure callback for the first connection attempt.
     *
     * @param executeOnSuccess      Method to be executed on successful connection.
     * @param executeOnFailure      Method to be executed on failed first connection.
     * @return                      An instance of {@code V}.
     * @throws RemoteException      Remote exception occurred during the call.
     * @throws IABException         Attempt to reconnect exceeded maximum retries.
     */
    private <V> V executeServiceRequest(ExecuteOnResult<V> executeOnSuccess, ExecuteOnResult<V> executeOnFailure)
            throws RemoteException, IABException {
        // Counts reconnection failures; the loop ends only by returning a value or throwing.
        int retry = 0;
        while (true) {
            try {
                // A ready client runs the request directly; an exception from it is logged and the
                // loop falls through to a fresh connection.
                if (isReady()) {
                    return executeOnSuccess.call();
                }
            } catch (RemoteException | IABException e) {
                FirebaseCrashlytics.getInstance().log("W/IABService: Billing service " + e.getClass() + ". Retrying call..");
            }

            try {
                // Builds a new client and runs the request on it, or runs the failure callable if
                // the connection failed.
                return startServiceConnection(executeOnSuccess, executeOnFailure);
            } catch (RemoteException e) {
                // Tries again while retry is below 5: failures 1 to 5 go round again, and the
                // sixth failed connection rethrows.
                if (retry++ < 5) {
                    continue;
                }
                FirebaseCrashlytics.getInstance().log("E/IABService: Max retries exceeded: " + 5);
                FirebaseCrashlytics.getInstance().recordException(e);
                throw e;
            } catch (IABException e) {
                // Only IABExceptions with response 6 are retried, with the same limit; any other
                // code is thrown after the first failure.
                if (retry++ < 5 && e.getResult().getResponse() == 6) {
                    continue;
                }
                FirebaseCrashlytics.getInstance().log("E/IABService: Max retries exceeded: " + 5);
                FirebaseCrashlytics.getInstance().recordException(e);
                throw e;
            }
        }
    }

    /**
     * Ready means a client exists and reports itself ready; a null client from a failed or ended
     * connection counts as not ready.
     */
    private boolean isReady() {
        boolean ready = mBillingClient != null && mBillingClient.isReady();
        if (!ready) {
            FirebaseCrashlytics.getInstance().log("D/IABService: GoogleBillingService/isReady: service is not ready.");
        }
        return ready;
    }

    /**
     * Starts a new service connection and executes the provided method.
     *
     * @param executeOnSuccess      Method to be executed following successful connection.
     * @param executeOnFailure      Method to be executed following failed connection.
     * @return                      An instance of {@code V}.
     * @throws RemoteException      Remote exception occurred during the call.
     * @throws IABException         No method defined for the connection outcome, or thrown by the executed method.
     */
    private <V> V startServiceConnection(final ExecuteOnResult<V> executeOnSuccess, final ExecuteOnResult<V> executeOnFailure)
            throws RemoteException, IABException {

        // Turns the asynchronous connection callback into a blocking wait for the calling thread.
        final CountDownLatch connectWaitLock = new CountDownLatch(1);

        FirebaseCrashlytics.getInstance().log("D/IABService: Connect in-app billing service.");
        // A new client replaces any earlier one in the shared field; its purchase updates come to
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(mContext).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                FirebaseCrashlytics.getInstance().log("I/IABService: ServiceConnection/onBillingSetupFinished: Billing service connected.");
                // Any non-zero setup response nulls the client, which the check below reads as a
                // failed connection.
                if (billingResult.getResponseCode() != 0) {
                    mBillingClient = null;
                }
                connectWaitLock.countDown();
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                FirebaseCrashlytics.getInstance().log("I/IABService: ServiceConnection/onBillingServiceDisconnected: Billing service disconnected.");
                // Nulling the field makes isReady false, so the next request builds a new
                // connection.
                mBillingClient = null;
                connectWaitLock.countDown();
            }
        });

        try {
            // The callback may already have fired on another thread, in which case there is
            // nothing to wait for.
            if (connectWaitLock.getCount() > 0) {
                connectWaitLock.await();
            }

            if (mBillingClient != null) {
                // A connection without a success callable is an error raised as -1002.
                if (executeOnSuccess == null) {
                    FirebaseCrashlytics.getInstance().log("W/IABService: GoogleBillingService/startServiceConnection: executeOnSuccess not defined.");
                    throw new IABException(new IABResult(-1002));
                }

                return executeOnSuccess.call();
            }
        } catch (InterruptedException e) {
            FirebaseCrashlytics.getInstance().log("D/IABService: GoogleBillingService/startServiceConnection: connectWaitLock interrupted");
        }

        // Reached when the client was nulled or the wait was interrupted; without a failure
        // callable this raises -1002.
        if (executeOnFailure == null)
            throw new IABException(new IABResult(-1002));

        return executeOnFailure.call();
    }

    // Ends the billing connection and resets the setup state
    @Override
    public void disconnect() {
        FirebaseCrashlytics.getInstance().log("D/IABService: GoogleBillingService/disconnect: Disconnect in-app billing service.");
        // Ends the current connection if there is one; nulling the field makes the next request
        // reconnect.
        if (mBillingClient != null) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
        // Listeners of unfinished purchase flows and latches of earlier product queries are
        // dropped, so neither reaches later results.
        mRequestListeners.clear();
        inventoryLatchQueue.clear();
        // Lets startSetup run again after a disconnect.
        mSetupDone = false;
    }

    @Override
    public String getEndPurchaseExtraData(IABPurchase iabPurchase) {
        // Only Google purchases are accepted; their signature is the extra data sent along with
        // the purchase.
        return ((IABGooglePurchase) iabPurchase).getSignature();
    }

    @Override
    public RestorePurchaseData getRestorePurchaseData(RallerexPurchase purchaseInfo) {
        RestorePurchaseData restorePurchaseData = new RestorePurchaseData();
        // Payload is the purchase's original JSON and extra data its signature.
        IABGooglePurchase iabPurchase = (IABGooglePurchase) purchaseInfo.getIabPurchase();
        restorePurchaseData.setPayload(purchaseInfo.getIabPurchase().getOriginalJson());
        restorePurchaseData.setExtraData(iabPurchase.getSignature());
        return restorePurchaseData;
    }

    @Override
    public boolean handleActivityResult(int arg0, int arg1, Intent data) {
        // Purchase results arrive through onPurchasesUpdated, so no activity result is handled
        // here.
        return false;
    }

    @Override
    public String getAppstoreFriendlyName() {
        return "Google Play";
    }

    @Override
    public String getAppstoreName() {
        return NAME_GOOGLE;
    }

    @Override
    public String getCurrentUserId() {
        // No user id and no country code are available from this store implementation; both
        // getters return null.
        return null;
    }

    @Override
    public String getMarketCountryCode() {
        return null;
    }

    /**
     * Narrows Callable's throws clause to RemoteException and IABException, so the request lambdas
     * can be run and their failures caught without handling a general Exception.
     */
    private interface ExecuteOnResult<V> extends Callable<V> {
        @Override
        V call() throws RemoteException, IABException;
    }
}
