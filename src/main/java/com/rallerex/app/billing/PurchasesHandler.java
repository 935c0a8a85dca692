/*
 * Coordinates in-app purchases through one process-wide instance. startSetup connects the store
 * billing service, fetches the products for sale from the backend, and queries the store
 * inventory. It then reports initialization, updates or failure to registered listeners on the
 * main thread. A purchase runs in three phases: the backend issues a start-purchase id, the store
 * purchase flow runs with that id, and endPurchase reports the outcome to the backend on a single
 * background executor before consuming or acknowledging the store purchase. Inventory, service,
 * backend and executor are shared fields that startSetup sets and end clears, so purchase calls
 * depend on startSetup having run.
 */
package com.rallerex.app.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Button;

import com.telmezo.ams.billing.InAppBillingServiceFactory;
import com.telmezo.ams.billing.R;
import com.rallerex.app.billing.model.RallerexProduct;
import com.rallerex.app.billing.model.RallerexPurchase;
import com.rallerex.app.billing.model.RestorePurchaseData;
import com.rallerex.app.billing.service.InAppBillingService;
import com.rallerex.app.net.retrofit.models.StartPurchaseResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class PurchasesHandler {

    /**
     * Value sent to the backend as the credit count when none applies. endPurchase keeps it unless
     * the purchase uses credits and its product is found.
     */
    public static final int INVALID_CREDITS = -1;

    private RallerexBillingBackend mBillingBackend;

    /**
     * A HashSet, so adding the same listener twice registers it once. Notification loops iterate
     * it on the main thread, and the set has no locking of its own.
     */
    private final Set<InventoryListener> mInventoryListeners = new HashSet<>();
    /**
     * Bound to the main looper. Every listener notification and every purchase result runnable is
     * posted through it.
     */
    private final Handler mUIHandler;
    /**
     * Guards starting and stopping mInventoryHandlerThread, so a running thread is not replaced
     * and a stopped one is not quit again.
     */
    private final ReentrantLock mInvetoryHandlerThreadLock;
    private InventoryHandlerThread mInventoryHandlerThread;
    /**
     * Assigned from the store inventory query. It is null before that query returns and after end,
     * and several public methods check for that.
     */
    private Inventory mInventory;
    private InAppBillingService mIABService;

    /**
     * A single thread, so the product-fetch completion and each endPurchaseAsync job run one at a
     * time in submission order.
     */
    private ExecutorService doInBackgroundExecutor;

    private static PurchasesHandler mDefaultInstance;

    /**
     * Synchronized on the class, so concurrent first calls share one instance. The instance
     * outlives end(), which only clears its fields.
     */
    public static synchronized PurchasesHandler getDefaultInstance() {
        if (mDefaultInstance == null) {
            mDefaultInstance = new PurchasesHandler();
        }
        return mDefaultInstance;
    }

    /**
     * Each callback is posted to the main thread. onInventoryUpdated receives the product IDs the
     * service reports as changed.
     */
    public interface InventoryListener {
        void onInventoryInitialized();

        void onInventoryUpdated(Set<String> affectedProductIDs);

        void onInventoryFailure();
    }

    /**
     * Private, so getDefaultInstance is the only way to get a handler.
     */
    private PurchasesHandler() {
        mUIHandler = new Handler(Looper.getMainLooper());
        mInvetoryHandlerThreadLock = new ReentrantLock();
    }

    public final Inventory getInventory() {
        return mInventory;
    }

    /**
     * Null is ignored. end() clears the whole set, so listeners registered before it are gone
     * after a restart.
     */
    public void addInventoryListener(InventoryListener listener) {
        if (listener != null) {
            mInventoryListeners.add(listener);
        }
    }

    public void removeInventoryListener(InventoryListener listener) {
        if (listener != null) {
            mInventoryListeners.remove(listener);
        }
    }

    /**
     * The executor is created first because the service setup callback hands product-fetch
     * completion to it. mInventoryHandlerThread is read only later, when the inventory query
     * finishes, and attached to the inventory then.
     */
    public synchronized static void startSetup(Context context) {
        PurchasesHandler purchasesHandler = PurchasesHandler.getDefaultInstance();

        purchasesHandler.startBackgroundExecutor();
        purchasesHandler.startIABService(context);
        purchasesHandler.startInventoryHandlerThread();
    }

    /**
     * Tears down in the reverse order of startSetup. The executor is stopped last, after the
     * service and inventory fields are already cleared.
     */
    public synchronized static void end() {
        PurchasesHandler purchasesHandler = PurchasesHandler.getDefaultInstance();

        purchasesHandler.stopInventoryHandlerThread();
        purchasesHandler.stopIABService();
        purchasesHandler.stopBackgroundExecutor();
    }

    /**
     * Setup completes asynchronously. On success it fetches products for sale and passes them to
     * the store inventory query on the background executor. A failed setup returns without
     * notifying any listener.
     */
    private void startIABService(Context context) {
        // The installer package name is only logged.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        FirebaseCrashlytics.getInstance().log("D/IABService: PurchasesHandler/startIABService: Installer package name: "
                + installerPackageName);

        mBillingBackend = new RallerexBillingBackend(context);

        // The service gets the application context, so it keeps no reference to the caller's
        // activity.
        mIABService = InAppBillingServiceFactory.create(context.getApplicationContext());

        mIABService.startSetup(result -> {

            FirebaseCrashlytics.getInstance().log("D/IABService: Setup finished. " + result.toString());

            if (!result.isSuccess()) {
                return;
            }

            FirebaseCrashlytics.getInstance().log("D/IABService: Setup successful. Querying inventory.");

            // The completion listener runs on doInBackgroundExecutor rather than the main thread.
            mBillingBackend.getProductsForSale().addOnCompleteListener(doInBackgroundExecutor,
                    getProductsTask -> {
                        try {
                            // getResult throws RuntimeExecutionException when fetching products
                            // failed. That and IABException are only logged and recorded;
                            // listeners receive no callback.
                            mInventory = mIABService.queryInventoryAsync(true, false,
                                    getProductsTask.getResult(),
                                    new InAppBillingService.QueryInventoryFinishedListener() {
                                        @Override
                                        public void onQueryInventoryFinished(IABResult result) {
                                            // Response 0 is success. Any other code logs the
                                            // message and notifies onInventoryFailure instead.
                                            if (result.getResponse() == 0) {
                                                if (mInventory != null) {
                                                    mInventory.setHandlerThread(mInventoryHandlerThread);
                                                }
                                                // Loops are posted to the main looper so listeners
                                                // can update UI.
                                                mUIHandler.post(() -> {
                                                    for (InventoryListener listener : mInventoryListeners) {
                                                        listener.onInventoryInitialized();
                                                    }
                                                });
                                            } else {
                                                FirebaseCrashlytics.getInstance().log("W/IABService: InAppBillingService.QueryInventoryFinishedListener/onQueryInventoryFinished: " + result.getMessage());
                                                mUIHandler.post(() -> {
                                                    for (InventoryListener listener : mInventoryListeners) {
                                                        listener.onInventoryFailure();
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onQueryProductsUpdate(IABResult result, Set<String> affectedProductIDs) {
                                            // Updates are forwarded without looking at the result
                                            // code.
                                            mUIHandler.post(() -> {
                                                for (InventoryListener listener : mInventoryListeners) {
                                                    listener.onInventoryUpdated(affectedProductIDs);
                                                }
                                            });
                                        }
                                    });
                        } catch (IABException e) {
                            FirebaseCrashlytics.getInstance().log("E/IABService: Exception ignored: " + e.getMessage());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (RuntimeExecutionException e) {
                            FirebaseCrashlytics.getInstance().log("RuntimeExecutionException: Exception ignored: " + e.getMessage());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    });
        });
    }

    /**
     * A null service is tolerated. Inventory, listeners and backend are all cleared, so later
     * calls see an unset state.
     */
    private void stopIABService() {

        FirebaseCrashlytics.getInstance().log("D/IABService: PurchasesHandler/stopIABService: Ending in-app billing...");

        if (mIABService != null) {
            mIABService.disconnect();
        }
        mIABService = null;
        mInventory = null;
        mInventoryListeners.clear();

        mBillingBackend = null;
    }

    /**
     * A new thread is created only when none is running. The lock is released in finally only if
     * this thread actually took it.
     */
    private void startInventoryHandlerThread() {
        try {
            mInvetoryHandlerThreadLock.lock();
            if (mInventoryHandlerThread != null && mInventoryHandlerThread.isRunning()) {
                return;
            }

            FirebaseCrashlytics.getInstance().log("D/IABService: PurchasesHandler/startInventoryHandlerThread: Starting inventory handler thread");
            mInventoryHandlerThread = new InventoryHandlerThread();
            mInventoryHandlerThread.start();
        } finally {
            // lock() sits inside the try, so this check avoids unlocking when lock() itself did
            // not complete.
            if (mInvetoryHandlerThreadLock.isHeldByCurrentThread()) {
                mInvetoryHandlerThreadLock.unlock();
            }
        }
    }

    private void stopInventoryHandlerThread() {
        try {
            mInvetoryHandlerThreadLock.lock();
            if (mInventoryHandlerThread == null || !mInventoryHandlerThread.isRunning()) {
                return;
            }
            FirebaseCrashlytics.getInstance().log("D/IABService: PurchasesHandler/stopInventoryHandlerThread: Stopping inventory handler thread");
            // Dropping the reference after quit lets the next start create a fresh thread.
            mInventoryHandlerThread.quit();
            mInventoryHandlerThread = null;
        } finally {
            if (mInvetoryHandlerThreadLock.isHeldByCurrentThread()) {
                mInvetoryHandlerThreadLock.unlock();
            }
        }
    }

    private void startBackgroundExecutor() {
        // A new executor is created on every setup.
        doInBackgroundExecutor = Executors.newSingleThreadExecutor();
    }

    private void stopBackgroundExecutor() {
        if (doInBackgroundExecutor != null) {
            // shutdownNow drops queued endPurchaseAsync jobs and tries to interrupt the running
            // one.
            doInBackgroundExecutor.shutdownNow();
        }
        doInBackgroundExecutor = null;
    }

    /**
     * Does nothing, and calls no listener, when the inventory is unset or has no product for
     * productId. A subscription is launched as item type "subs", anything else as "inapp".
     * creditPackageId reaches the backend as the ticket type.
     */
    public void launchPurchaseFlow(Activity activity, int requestCode,
                                   final String productId, final Integer linkItemId,
                                   final Integer creditPackageId, String channelServiceId, String userId, PurchaseListener purchaseListener) {

        if ((mInventory != null) && (mInventory.getProduct(productId) != null)) {
            String itemType = mInventory.getProduct(productId).isSubscription() ? "subs" : "inapp";
            launchPurchaseFlowInternal(activity, itemType, requestCode, productId,
                    linkItemId, creditPackageId, channelServiceId, userId, purchaseListener);
        }
    }

    /**
     * The backend start-purchase first returns an id. The purchase is then recorded as pending
     * under that id, and the store flow runs with the same id. The store result always goes
     * through endPurchaseAsync before the purchase listener hears of it.
     */
    private void launchPurchaseFlowInternal(final Activity activity, final String itemType, final int requestCode,
                                            final String productId, final Integer linkItemId,
                                            final Integer creditPackageId,
                                            String channelServiceId, String userId,
                                            final PurchaseListener purchaseListener) {

        showProgress(activity);

        startPurchaseAsync(activity, productId, linkItemId, creditPackageId,
                new OnStartPurchaseListener() {

                    @Override
                    public void onSuccess(IABResult result, String startPurchaseId) {

                        // The pending entry carries no store purchase info yet. A failed flow
                        // removes it below; a successful flow with info adds the full purchase.
                        mInventory.addPendingPurchase(new RallerexPurchase(productId, null, startPurchaseId));

                        mIABService.launchPurchaseFlow(activity, productId, itemType, requestCode,
                                (result1, info) -> {

                                    FirebaseCrashlytics.getInstance().log("D/IABService: Purchase Finished. Result code: " + result1 + " [Purchase: " + info + "]");

                                    Runnable runnable;
                                    // 7: item already owned, treated as success
                                    if (result1.getResponse() != 0 &&
                                            result1.getResponse() != 7) {
                                        mInventory.removePendingPurchase(productId, startPurchaseId);

                                        runnable = () -> {
                                            if (purchaseListener != null) {
                                                purchaseListener.onFailure(result1.getResponse());
                                            }
                                        };
                                    } else {

                                        // A success without info adds nothing here.
                                        if (info != null) {
                                            RallerexPurchase purchase = new RallerexPurchase(productId, info, startPurchaseId);
                                            mInventory.addPurchase(purchase);
                                        }

                                        runnable = () -> {
                                            if (purchaseListener != null) {
                                                purchaseListener.onSuccess();
                                            }
                                        };
                                    }

                                    // cancelPending is true: if endPurchase finds no purchase for
                                    // this id, it cancels the purchase on the server and sends
                                    // this result. The listener runnable is posted only after
                                    // endPurchase has finished or failed.
                                    endPurchaseAsync(activity, productId, startPurchaseId, linkItemId, true, result1, runnable);
                                }, startPurchaseId, userId, channelServiceId);
                    }

                    @Override
                    public void onFailure(IABResult result) {
                        // The store flow never started. With no inventory an alert is shown, and
                        // the listener gets the response code whenever it is set.
                        hideProgress(activity);

                        if (mInventory != null) {
                            mInventory.getProduct(productId);
                            result.getResponse();
                        } else {
                            FirebaseCrashlytics.getInstance().log("E/IABService: OnStartPurchaseListener/onFailure: Inventory is not set");
                            showAlertDialog(activity, activity.getString(R.string.lstr_purchase_failure_title),
                                    activity.getString(R.string.lstr_purchase_failure_message));
                        }

                        if (purchaseListener != null) {
                            purchaseListener.onFailure(result.getResponse());
                        }
                    }
                });
    }

    /**
     * Builds a dialog with a single OK button and an optional title. The button color is set in
     * the show listener because getButton returns null until the dialog is shown.
     */
    private void showAlertDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message).setNegativeButton(context.getString(R.string.lstr_button_ok_title),
                        (dialog, which) -> dialog.dismiss());
        if (title != null) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();

        dialog.setOnShowListener(dialog1 -> {
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(Color.WHITE);
        });

        dialog.show();
    }

    /**
     * Returns false before setup or after end. Otherwise the service's own handleActivityResult
     * gives the answer.
     */
    public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (mIABService == null) {
            return false;
        }
        return mIABService.handleActivityResult(requestCode, resultCode, data);
    }

    private void startPurchaseAsync(final Activity activity, String productId, Integer linkItemId, Integer tiketType, final OnStartPurchaseListener onStartPurchaseListener) {

        // Forwards with credits set to -1, the same value as INVALID_CREDITS.
        startPurchaseAsync(activity, productId, linkItemId, tiketType, -1, onStartPurchaseListener);
    }

    /**
     * Maps the backend task to OnStartPurchaseListener. On success the numeric start-purchase id
     * becomes a string with result 0. On failure an IABException passes its own result, and any
     * other exception becomes response 6. Both listeners run on the main thread, the default for
     * Task listeners.
     */
    private void startPurchaseAsync(final Activity activity, String productId, Integer linkItemId, Integer ticketType, int credits, final OnStartPurchaseListener onStartPurchaseListener) {
        mBillingBackend.startPurchase(productId, ticketType, linkItemId, credits)
                .addOnSuccessListener(new OnSuccessListener<StartPurchaseResponse>() {
                    @Override
                    public void onSuccess(StartPurchaseResponse startPurchaseResponse) {
                        FirebaseCrashlytics.getInstance().log("D/IABService: PurchasesHandler/startPurchaseAsync: start purchase on server succeeded");
                        if (onStartPurchaseListener != null) {
                            onStartPurchaseListener.onSuccess(new IABResult(0), String.valueOf(startPurchaseResponse.getStartPurchaseId()));
                        }
                    }}).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        FirebaseCrashlytics.getInstance().log("D/IABService: PurchasesHandler/startPurchaseAsync: start purchase on server failed: error=" + e.getMessage());
                        if (onStartPurchaseListener != null) {
                            IABResult result;
                            if (e instanceof IABException) {
                                result = ((IABException)e).getResult();
                            } else {
                                result = new IABResult(6);
                            }
                            onStartPurchaseListener.onFailure(result);
                        }
                    }
                });
    }

    /**
     * Public entry with cancelPending false, so a purchase not found sends nothing to the server.
     * It blocks in Tasks.await, which throws if called on the main thread.
     */
    public synchronized void endPurchase(String productId, String startPurchaseId, Integer linkItemId) throws IABException {
        endPurchase(productId, startPurchaseId, linkItemId, false, null);
    }

    /**
     * Synchronized on the instance, so ends run one at a time even when called outside the
     * executor. A found purchase is reported either as a credit purchase (credits and item-id
     * payload) or as a store purchase (price, currency, market and store payload). It is consumed
     * or acknowledged only after the server accepts it.
     */
    private synchronized void endPurchase(String productId, String startPurchaseId, Integer linkItemId, boolean cancelPending, IABResult iabResult) throws IABException {
        FirebaseCrashlytics.getInstance().log("D/IABService: endPurchase: productId="+productId+", startPurchaseId="+startPurchaseId+", itemId="+linkItemId);

        if (mInventory == null) {
            FirebaseCrashlytics.getInstance().log("E/IABService: PurchaseHandler/endPurchase: Inventory is not set");
            throw new IABException(new IABResult(-1011, "Inventory not initialised yet."));
        }

        // Looked up by product and start id together, so repeat purchases of one product stay
        // distinct.
        RallerexPurchase purchase = mInventory.getPurchase(productId, startPurchaseId);

        if (purchase != null) {
            FirebaseCrashlytics.getInstance().log("D/IABService: PurchaseHandler/endPurchase: RallerexPurchase: " + purchase);

            RallerexProduct product = mInventory.getProduct(productId);
            // In the credit branch linkItemId must be non-null, because its toString is the
            // payload.
            boolean useCoins = purchase.getIabPurchase().isWithCredits();
            String currencyCode = null;
            String amount = null;
            // Example: a credit purchase of a product worth 50 credits sends 50 with null amount
            // and currency. A store purchase keeps -1 and sends price and currency instead.
            int coins = INVALID_CREDITS;
            String marketId = null;
            String extraData;
            String payload;
            if (useCoins) {
                payload = linkItemId.toString();
                if (product != null) {
                    coins = product.getCredits();
                } else {
                    FirebaseCrashlytics.getInstance().log("W/IABService: PurchaseHandler/endPurchase: Product/IABProduct is null [productId="+productId+"]");
                }
                extraData = null;
            } else {
                if ((product != null) && (product.getIabProduct() != null)) {
                    amount = String.valueOf(product.getIabProduct().getPriceAmount());
                    currencyCode = product.getIabProduct().getPriceCurrencyCode();
                } else {
                    FirebaseCrashlytics.getInstance().log("W/IABService: PurchaseHandler/endPurchase: Product/IABProduct is null [productId="+productId+"]");
                }

                marketId = mIABService.getMarketCountryCode();
                payload = purchase.getIabPurchase().getEndPurchasePayload(linkItemId);

                extraData = mIABService.getEndPurchaseExtraData(purchase.getIabPurchase());
            }

            try {
                // continueWith without an executor runs its continuation on the main thread while
                // this thread waits in Tasks.await below.
                Task task = mBillingBackend.endPurchase(productId, startPurchaseId, payload, extraData, coins, amount, currencyCode, marketId).continueWith(task12 -> {
                    // After server success a one-time store product is consumed and a subscription
                    // acknowledged. A purchase whose product is unknown is just removed from the
                    // inventory. Credit purchases skip this step entirely.
                    if (task12.isSuccessful()) {
                        // Success, consume if needed
                        if (!useCoins) {
                            if ((product != null) && !product.isSubscription()) {
                                mIABService.consumePurchase(mInventory, purchase);
                            } else if ((product != null) && product.isSubscription()) {
                                mIABService.acknowledgePurchase(mInventory, purchase);
                            }
                            else {
                                mInventory.removePurchase(productId, startPurchaseId);
                            }
                        }
                        return null;
                    } else {
                        Exception exception = task12.getException();
                        // Only a -1003 failure removes the local purchase; other failures leave it
                        // in the inventory. Rethrowing makes the task fail.
                        if ((exception instanceof IABException) &&
                                (((IABException)exception).getResult().getResponse() == -1003)) {
                            mInventory.removePurchase(productId, startPurchaseId);
                        }

                        throw exception;
                    }
                });
                // A failed task surfaces here as ExecutionException, with the rethrown exception
                // as its cause.
                Tasks.await(task);

                FirebaseCrashlytics.getInstance().log("I/IABService: PurchaseHandler/endPurchase: RallerexPurchase completed");
            } catch (ExecutionException | InterruptedException e) {
                // An IABException cause propagates unchanged. Any other cause is wrapped with
                // response -1006.
                Throwable cause = e.getCause();
                if (cause instanceof IABException) {
                    throw (IABException)cause;
                }
                throw new IABException(new IABResult(-1006), (Exception)cause);
            }

        } else {
            FirebaseCrashlytics.getInstance().log("I/IABService: PurchaseHandler/endPurchase: RallerexPurchase is not found (null)");
            // No stored purchase. With cancelPending the server is asked to cancel this start id.
            // When a result exists its reason is "code, message", so response 1 with message m
            // gives "1, m".
            if (cancelPending) {
                String message = null;
                if (iabResult != null) {
                    message = iabResult.getResponse() + ", " + iabResult.getMessage();
                }
                try {
                    Tasks.await(mBillingBackend.cancelPurchase(productId, startPurchaseId, message));
                } catch (ExecutionException | InterruptedException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof IABException) {
                        throw (IABException)cause;
                    }
                    throw new IABException(new IABResult(-1006), (Exception)cause);
                }
                FirebaseCrashlytics.getInstance().log("I/IABService: PurchaseHandler/endPurchase: Cancel pending purchase on server [itemId="+linkItemId+", productId="+productId+", iabResult="+iabResult+"]");
            }
        }
    }

    private void endPurchaseAsync(final Activity activity, final String productId, final String startPurchaseId, final Integer linkItemId,
                                  boolean consume, final IABResult result, final Runnable mainThreadRunnable) {
        // Runs on the background executor so the blocking end stays off the main thread.
        doInBackgroundExecutor.execute(() -> {

            FirebaseCrashlytics.getInstance().log("D/IABService: PurchasesHandler/endPurchaseAsync: productId=" + productId + ", itemId=" + linkItemId);

            try {
                // Failures are only logged and recorded. The runnable is still posted afterwards,
                // so a listener's onSuccess does not show that the server accepted the end.
                endPurchase(productId, startPurchaseId, linkItemId, consume, result);
            } catch (IABException e) {
                FirebaseCrashlytics.getInstance().log("W/IABService: PurchasesHandler/endPurchaseAsync: Failed to consume productId=" + productId + ", itemId: " + linkItemId);
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                hideProgress(activity);
            }

            if (mainThreadRunnable != null) {
                mUIHandler.post(mainThreadRunnable);
            }
        });
    }

    /**
     * Any other result comes straight from the service. JSON and remote errors are logged and
     * reported as response -1003. mIABService is used without a null check, so setup must have
     * run.
     */
    public IABResult queryPurchases(String purchasedItemType, PurchaseList purchases) {
        try {
            return mIABService.queryPurchases(purchasedItemType, purchases);
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().log("E/IABService: PurchasesHandler/queryPurchases: JSONException itemType=" + purchasedItemType);
        } catch (RemoteException e) {
            FirebaseCrashlytics.getInstance().log("E/IABService: PurchasesHandler/queryPurchases: RemoteException itemType=" + purchasedItemType);
        }
        return new IABResult(-1003);
    }

    public void checkPendingPurchases() {
        // Runs only once the inventory reports itself initialized. JSON and remote errors from the
        // service are ignored.
        if ((mInventory != null) && mInventory.isInitialized()) {
            try {
                mIABService.checkPendingPurchases(mInventory);
            } catch (JSONException | RemoteException exc) {
            }
        }
    }

    public String getAppStoreName() {
        // mIABService is null before startSetup and after end.
        return mIABService.getAppstoreFriendlyName();
    }

    public RestorePurchaseData getRestorePurchaseData(RallerexPurchase purchase) {
        // Delegates to the service, which must be set up.
        return mIABService.getRestorePurchaseData(purchase);
    }

    private void hideProgress(Activity activity) {
    }

    private void showProgress(Activity activity) {
    }

    /**
     * onFailure gets a store or backend response code, for example 6 when starting the purchase
     * failed with an exception that is not an IABException.
     */
    public interface PurchaseListener {
        void onSuccess();

        void onFailure(int responseCode);
    }

    /**
     * Links the backend start-purchase task to the store purchase flow.
     */
    private interface OnStartPurchaseListener {
        void onSuccess(IABResult result, String startPurchaseId);

        void onFailure(IABResult result);
    }

}
