/*
 * Static helpers that read the display size from the system resources, check e-mail text against
 * the platform pattern and count lines by laying text out.
 */
package nova.core.utils;

import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

/**
 * Screen size, text measuring and e-mail helpers.
 */
public class Utils {

    /**
     * Width of the display in pixels, in the current orientation.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the display in pixels, in the current orientation.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * False for null or empty input and for anything that is not an e-mail address.
     */
    public static boolean isEmailValid(CharSequence email) {
        // The emptiness check runs first, so the matcher is never handed null.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * How many lines the text takes when laid out with the text view's paint in the given width;
     * 0 for null or empty text.
     */
    public static int getLinesCount(String text, int maxWidth, TextView textView) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // Line spacing multiplier 1, extra spacing 0 and no font padding affect only the height,
        // so the count depends on the text, the paint and the width alone.
        return new StaticLayout(text, textView.getPaint(), maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                .getLineCount();
    }
}
