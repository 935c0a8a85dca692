/*
 * Labels a player track by its pixel height alone, so a format with height 720 shows as "720p".
 */
package nova.core.utils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.TrackNameProvider;

public class CustomTrackNameProvider implements TrackNameProvider{
    @Override
    public String getTrackName(Format format) {
        return format.height + "p";
    }
}
