package nova.core.custom;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Singleton class
 * To avoid creating more than 1 dialog
 */
public class WiFiDialog extends AlertDialog {

    /**
     * Static reference that keeps the Context passed on the latest creation, until clear() is called
     * or another Context is passed.
     */
    private static WiFiDialog wiFiDialog;

    private final Context ownerContext;

    private WiFiDialog(Context context) {
        super(context);
        ownerContext = context;
    }

    /**
     * A new instance is built when none exists or the context differs from the stored one. Not
     * synchronized, so it should only be called from one thread, such as the main thread.
     */
    public static WiFiDialog getInstance(Context context) {
        if (wiFiDialog == null || wiFiDialog.ownerContext != context)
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
