package nova.core.custom;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Singleton class
 * To avoid creating more than 1 dialog
 */
public class WiFiDialog extends AlertDialog {

    /**
     * Static reference that keeps the Context passed on first creation, until clear() is called.
     */
    private static WiFiDialog wiFiDialog;

    private WiFiDialog(Context context) {
        super(context);
    }

    /**
     * The context argument is ignored once an instance exists. Not synchronized, so it should only
     * be called from one thread, such as the main thread.
     */
    public static WiFiDialog getInstance(Context context) {
        if (wiFiDialog == null)
            wiFiDialog = new WiFiDialog(context);
        return wiFiDialog;
    }

    /**
     * Lets the next getInstance build a new dialog with a fresh Context.
     */
    public static void clear() {
        wiFiDialog = null;
    }
}
