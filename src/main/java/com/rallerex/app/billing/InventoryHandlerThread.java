/*
 * Runs a background looper that retries ending purchases: enqueuePurchase posts a delayed message,
 * the handler asks PurchasesHandler to end that purchase, and a failure with any response other
 * than -1003 re-enqueues it with the retry count plus one. Inventory enqueues with retry 0 once
 * this thread is set and running. The handler is only created in onLooperPrepared, so the thread
 * must be started before anything is enqueued.
 */
package com.rallerex.app.billing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.rallerex.app.billing.model.RallerexPurchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * This is a class that implements a retry mechanism which will send the purchased data to the backend repeatedly
 * 
 * If a RallerexPurchase could not be resolved, it sends it to the next handler, which is delayed by {@link #RETRY_INTERVAL}
 * After {@link #MAX_RETRIES} the handler will stop retrying
 * 
 */
public class InventoryHandlerThread extends HandlerThread {
    /**
     * Retries 0 through 5 are accepted, so a purchase gets at most six attempts.
     */
    private static final int MAX_RETRIES = 5;
    /**
     * Milliseconds added per retry on top of a 10-second base delay.
     */
    private static final int RETRY_INTERVAL = 30000;


    protected Handler handler ;

    InventoryHandlerThread() {
        super("InventoryHandlerThread");

    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();

        // Bound to this thread's looper, so endPurchase calls run here one message at a time.
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message message) {
                final RallerexPurchase _rallerexPurchase = (RallerexPurchase) message.obj;
                final int _retry = message.arg1;

                FirebaseCrashlytics.getInstance().log("D/IABService: InventoryHandlerThread/handleMessage: Try: " + _retry + "... Handle RallerexPurchase: " + _rallerexPurchase);

                // processed means stop retrying: it stays true on success, and after a failure
                // only when the response is -1003, the code the backend client uses for
                // max_retries_exceeded.
                boolean processed;
                processed = true;

                try {
                    PurchasesHandler.getDefaultInstance().endPurchase(_rallerexPurchase.getProductId(), _rallerexPurchase.getStartPurchaseId(), null);
                } catch (IABException e) {
                    FirebaseCrashlytics.getInstance().log("W/IABService: InventoryHandlerThread/handleMessage: Failed to process RallerexPurchase: " + _rallerexPurchase);
                    FirebaseCrashlytics.getInstance().recordException(e);

                    // the backend refuses further retries
                    processed = e.getResult().getResponse() == -1003;
                }

                if (!processed) {
                    FirebaseCrashlytics.getInstance().log("I/IABService: InventoryHandlerThread/handleMessage: Retrying to process RallerexPurchase: " + _rallerexPurchase);
                    enqueuePurchase(_rallerexPurchase, _retry + 1);
                }
            }
        };
    }

    public boolean isRunning() {
        return this.isAlive() && !this.isInterrupted();
    }

    public boolean enqueuePurchase(RallerexPurchase rallerexPurchase, int retry) {
        // Past the cap the purchase is dropped and false is returned; the handler's own re-enqueue
        // does not check that value.
        if( retry > MAX_RETRIES ) {
            FirebaseCrashlytics.getInstance().log("E/IABService: InventoryHandlerThread/enqueuePurchase: Max number of retires (" + retry + ") reached. RallerexPurchase: " + rallerexPurchase);
            return false;
        }

        FirebaseCrashlytics.getInstance().log("D/IABService: InventoryHandlerThread/enqueuePurchase: Handle RallerexPurchase: " + rallerexPurchase);

        Message message = Message.obtain();
        message.obj = rallerexPurchase;
        message.arg1 = retry; // assigns the retry

        // The delay grows linearly: retry 0 waits 10 s, retry 1 waits 40 s, retry 5 waits 160 s.
        handler.sendMessageDelayed(message, 10000 + retry * RETRY_INTERVAL);

        return true;
    }

}
