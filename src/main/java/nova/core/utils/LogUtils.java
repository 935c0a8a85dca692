/*
 * Static logging facade with tag constants; every logD and logE body is empty, so calls produce no
 * output.
 */
package nova.core.utils;

@Deprecated
public class LogUtils {

  public static final String PUSH_TAG = "PushNotification";
  public static final String FOLLOW_TAG = "Follow";
  public static final String HOME_TAG = "Home";

  // -- Disable app logging.
  public static void logD(String tag, String msg) {
  }

  public static void logE(String tag, String message) {
  }

  public static void logE(String tag, String message, Throwable throwable) {
  }
}
