package com.rallerex.app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallerex.app.billing.model.RallerexProduct;
import com.rallerex.app.billing.model.RallerexPurchase;
import com.rallerex.app.billing.product.IABProduct;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Represents a block of information about in-app items.
 *
 * The inventory contains:
 *
 * The SKU details.
 *
 * Any purchases made.
 */
public class Inventory implements PurchaseList {
    /**
     * Keyed by product ID; ConcurrentHashMap lets readers run without locks while the synchronized
     * methods write.
     */
    private final Map<String, RallerexProduct> mProductMap = new ConcurrentHashMap<>();
    /**
     * Each product can hold several purchases, kept in a TreeSet, so RallerexPurchase must be
     * Comparable.
     */
    private final Map<String, SortedSet<RallerexPurchase>> mPurchaseMap = new ConcurrentHashMap<>();
    private InventoryHandlerThread mHandlerThread;
    private Context mContext;

    public Inventory(Context context) {
        mContext = context;

        // Purchases saved by an earlier session are loaded here, before any handler thread exists,
        // so nothing gets enqueued yet; setHandlerThread enqueues them later.
        final Map<String, SortedSet<RallerexPurchase>> fromPreferences = Preferences.getInstance(context).readAllFromPreferences();

        // adds all pending purchases to inventory map and will be delivered upon the initialization
        // of the Google Billing Client
        for (String productId : fromPreferences.keySet()) {
            for(RallerexPurchase pendingPurchase : fromPreferences.get(productId)) {
                // Entries with no Google purchase are only pending starts and stay in preferences
                // without entering the inventory.
                if (pendingPurchase.getIabPurchase() != null) {
                    FirebaseCrashlytics.getInstance().log(String.format("I/IABService: Inventory/Inventory(): Resuming unconsumed purchase [orderId=%s]", pendingPurchase.getIabPurchase().getOrderId()));
                    addPurchase(pendingPurchase);
                }
            }
        }

        FirebaseCrashlytics.getInstance().log("I/IABService: Inventory/Inventory(): Inventory created");
    }

    /***************
     * SKU details *
     ***************/

    /**
     * Adds SKU Details information to the local inventory
     * @param productId - ID for the product
     * @param skuDetailsJSON - SKU Details JSON as returned by the Google Billling Client
     */
    public void addProduct(String productId, JSONObject skuDetailsJSON, IABProduct iabProduct) {
        RallerexProduct product = new RallerexProduct(productId, skuDetailsJSON, iabProduct);
        mProductMap.put(product.getProductId(), product);
    }

    /**
     * Returns the listed details for an in-app product. This method can be used to get information
     *     * about products for sale (not just products that are owned).
     * @param sku The product ID for the in-app product.
     * @return The object representing the product with the specified ID,
     *             or {@code null} if there is no corresponding product.
     */
    public RallerexProduct getProduct(String sku) {
        if(sku == null) {
            return null;
        } else {
            return mProductMap.get(sku);
        }
    }

    public Map<String, RallerexProduct> getProductMap() {
        return Collections.unmodifiableMap(mProductMap);
    }

    public void addPendingPurchase(RallerexPurchase rallerexPurchase) {

        FirebaseCrashlytics.getInstance().log("D/IABService: Inventory/addPendingPurchase: calling readFromPreferences [productId=" + rallerexPurchase.getProductId() + "]");

        // This returns the cached set itself, so the changes made below alter the cache before
        // they are saved.
        Set<RallerexPurchase> storedPurchases = Preferences.getInstance(mContext).readFromPreferences(rallerexPurchase.getProductId());

        // only add it if it has both IDs and is not stored yet
        boolean addPurchase = rallerexPurchase.getProductId() != null && rallerexPurchase.getStartPurchaseId() != null;

        if (addPurchase) {
            // Two purchases count as the same when productId and startPurchaseId both match,
            // whatever their other fields.
            addPurchase = !isPurchaseStored(rallerexPurchase, storedPurchases);
        }

        // if it is not in there, add it
        if (addPurchase) {
            // The remove before the add replaces an entry the set sees as equal, so the newer data
            // is the one that gets stored.
            storedPurchases.remove(rallerexPurchase); // if it was in there before, but had not been processed earlier, remove it first
            storedPurchases.add(rallerexPurchase);
            Preferences.getInstance(mContext).saveToPreferences(rallerexPurchase.getProductId(), storedPurchases);

            FirebaseCrashlytics.getInstance().log("I/IABService: Inventory/addPendingPurchase: added pending purchase [RallerexPurchase=" + rallerexPurchase + "]");
        } else {
            FirebaseCrashlytics.getInstance().log("I/IABService: Inventory/addPendingPurchase: no pending purchase added [RallerexPurchase=" + rallerexPurchase + "]");
        }
    }

