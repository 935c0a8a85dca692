/*
 * Inflates only activity_splash and keeps no state or logic of its own; everything after launch is
 * driven by what that layout hosts.
 */
package se.ixsavel.freetv.nova_bg.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import se.ixsavel.freetv.nova_bg.R;

/**
 * The launcher activity: hosts the splash graph, whose start destination picks the main activity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}
