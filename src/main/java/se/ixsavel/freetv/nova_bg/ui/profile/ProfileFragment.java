/*
 * Shows the profile screen by inflating one fixed layout; it adds no state, listeners or data
 * loading of its own on top of the shared base fragment.
 */
package se.ixsavel.freetv.nova_bg.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.NovaPlayFragment;

public class ProfileFragment extends NovaPlayFragment {

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

}
