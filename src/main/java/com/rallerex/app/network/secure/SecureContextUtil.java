/*
 * The private constructor means the class is only used through its static method. create() returns
 * a new, initialised SSLContext on each call, and both checked exceptions pass straight to the
 * caller.
 */
package com.rallerex.app.network.secure;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * Makes the TLS 1.2 context that older platforms do not use by default.
 */
public final class SecureContextUtil {

    private SecureContextUtil() {
    }

    /**
     * Default key and trust managers, so certificates are verified as usual.
     */
    public static SSLContext create() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        context.init(null, null, null);
        return context;
    }
}