    private boolean isPurchaseStored(RallerexPurchase purchase, Set<RallerexPurchase> storedPurchases) {
        if ( purchase.getProductId() == null || purchase.getStartPurchaseId() == null ) {
            return false;
        }

        for (RallerexPurchase storedPurchase : storedPurchases) {
            if (purchase.getProductId().equals(storedPurchase.getProductId()) &&
                    purchase.getStartPurchaseId().equals(storedPurchase.getStartPurchaseId())) {
                return true;
            }
        }

        return false;
    }

    public void removePendingPurchase(String productId, String startPurchaseId) {
        FirebaseCrashlytics.getInstance().log("D/IABService: Inventory/removePendingPurchase: calling readFromPreferences [productId=" + productId + "]");

        Set<RallerexPurchase> storedPurchaseSet = Preferences.getInstance(mContext).readFromPreferences(productId);

        Iterator<RallerexPurchase> purchaseIterator = storedPurchaseSet.iterator();

        while (purchaseIterator.hasNext()) {
            RallerexPurchase storedPurchase = purchaseIterator.next();

            if (storedPurchase.getProductId() == null || !storedPurchase.getProductId().equals(productId)
                    || storedPurchase.getStartPurchaseId() == null || !storedPurchase.getStartPurchaseId().equals(startPurchaseId)) {
                continue;
            }

            // A matching stored entry is kept as long as the in-memory inventory still holds an
            // unconsumed purchase with this ID.
            RallerexPurchase unconsumedRallerexPurchase = getPurchase(productId, startPurchaseId);
            if ( unconsumedRallerexPurchase == null ) {
                purchaseIterator.remove();

                FirebaseCrashlytics.getInstance().log("I/IABService: Inventory/removePendingPurchase: removed pending RallerexPurchase=" + storedPurchase + " [productId=" + productId + ", startPurchaseId=" + startPurchaseId + "]");
            } else {
                FirebaseCrashlytics.getInstance().log("D/IABService: Inventory/removePendingPurchase: no removed; found unconsumed RallerexPurchase=" + storedPurchase + " [productId=" + productId + ", startPurchaseId=" + startPurchaseId + "]");
            }
        }

        // save the modified collection
        Preferences.getInstance(mContext).saveToPreferences(productId, storedPurchaseSet);
    }

    /*******************
     * Purchase History *
     ********************/

    @Override
    public boolean isForceAcknowledged() {
        return false;
    }

    /**
     * Adds a purchase unless one with the same order ID was already added,
     * stores it and enqueues it for processing.
     * @param rallerexPurchase
     */
    @Override
    public synchronized void addPurchase(RallerexPurchase rallerexPurchase) {
        SortedSet<RallerexPurchase> purchaseSet = mPurchaseMap.get(rallerexPurchase.getProductId());

        if (purchaseSet == null) {
            purchaseSet = new TreeSet<>();
        }

        RallerexPurchase _storedRallerexPurchase = null;

        Iterator<RallerexPurchase> fp = purchaseSet.iterator();

        // Duplicates are checked only when a Google purchase is present, and stored purchases are
        // assumed to have one too, since their getOrderId is read directly.
        while(rallerexPurchase.getIabPurchase() != null && fp.hasNext()) {
            _storedRallerexPurchase = fp.next();

            if (rallerexPurchase.getIabPurchase().getOrderId().equals(_storedRallerexPurchase.getIabPurchase().getOrderId())) {
                FirebaseCrashlytics.getInstance().log(String.format("I/IABService: Inventory/addPurchase: purchase already added [orderId=%s, productId=%s]", rallerexPurchase.getIabPurchase().getOrderId(), rallerexPurchase.getProductId()));
                return;
            }
        }

        if (rallerexPurchase.getStartPurchaseId() == null) {
            FirebaseCrashlytics.getInstance().log("D/IABService: Inventory/addPurchase: calling restoreItemIdFromPreferences [productId=" + rallerexPurchase.getProductId() + "]");

            // Without a start ID, the first stored ID for this product is used, which may be null
            // when none was ever saved.
            rallerexPurchase.setStartPurchaseId(restoreItemIdFromPreferences(rallerexPurchase.getProductId()));
        }

        purchaseSet.add(rallerexPurchase);
        // The purchase is saved before it goes into the map and the queue, so a crash after this
        // point still resumes it from preferences.
        Preferences.getInstance(mContext).saveToPreferences(rallerexPurchase.getProductId(), purchaseSet);
        mPurchaseMap.put(rallerexPurchase.getProductId(), purchaseSet);

        FirebaseCrashlytics.getInstance().log("I/IABService: Inventory/addPurchase: added purchase [RallerexPurchase=" + rallerexPurchase + "]");

        // Nothing is queued until setHandlerThread has installed a running thread.
        enqueueToHandlerThread(rallerexPurchase);
    }

