/*
 * Builds one shared OkHttp client on first use and hands out builders derived from it, so each
 * caller can add its own settings while sharing the connection pool and dispatcher. The client
 * gets a 10-second connect timeout. On Android up to and including Lollipop, it also gets a socket
 * factory that wraps a SecureContextUtil context in Tls12SocketFactory, paired with the platform
 * trust manager.
 */
package com.rallerex.app.network.okhttp;

import android.os.Build;

import com.rallerex.app.network.secure.SecureContextUtil;
import com.rallerex.app.network.secure.Tls12SocketFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClientBuilderFactory {

    public static final String TAG = "HttpClientBuilderFactory";

    public synchronized static OkHttpClient.Builder create() {
        return LazyHolder.OK_HTTP_CLIENT.newBuilder();
    }

    /**
     * Initialization-on-demand holder: the JVM builds OK_HTTP_CLIENT once, when create first
     * touches LazyHolder, and class initialization makes that thread-safe.
     */
    private static class LazyHolder {
        static final OkHttpClient OK_HTTP_CLIENT = buildHttpClientInternal();

        private static OkHttpClient buildHttpClientInternal() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS);

            builder = enableTls12OnPreLollipop(builder);

            return builder.build();
        }

        /**
         * Enable TLS 1.2 on platforms up to and including Lollipop.
         */
        private static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder builder) {
            // Any failure in the TLS setup is logged and recorded to Crashlytics. The builder is
            // then returned without the custom socket factory, so client creation does not fail.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    SSLContext sc = SecureContextUtil.create();
                    // Platform default trust manager, so certificates are still verified
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init((KeyStore) null);
                    X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
                    builder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()), trustManager);
                }catch (Exception exc) {
                    FirebaseCrashlytics.getInstance().log(String.format("W/HttpClientBuilderFactory: HttpClientBuilderFactory.LazyHolder/enableTls12OnPreLollipop: Error while setting TLS 1.2: %s", exc.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(exc);
                }
            }

            return builder;
        }
    }
}
