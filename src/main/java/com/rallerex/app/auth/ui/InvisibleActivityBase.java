package com.rallerex.app.auth.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rallerex.app.auth.R;

/**
 * An Activity that shows the invisible auth layout.
 */
public class InvisibleActivityBase extends HelperActivityBase {
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Shows the invisible auth layout while the helper flow runs.
        setContentView(R.layout.auth_activity_invisible);

        // These layout params are built but never applied to any view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
    }
}
