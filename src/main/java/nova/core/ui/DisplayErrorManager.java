/*
 * Shows an error message as a long Android toast, and silently does nothing when the message is
 * null.
 */
package nova.core.ui;

import android.content.Context;
import android.widget.Toast;

import javax.inject.Inject;

public class DisplayErrorManager {

  @Inject
  public DisplayErrorManager() {
  }

  public void showError(Context context, String message) {
    if (message != null) {
      Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
  }
}