    public synchronized void removePurchase(String productId, String startPurchaseId) {
        RallerexPurchase purchase = getPurchase(productId, startPurchaseId);

        if (purchase != null) {
            SortedSet<RallerexPurchase> purchaseList = mPurchaseMap.get(productId);
            // Saving right after removal writes the smaller set back, or deletes the key when the
            // set is empty.
            boolean removed = purchaseList.remove(purchase);
            Preferences.getInstance(mContext).saveToPreferences(productId, purchaseList);

            FirebaseCrashlytics.getInstance().log("I/IABService: Inventory/removePurchase: removed RallerexPurchase=" + purchase + " [productId=" + productId + ", startPurchaseId=" + startPurchaseId + ", removed=" + removed + "]");
        }
    }

    /**
     * Returns the purchase information for a given product. This method can be used to see if a
     * product is owned or get the details of a purchase. The method returns {@code null} if
     * a purchase for the given product ID was not found.
     * @param productId The product ID for the product whose purchase you want to get.
     * @return The object representing the purchase with the specified product ID,
     *            or {@code null} if there is no corresponding purchase.
     */
    public RallerexPurchase getPurchase(String productId, String startPurchaseId) {
        if (startPurchaseId == null) {
            FirebaseCrashlytics.getInstance().log("D/IABService: Inventory/getPurchase: calling restoreItemIdFromPreferences [productId=" + productId + "]");

            // A null startPurchaseId falls back to the first ID stored for the product, so the
            // lookup can match a different pending start.
            startPurchaseId = restoreItemIdFromPreferences(productId);
        }

        SortedSet<RallerexPurchase> purchaseList = mPurchaseMap.get(productId);

        RallerexPurchase purchase = null;

        if ( purchaseList != null ) {
            for (RallerexPurchase fp : purchaseList) {
                if (fp.getStartPurchaseId() != null && fp.getStartPurchaseId().equals(startPurchaseId)) {
                    purchase = fp;
                    break;
                }
            }
        }

        FirebaseCrashlytics.getInstance().log("I/IABService: getPurchase: found RallerexPurchase=" + purchase + " [productId=" + productId + ", startPurchaseId=" + startPurchaseId + "]");

        return purchase;
    }

    private String restoreItemIdFromPreferences(String productId) {
        FirebaseCrashlytics.getInstance().log("D/IABService: Inventory/restoreItemIdFromPreferences: productId=" + productId);

        Set<RallerexPurchase> fromPref = Preferences.getInstance(mContext).readFromPreferences(productId);
        String startPurchaseId = null;

        for (RallerexPurchase purchase : fromPref) {
            if (purchase.getStartPurchaseId() != null) {
                startPurchaseId = purchase.getStartPurchaseId();
                FirebaseCrashlytics.getInstance().log("I/IABService: Inventory/restoreItemIdFromPreferences: restored from preferences startPurchaseId=" + startPurchaseId+ " [productId=" + productId + "]");
                break;
            }
        }

        return startPurchaseId;
    }

    public Map<String, SortedSet<RallerexPurchase>> getPurchaseMap() {
        return Collections.unmodifiableMap(mPurchaseMap);
    }

    public void setHandlerThread(InventoryHandlerThread handlerThread) {
        // Purchases collected before the thread was set, including those restored in the
        // constructor, are queued here in one pass.
        mHandlerThread = handlerThread;

        Map<String, SortedSet<RallerexPurchase>> map = getPurchaseMap();
        for(String productId : map.keySet()) {
            for(RallerexPurchase purchase : map.get(productId)) {
                FirebaseCrashlytics.getInstance().log("I/IABService: Inventory/setHandlerThread: enqueuing " + purchase);
                enqueueToHandlerThread(purchase);
            }
        }
    }

    public boolean isInitialized() {
        return mHandlerThread != null;
    }

    private void enqueueToHandlerThread(RallerexPurchase rallerexPurchase) {
        if (mHandlerThread != null && mHandlerThread.isRunning()) {
            // Retry count 0 means the first attempt runs after the base delay of 10 seconds.
            mHandlerThread.enqueuePurchase(rallerexPurchase, 0);
        }
    }

    /**
     * Class used internally to read and write preferences from the underlying Context.
     */
    private static class Preferences implements SharedPreferences.OnSharedPreferenceChangeListener {
        private static final String PREFERENCES_FILE = "IABService.Inventory";

        private SharedPreferences mPreferences = null;

        private Map<String, SortedSet<RallerexPurchase>> mReadPreferences;

