package com.rallerex.app.billing;

import com.rallerex.app.billing.service.InAppBillingService;

/**
 * Represents the result of an in-app billing operation.
 * A result is basically a response code (success/failure) and an optional explanatory message.
 */
public class IABResult {

    private int mResponse;
    private String mMessage;

    public IABResult(int response)   {
        this(response, null);
    }
    public IABResult(int response, String message) {
        mResponse = response;

        // A blank or whitespace-only message counts as absent, and only the response description
        // is used.
        if (message == null || message.trim().length() == 0) {
            mMessage = InAppBillingService.getResponseDesc(response);
        }
        else {
            // For example, a message "timeout" with code -1013 becomes "timeout (response:
            // <description of -1013>)".
            mMessage = message + " (response: " + InAppBillingService.getResponseDesc(response) + ")";
        }
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Only code 0 counts as success; every other code, negative or positive, is a failure.
     */
    public boolean isSuccess()  {
        // Subclasses may override this.
        return mResponse == 0;
    }

    public boolean isFailure() {
        // Subclasses may override this.
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IABResult: " + mResponse + ", " + getMessage();
    }
}
