// Stand-in for the Google Cast framework's ExpandedControllerActivity
// (com.google.android.gms:play-services-cast-framework), not served here: a plain activity
// without the framework's own controls; subclasses add their menu.
package com.google.android.gms.cast.framework.media.widget;

import androidx.appcompat.app.AppCompatActivity;

public class ExpandedControllerActivity extends AppCompatActivity {
}
