/*
 * Both hooks have empty bodies, so calling them leaves the application and the OkHttp builder
 * unchanged.
 */
package nova.core.api;

import android.app.Application;

import okhttp3.OkHttpClient;

public class NovaPlayFlipperUtils {

  public static void initialize(Application application) {
  }

  public static void addNetworkInterceptor(OkHttpClient.Builder okHttpClientBuilder) {
  }
}
