/*
 * Parses an HTML string into a styled Spanned, picking the Html.fromHtml overload that the running
 * Android version offers.
 */
package se.ixsavel.freetv.nova_bg.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class Util {
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html){
        // From API 24 the flags overload is used; FROM_HTML_MODE_LEGACY keeps the older spacing
        // between block elements.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }
}
