/*
 * Starts the real billing service from InAppBillingServiceFactory under Robolectric, where no
 * store app is installed, and waits for the setup callback.
 */
package com.rallerex.app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.rallerex.app.billing.service.InAppBillingService;
import com.telmezo.ams.billing.InAppBillingServiceFactory;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With no store on the device, Google Play Billing's setup answers "billing unavailable": unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreUnavailableTest {

    @Test
    public void setupWithoutAStoreIsBillingUnavailable() throws Exception {
        InAppBillingService service = InAppBillingServiceFactory.create(RuntimeEnvironment.getApplication());
        // A one-slot array because a lambda can only capture effectively final locals; the latch
        // hands the result over to the test thread safely if the callback runs on another thread.
        IABResult[] answer = new IABResult[1];
        CountDownLatch finished = new CountDownLatch(1);

        service.startSetup(result -> {
            answer[0] = result;
            finished.countDown();
        });

        // await returns false after ten seconds, which fails the assertion instead of hanging the
        // test.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        // The raw response code is checked as well as isSuccess, so a different failure would not
        // pass.
        assertEquals(3, answer[0].getResponse());
        assertFalse(answer[0].isSuccess());
    }
}
