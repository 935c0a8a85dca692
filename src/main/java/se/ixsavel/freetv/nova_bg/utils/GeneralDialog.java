/*
 * Shows a dialog from general_dialog_layout with an HTML message whose links respond to taps, a
 * visible title and one or two buttons. The constructor posts all view work to the main thread.
 * The shown dialog is kept in alert so either button can run its listener callback and then
 * dismiss it.
 */
package se.ixsavel.freetv.nova_bg.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import se.ixsavel.freetv.nova_bg.R;

public class GeneralDialog {

    public interface GeneralDialogClickListener {
        void button1OnClick();

        void button2OnClick();
    }
    /**
     * Assigned by the posted task when the dialog is shown; button handlers use it at press time
     * to dismiss.
     */
    private AlertDialog alert;

    public GeneralDialog(final Activity activity, final String message, final String button1, final String button2, final String title, final GeneralDialogClickListener clickListener, final boolean isCancelable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            // When isCancelable is false, back presses and outside taps do not close the dialog,
            // leaving the buttons as the user's way out.
            alertDialogBuilder.setCancelable(isCancelable);

            View parentView = activity.getLayoutInflater().inflate(R.layout.general_dialog_layout, null);
            alertDialogBuilder.setView(parentView);

            final TextView messageTxtView = parentView.findViewById(R.id.massageTextView);

            final Button button_1 = parentView.findViewById(R.id.button1);
            final Button button_2 = parentView.findViewById(R.id.button2);
            final TextView titleTxtView = parentView.findViewById(R.id.titleTextView);

            // LinkMovementMethod makes anchor links in the parsed HTML respond to taps; without it
            // they render but do nothing.
            messageTxtView.setMovementMethod(LinkMovementMethod.getInstance());
            // Parsing turns markup such as <b> or <a href> into styled text instead of showing the
            // tags literally.
            messageTxtView.setText(Html.fromHtml(message));

            titleTxtView.setVisibility(View.VISIBLE);
            titleTxtView.setText(title);

            if (!TextUtils.isEmpty(button1)) {
                button_1.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.button1OnClick();
                    }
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
