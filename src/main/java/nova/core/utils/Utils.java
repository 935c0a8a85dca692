package nova.core.utils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * Screen size and e-mail helpers.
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
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
