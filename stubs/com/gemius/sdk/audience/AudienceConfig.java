// Stand-in for the Gemius audience SDK (com.gemius.sdk), not served here: holds the collector
// host and script identifier that events would be sent with.
package com.gemius.sdk.audience;

public final class AudienceConfig {
    private static final AudienceConfig SINGLETON = new AudienceConfig();

    private String hitCollectorHost;
    private String scriptIdentifier;

    private AudienceConfig() {
    }

    public static AudienceConfig getSingleton() {
        return SINGLETON;
    }

    public void setHitCollectorHost(String host) {
        hitCollectorHost = host;
    }

    public void setScriptIdentifier(String identifier) {
        scriptIdentifier = identifier;
    }

    String describe() {
        return hitCollectorHost + " " + scriptIdentifier;
    }
}
