/*
 * Shows a device-information screen. It inflates its layout, binds nine text views, fills them
 * once through setData, and wires a button to the inherited sendEmail. On each resume it reports a
 * fixed screen name to the two trackers that the base fragment holds as injected fields.
 */
package se.ixsavel.freetv.nova_bg.ui.about;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rallerex.app.auth.RallerexAuth;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;
import se.ixsavel.freetv.nova_bg.utils.DeviceInfoProvider;

public class DeviceInfoFragment extends NovaPlayFragment {
    public static final String TAG = "AboutFragment";
    private static final String SCREEN_NAME = "About";

    // Views
    private TextView version;
    private TextView versionMan;
    private TextView versionPlayer;
    private TextView hardwareModel;
    private TextView manufacturer;
    private TextView systemInformation;
    private TextView internet;
    private TextView location;
    private TextView identifier;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        // Passes false for attachToRoot because the fragment manager adds the returned view
        // itself; passing true would return the container instead of this layout.
        final View view = inflater.inflate(R.layout.fragment_device_info, group, false);

        version = view.findViewById(R.id.info_app_version);
        versionMan = view.findViewById(R.id.info_app_version_manipulation);
        versionPlayer = view.findViewById(R.id.info_app_player_version);
        hardwareModel = view.findViewById(R.id.info_hardware_model);
        manufacturer = view.findViewById(R.id.info_manufacturer);
        systemInformation = view.findViewById(R.id.info_system_info);
        internet = view.findViewById(R.id.info_internet);
        location = view.findViewById(R.id.info_location);
        identifier = view.findViewById(R.id.identifier_text);
        Button emailButton = view.findViewById(R.id.info_send_email_button);

        // Must run after every findViewById above, since it writes to those fields and a field not
        // yet bound would still be null.
        setData();

        emailButton.setOnClickListener(v -> {
            sendEmail();
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume rather than once per creation, so coming back to this screen is
        // tracked again.
        eventTracker.trackScreen(SCREEN_NAME);
        gemiusTracker.trackScreen(SCREEN_NAME);
    }

    private void setData() {
        // Both version texts are fixed literals, not read from the installed package at runtime.
        version.setText(String.valueOf(5070));
        versionMan.setText("13.7.0");
        versionPlayer.setText(R.string.player_version);
        hardwareModel.setText(Build.MODEL);
        manufacturer.setText(Build.MANUFACTURER);
        // The OS release string is passed as the format argument to a string resource from the
        // core module.
        String system = getString(nova.core.R.string.android,
                Build.VERSION.RELEASE);
        systemInformation.setText(system);
        // Both lookups use getActivity(). setData is only called from onCreateView, when the
        // fragment is attached, so the activity is available here.
        final String operatorName = DeviceInfoProvider.getOperatorName(getActivity());
        internet.setText(operatorName);
        final String location = DeviceInfoProvider.getUserCountry(getActivity());
        this.location.setText(location);

        // The client id comes from a process-wide singleton and is shown exactly as returned.
        String identifierString = RallerexAuth.getInstance().getClientId();
        identifier.setText(identifierString);
    }
}
