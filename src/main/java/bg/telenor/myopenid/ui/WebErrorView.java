/*
 * Vertical, centred layout built in code rather than inflated: a fixed error message, a spinner
 * kept invisible until needed, and a try-again button, the last two exposed through getters for
 * the host to drive.
 */
package bg.telenor.myopenid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bg.telenor.myopenid.R;

/**
 * Shown in place of the sign-in page when it fails to load: a message, a spinner and a
 * try-again button.
 */
public class WebErrorView extends LinearLayout {
    private final ProgressBar loadingSpinner;
    private final Button tryAgainButton;

    public WebErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TextView message = new TextView(context);
        message.setText(R.string.bg_telenor_myopenid_error_message);
        addView(message);

        loadingSpinner = new ProgressBar(context);
        // INVISIBLE rather than GONE, so the spinner keeps its space and showing it does not shift
        // the button.
        loadingSpinner.setVisibility(View.INVISIBLE);
        addView(loadingSpinner);

        tryAgainButton = new Button(context);
        tryAgainButton.setText(R.string.bg_telenor_myopenid_try_again);
        addView(tryAgainButton);
    }

    public View getLoadingSpinner() {
        return loadingSpinner;
    }

    public Button getTryAgainButton() {
        return tryAgainButton;
    }
}