        private Preferences(Context context) {
            mReadPreferences = new ConcurrentHashMap<>();
            this.mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);

            mPreferences.registerOnSharedPreferenceChangeListener(this);
        }

        private static Preferences PREFERENCES;

        /**
         * A single instance shares one cache and one listener across all Inventory objects; the
         * application context is kept to avoid holding an activity.
         */
        public static synchronized Preferences getInstance(Context context) {
            if (PREFERENCES == null) {
                PREFERENCES = new Preferences(context);
            }

            return PREFERENCES;
        }

        private synchronized void saveToPreferences(String productId, Set<RallerexPurchase> purchases) {
            Set<String> toPref = new TreeSet<>();

            // JSON-ize the purchases
            for (RallerexPurchase purchase : purchases) {
                String jsonStr = purchase.toJSONString();
                FirebaseCrashlytics.getInstance().log("I/IABService: Inventory.Preferences/saveToPreferences: RallerexPurchase as JSON: " + jsonStr);
                toPref.add(jsonStr);
            }

            SharedPreferences.Editor editor = mPreferences.edit();

            if (toPref.size() > 0) {
                // The key format "RallerexPurchases:<productId>" is what readAllFromPreferences and
                // the change listener match on.
                editor.putStringSet("RallerexPurchases:" + productId, toPref); // maps a name to a set of (string) values
            } else {
                editor.remove("RallerexPurchases:" + productId);
            }

            // apply() writes asynchronously; the change listener then reloads this product's cache
            // from storage.
            editor.apply();

            FirebaseCrashlytics.getInstance().log("I/IABService: Inventory.Preferences/saveToPreferences: [productId=" + productId + ", toPref: " + toPref + "]");
        }

        private Set<RallerexPurchase> readFromPreferences(String productId) {
            // Returns the live cached set, shared with other callers and replaced whenever the
            // listener reloads it.
            Set<RallerexPurchase> fromPref = mReadPreferences.get(productId);

            // loads the data again, if not cached
            if (fromPref == null) {
                fromPref = updatePreferencesCache(productId);
            }

            FirebaseCrashlytics.getInstance().log("I/IABService: Inventory.Preferences/readFromPreferences: [productId=" + productId + ", fromPref: " + fromPref + "]");

            // force initialization of preferences if there is no value already
            if ( fromPref.size() == 0 ) {
                // Saving an empty set removes the key rather than writing an empty entry.
                saveToPreferences(productId, fromPref);
            }

            return fromPref;
        }

        private Map<String, SortedSet<RallerexPurchase>> readAllFromPreferences() {
            Map<String, SortedSet<RallerexPurchase>> map = new HashMap<>();

            for (String key : mPreferences.getAll().keySet()) {
                if (key.startsWith("RallerexPurchases:")) {
                    String productId = getProductIdFromKey(key);
                    // The cast holds because the cache only ever stores TreeSet instances.
                    map.put(productId, (SortedSet<RallerexPurchase>) readFromPreferences(productId));
                }
            }

            return map;
        }

        private synchronized SortedSet<RallerexPurchase> updatePreferencesCache(String productId) {
            FirebaseCrashlytics.getInstance().log("D/IABService: Inventory.Preferences/updatePreferencesCache: invoked [productId=" + productId + "]");

            SortedSet<RallerexPurchase> fromPref = new TreeSet<>();

            Set<String> stringSet = mPreferences.getStringSet("RallerexPurchases:" + productId, null);  // retrieves set with default of null
            if (stringSet != null) {
                // set contained something
                Iterator<String> iterator = stringSet.iterator();

                while (iterator.hasNext()) {
                    fromPref.add(RallerexPurchase.fromJSON(iterator.next()));
                }
            }

            mReadPreferences.put(productId, fromPref);

            FirebaseCrashlytics.getInstance().log("I/IABService: Inventory.Preferences/updatePreferencesCache: loaded " + fromPref + " [productId=" + productId + "]");

            return fromPref;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            FirebaseCrashlytics.getInstance().log("I/IABService: Inventory.Preferences/onSharedPreferenceChanged: [key=" + key + "]");

            // The key can be null on newer Android versions when preferences are cleared, and this
            // call does not guard against it.
            if (!key.startsWith("RallerexPurchases:")) {
                FirebaseCrashlytics.getInstance().log("W/IABService: Inventory.Preferences/onSharedPreferenceChanged: key doesn't match productIds format [key=" + key + "]");
                return;
            }

            String productId = getProductIdFromKey(key);

            updatePreferencesCache(productId);
        }

        private String getProductIdFromKey(String key) {
            // Everything after the last colon is taken as the ID, so a product ID containing ":"
            // would be cut short.
            return key.substring(key.lastIndexOf(":") + 1);
        }
    }
}
