/*
 * Shows a one- or two-button alert built from general_dialog_layout, with a message, a title whose
 * visibility is chosen by isVisible, and button callbacks. Construction only posts the building
 * work to the main thread's Handler, so the dialog appears later even when created on another
 * thread. Each button press runs the matching listener method first, then dismisses the dialog
 * kept in alert.
 */
package se.ixsavel.freetv.nova_bg.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import se.ixsavel.freetv.nova_bg.R;

public class ErrorDialog {

    /**
     * Callbacks for the two buttons; each runs before the dialog closes.
     */
    public interface ErrorDialogClickListener {
        void button1OnClick();

        void button2OnClick();
    }
    /**
     * Set only when the posted task shows the dialog; the click handlers read it at press time,
     * which comes after this assignment.
     */
    private AlertDialog alert;

    public ErrorDialog(final Activity activity, final int message, final String button1, final String button2, final boolean isVisible,
                       final ErrorDialogClickListener clickListener) {
        // Resolves the string resource on the calling thread, then delegates to the String
        // constructor.
        this(activity, activity.getString(message), button1, button2, isVisible, clickListener);
    }

    public ErrorDialog(final Activity activity, final String message, final String button1, final String button2,
                       final boolean isVisible, final ErrorDialogClickListener clickListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

            View parentView = activity.getLayoutInflater().inflate(R.layout.general_dialog_layout, null);
            alertDialogBuilder.setView(parentView);

            final TextView messageTxtView = parentView.findViewById(R.id.massageTextView);
            messageTxtView.setText(message);

            final Button button_1 = parentView.findViewById(R.id.button1);
            final Button button_2 = parentView.findViewById(R.id.button2);
            final TextView titleTxtView = parentView.findViewById(R.id.titleTextView);

            // isVisible only toggles the title view; INVISIBLE keeps the title's space in the
            // layout, unlike GONE.
            if (!isVisible) {
                titleTxtView.setVisibility(View.INVISIBLE);
            } else {
                titleTxtView.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(button1)) {
                button_1.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.button1OnClick();
                    }
                    // Dismissal follows the callback, so the listener runs while the dialog is
                    // still showing, and a null listener still closes it.
                    alert.dismiss();
                });
                button_1.setText(button1.toUpperCase());
            }

            if (!TextUtils.isEmpty(button2)) {
                button_2.setText(button2.toUpperCase());
                button_2.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.button2OnClick();
                    }
                    alert.dismiss();
                });
            } else {
                // With no second label, the second button is removed from the layout, leaving a
                // single-button dialog.
                button_2.setVisibility(View.GONE);
            }

            alert = alertDialogBuilder.show();
        });
    }
}
