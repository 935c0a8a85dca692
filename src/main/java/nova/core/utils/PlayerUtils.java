/*
 * Builds ad tag URLs and configured ExoPlayer instances for inline and full-screen playback. The
 * two player factories share the same builder chain and differ only in their LoadControl.
 * getDefaultDataSourceFactory supplies a data source with an app-named user agent and a bandwidth
 * meter.
 */
package nova.core.utils;

import android.content.Context;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import nova.core.R;

public class PlayerUtils {
  private static final int MIN_BUFFER_MS = 32768;
  private static final int MAX_BUFFER_MS = 65536;
  private static final int BUFFER_FOR_PLAYBACKS_MS = 1024;
  private static final int BUFFER_FOR_PLAYBACKS_AFTER_RE_BUFFER_MS = 1024;


  /**
   * Picks an ad tag string resource by item type and fills its placeholders. VIDEO replaces {vid}
   * with contentId and {correlator} with the current millis, LIVE_STREAM replaces only
   * {correlator}, and any other type yields "".
   */
  public static String getAdsLoaderForVideo(Context context, PlayerManagerDataModel.PlayerItemType playerItemType,
      PlayerManagerDataModel.MediaDeliveryModel srcType, String contentId) {
    long curTimeStamp = System.currentTimeMillis();
    String correlator = String.valueOf(System.currentTimeMillis());
    String loader = "";
    switch (playerItemType) {
      case VIDEO:
        boolean hasActiveSubscription =
            AccountHandler.Companion.getInstance().isLoggedIn && AccountHandler.Companion.getInstance()
                .isSubscribed();
        // A logged-in subscriber on an AVOD source gets the single-ad tag; everyone else gets the
        // standard video tag.
        loader = hasActiveSubscription && srcType == PlayerManagerDataModel.MediaDeliveryModel.AVOD
            ? context.getString(R.string.ad_tag_url_video_single)
            : context.getString(R.string.ad_tag_url_video);
        loader = loader.replace("{vid}", contentId).replace("{correlator}", correlator);
        break;
      case LIVE_STREAM:
        loader = context.getString(R.string.ad_tag_url_linear)
            .replace("{correlator}", correlator);
        break;
    }
    // Fills any {correlator} placeholder still left in the string after the switch, using the
    // timestamp read on entry.
    loader = loader.replace("{correlator}", String.valueOf(curTimeStamp));
    return loader;
  }

  private static LoadControl getDefaultLoadControl() {
    return new DefaultLoadControl();
  }

  /**
   * Buffers 32768 to 65536 ms of media ahead and needs 1024 ms buffered before playback starts or
   * resumes after a rebuffer; used only by the full-screen player.
   */
  private static LoadControl getFullScreenLoadControl() {
    return new DefaultLoadControl.Builder().setBufferDurationsMs(MIN_BUFFER_MS, MAX_BUFFER_MS,
        BUFFER_FOR_PLAYBACKS_MS, BUFFER_FOR_PLAYBACKS_AFTER_RE_BUFFER_MS)
        .createDefaultLoadControl();
  }

  public static SimpleExoPlayer getDefaultPlayer(Context context, MediaSourceFactory sourceFactory,
      DefaultTrackSelector trackSelector) {
    return new SimpleExoPlayer.Builder(context).setMediaSourceFactory(sourceFactory)
        .setTrackSelector(trackSelector)
        .setLoadControl(getDefaultLoadControl())
        .build();
  }

  public static SimpleExoPlayer getDefaultFullScreenPlayer(Context context,
      MediaSourceFactory sourceFactory, DefaultTrackSelector trackSelector) {
    return new SimpleExoPlayer.Builder(context).setMediaSourceFactory(sourceFactory)
        .setTrackSelector(trackSelector)
        .setLoadControl(getFullScreenLoadControl())
        .build();
  }

  /**
   * The bandwidth meter is passed to the factory so that its data sources report transfers to it;
   * the user agent is built from the app_name string.
   */
  public static DefaultDataSourceFactory getDefaultDataSourceFactory(Context context) {
    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();

    return new DefaultDataSourceFactory(context,
        Util.getUserAgent(context, context.getString(R.string.app_name)), bandwidthMeter);
  }
}
