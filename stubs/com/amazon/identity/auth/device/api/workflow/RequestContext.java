// Stand-in for Login with Amazon's RequestContext (Login with Amazon SDK), not served here: it
// holds the context and the listeners registered for authorization results.
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

import java.util.ArrayList;
import java.util.List;

public final class RequestContext {
    private final Context context;
    private final List<AuthorizeListener> authorizeListeners = new ArrayList<>();

    private RequestContext(Context context) {
        this.context = context;
    }

    public static RequestContext create(Context context) {
        return new RequestContext(context);
    }

    /** Delivers pending results on resume: there never are any here, as no browser flow runs. */
    public void onResume() {
    }

    public Context getContext() {
        return context;
    }

    public void registerListener(AuthorizeListener listener) {
        authorizeListeners.add(listener);
    }

    public List<AuthorizeListener> getAuthorizeListeners() {
        return new ArrayList<>(authorizeListeners);
    }
}
