// Stand-in for the Google Cast framework's IntroductoryOverlay (com.google.android.gms:play-services-cast-framework),
// not served here: the overlay that points at the cast button is not drawn.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.MenuItem;

public class IntroductoryOverlay {
    private IntroductoryOverlay() {
    }

    public void show() {
    }

    public void remove() {
    }

    public interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    public static class Builder {
        public Builder(Activity activity, MenuItem menuItem) {
        }

        public Builder setTitleText(int titleTextId) {
            return this;
        }

        public Builder setSingleTime() {
            return this;
        }

        /**
         * The listener is dropped and never called, since no overlay is shown to dismiss.
         */
        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            return this;
        }

        public IntroductoryOverlay build() {
            return new IntroductoryOverlay();
        }
    }
}
