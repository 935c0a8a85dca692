// Stand-in for androidx.mediarouter's MediaRouteButton (androidx.mediarouter:mediarouter), not
// served here: a plain view; CastButtonFactory gives it its click.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws no icon and opens no route dialog, unlike androidx's.
 */
public class MediaRouteButton extends View {
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
