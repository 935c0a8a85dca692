// Stand-in for the Gemius audience SDK (com.gemius.sdk), not served here: an event is written to
// the log with its type and parameters; nothing is sent anywhere.
package com.gemius.sdk.audience;

import android.content.Context;
import android.util.Log;

import com.gemius.sdk.Config;

import java.util.LinkedHashMap;
import java.util.Map;

public class AudienceEvent extends BaseEvent {
    private static final String TAG = "Gemius";

    private final Map<String, String> extraParameters = new LinkedHashMap<>();
    private EventType eventType;

    /**
     * The context is ignored here, as nothing is sent.
     */
    public AudienceEvent(Context context) {
    }

    public void setEventType(EventType type) {
        eventType = type;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void sendEvent() {
        Log.d(TAG, Config.getAppInfo() + ": " + eventType + " " + extraParameters + " via "
                + AudienceConfig.getSingleton().describe());
    }
}
