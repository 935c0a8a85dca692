// Stand-in for the Gemius audience SDK (com.gemius.sdk), not served here: the app's name and
// version are kept for the events, nothing is sent anywhere.
package com.gemius.sdk;

public final class Config {
    private static String appName;
    private static String appVersion;

    private Config() {
    }

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static String getAppInfo() {
        return appName + " " + appVersion;
    }
}
