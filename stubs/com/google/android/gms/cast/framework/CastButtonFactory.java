// Stand-in for the Google Cast framework's CastButtonFactory (com.google.android.gms:play-services-cast-framework),
// not served here. A click on a set-up button connects to the available receiver, or ends the
// session when one is connected (the route chooser and controller dialogs are left out).
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId);
        }
        // Only an action view that is a MediaRouteButton is wired; the Cast SDK sets up the item's
        // MediaRouteActionProvider instead, and this stub ignores it.
        if (item.getActionView() instanceof MediaRouteButton) {
            setUpMediaRouteButton(context, (MediaRouteButton) item.getActionView());
        }
        return item;
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setOnClickListener(v -> {
            CastContext castContext = CastContext.getSharedInstance(context);
            SessionManager sessionManager = castContext.getSessionManager();
            if (sessionManager.getCurrentCastSession() != null) {
                sessionManager.endCurrentSession(true);
            } else if (castContext.getAvailableDevice() != null) {
                sessionManager.startSession(castContext.getAvailableDevice());
            }
        });
    }
}
