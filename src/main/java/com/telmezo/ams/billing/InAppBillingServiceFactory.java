package com.telmezo.ams.billing;

import android.content.Context;

import com.rallerex.app.billing.service.InAppBillingService;

/**
 * Responsible for creating specific {@link InAppBillingService} implementation.
 * Currently we use {@link GoogleBillingServiceV4}.
 */
public class InAppBillingServiceFactory {

    /**
     * Always returns a new Google service bound to the application context, so no Activity is
     * held; the second argument is passed as null.
     */
    public static InAppBillingService create(Context context) {
        return new GoogleBillingServiceV4(context.getApplicationContext(), null);
    }
}
