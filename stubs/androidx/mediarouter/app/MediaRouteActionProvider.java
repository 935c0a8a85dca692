// Stand-in for androidx.mediarouter's MediaRouteActionProvider (androidx.mediarouter:mediarouter),
// not served here: a plain action provider whose view is a MediaRouteButton.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;

import androidx.core.view.ActionProvider;

public class MediaRouteActionProvider extends ActionProvider {
    public MediaRouteActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        // The button gets no route selector, unlike androidx's.
        return new MediaRouteButton(getContext());
    }
}
