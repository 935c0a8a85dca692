/*
 * The Cast framework's expanded media controller screen, with a cast route button in its menu; it
 * attaches itself to the shared ChromecastManager on resume and removes that manager's listeners
 * on pause.
 */
package se.ixsavel.freetv.nova_bg.chromecast;

import android.view.Menu;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import se.ixsavel.freetv.nova_bg.R;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

  @Override
  public boolean onCreateOptionsMenu(Menu menu1) {
    super.onCreateOptionsMenu(menu1);
    getMenuInflater().inflate(R.menu.expanded_controller, menu1);
    CastButtonFactory.setUpMediaRouteButton(this,
            menu1,
            R.id.media_route_menu_item);
    return true;
  }

  @Override
  protected void onResume() {
    // Attached first because ChromecastManager.onResume uses the CastContext that attachActivity
    // sets up.
    ChromecastManager.instance().attachActivity(this);
    ChromecastManager.instance().onResume();
    super.onResume();
  }

  @Override
  protected void onPause() {
    ChromecastManager.instance().onPause();
    super.onPause();
  }

}
