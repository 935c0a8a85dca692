/*
 * Builds stream lists from JSON text and turns them into a player data model. It then checks which
 * URI and MIME type the resulting MediaItem carries. itemFor is the shared path: Gson reads the
 * fragments into StreamsResponse objects, createPlayerStreamLinks keys them, and
 * createPlayerMediaItem picks one. Each test varies only which content types are present and in
 * what order.
 */
package se.ixsavel.freetv.nova_bg.ui.player;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import nova.core.api.response.streams.StreamsResponse;
import nova.core.utils.PlayerManagerDataModel;
import nova.core.utils.PlayerManagerStreamHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Which of a video's streams the player is prepared with: dash, then hls, then mp4. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StreamChoiceRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String stream(String name, String type) {
        return "{\"name\":\"" + name + "\",\"content_type\":\"" + type + "\",\"has_drm\":false,"
                + "\"links\":{\"play\":{\"href\":\"http://media.test/" + name + "\"},"
                + "\"dvr\":{\"href\":\"http://media.test/dvr/" + name + "\"}}}";
    }

    private MediaItem itemFor(String... streams) {
        // Joins the fragments into one JSON array so Gson reads them in a single call; with no
        // arguments the array is empty.
        StreamsResponse[] responses = new Gson().fromJson("[" + String.join(",", streams) + "]", StreamsResponse[].class);
        Map<String, PlayerManagerDataModel.StreamLink> links =
                PlayerManagerStreamHandler.createPlayerStreamLinks(Arrays.asList(responses));
        PlayerManagerDataModel data = new PlayerManagerDataModel(PlayerManagerDataModel.PlayerItemType.VIDEO,
                null, "7", "http://media.test/fallback", "Video", "", 0, true, false, true,
                new HashMap<>(), PlayerManagerDataModel.MediaDeliveryModel.SVOD);
        // The links go onto the model before createPlayerMediaItem, which builds the item from
        // this model.
        data.setStreamLinks(links);
        return PlayerManagerStreamHandler.INSTANCE.createPlayerMediaItem(context, data);
    }

    @Test
    public void dashWinsOverHlsAndMp4() {
        // Streams are listed in reverse priority order, so the result depends on the content type
        // and not on list position.
        MediaItem item = itemFor(stream("mp4", "video/mp4"), stream("hls", "application/x-mpegURL"),
                stream("dash", "application/dash+xml"));
        assertEquals("http://media.test/dash", item.playbackProperties.uri.toString());
        assertEquals("application/dash+xml", item.playbackProperties.mimeType);
    }

    @Test
    public void hlsWinsOverMp4AndIsPlayedAsM3u8() {
        MediaItem item = itemFor(stream("mp4", "video/mp4"), stream("hls", "application/x-mpegURL"));
        assertEquals("http://media.test/hls", item.playbackProperties.uri.toString());
        // The hls stream is declared as application/x-mpegURL, and the assertion is made against
        // ExoPlayer's M3U8 constant.
        assertEquals(MimeTypes.APPLICATION_M3U8, item.playbackProperties.mimeType);
    }

    @Test
    public void mp4KeepsItsContentTypeAndNoKnownStreamFallsBackToTheVideoUrl() {
        MediaItem mp4 = itemFor(stream("mp4", "video/mp4"));
        assertEquals("http://media.test/mp4", mp4.playbackProperties.uri.toString());
        assertEquals("video/mp4", mp4.playbackProperties.mimeType);

        // A smooth-streaming type matches none of dash, hls or mp4, so the item uses the model's
        // video URL instead of any stream link.
        MediaItem other = itemFor(stream("smooth", "application/vnd.ms-sstr+xml"));
        assertEquals("http://media.test/fallback", other.playbackProperties.uri.toString());
    }
}
