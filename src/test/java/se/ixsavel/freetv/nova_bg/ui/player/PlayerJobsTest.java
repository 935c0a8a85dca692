/*
 * Each test starts the app through TestApp and reaches the full-screen VOD player by tapping a
 * home card, then building the player activity from the captured intent. It then checks one job:
 * playback with watch history and a saved position, the Wi-Fi-only dialog, choosing a track, or
 * casting. A shadow makes Play services report as available, so casting gets set up. Class setup
 * makes the backend serve media and points the ad-block check at it through a system property,
 * which is cleared after the class. closeApp tears down the main activity after every test, while
 * each test destroys its own player controller.
 */
package se.ixsavel.freetv.nova_bg.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.ixsavel.freetv.nova_bg.TestApp.awaitWithClock;
import static se.ixsavel.freetv.nova_bg.TestApp.clickableWith;
import static se.ixsavel.freetv.nova_bg.TestApp.currentView;
import static se.ixsavel.freetv.nova_bg.TestApp.idle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.media.MediaFormat;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import nova.core.db.data.WatchHistoryVideo;
import nova.core.data.PreferencesHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkInfo;

import se.ixsavel.freetv.nova_bg.AgainstBackend;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.TestApp;
import se.ixsavel.freetv.nova_bg.ui.main.MainActivity;

/**
 * Full-screen VOD playback from the app's start, against the backend stand-in serving its media:
 * the video plays and keeps its place, the Wi-Fi-only dialog, choosing a track and casting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerJobsTest.PlayServicesOnDevice.class)
public class PlayerJobsTest extends AgainstBackend {

    /**
     * The account used for login; the backend's saved playback positions are looked up by it.
     */
    private static final String VIEWER = "viewer@novaplay.example";
    private static final String VIDEO = "Градината, завръщането";
    private static final String OTHER_VIDEO = "Градината, нов сезон";

    private ActivityController<? extends MainActivity> app;
    private FragmentActivity activity;
    private NavController nav;

    /** The device has Google Play services, so the app sets up casting. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesOnDevice {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @BeforeClass
    public static void serveMedia() {
        backend.serveMedia();
        // The ad-block check asks this machine's backend instead of the ad backend.
        System.setProperty("remoteconfig.android_ad_blocker_detection_url", backend.baseUrl() + "screens/1");
    }

    @AfterClass
    public static void stopAdBlockCheck() {
        System.clearProperty("remoteconfig.android_ad_blocker_detection_url");
    }

    @Before
    public void startApp() {
        app = TestApp.start();
        activity = app.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /** Leaves nothing of this app (screens, the radio manager, the Wi-Fi dialog) to the next test. */
    @After
    public void closeApp() {
        // Runs the lifecycle in order, then idles so work posted during teardown finishes before
        // the next test.
        app.pause().stop().destroy();
        idle();
    }

    @Test
    public void aVideoPlaysFullScreenIsRememberedAndKeepsItsPlace() {
        logIn();
        ActivityController<ExoPlayerVODFullScreenActivity> player = openVideo(VIDEO, "104");

        Player exo = awaitPlayer(player.get());
        // For example, a base URL ending in "api/v2/" becomes one ending in
        // "media/104/index.m3u8", a media path beside the API path.
        assertEquals(backend.baseUrl().replace("api/v2/", "media/104/index.m3u8"),
                exo.getCurrentMediaItem().playbackProperties.uri.toString());
        // Waits, advancing the clock, until playback has moved past position 0.
        awaitWithClock(() -> exo.getCurrentPosition() > 0);

        LiveData<WatchHistoryVideo> history = player.get().productRepository.findById(104);
        // The repository's LiveData only updates while it has an active observer, so a no-op
        // observer is attached to get a value.
        history.observeForever(video -> { });
        awaitWithClock(() -> history.getValue() != null);
        assertEquals(VIDEO, history.getValue().getTitle());

        // Pausing the player has the position saved on the backend, which reports it as an
        // ISO-8601 duration above zero for video 104.
        player.pause();
        awaitWithClock(() -> backend.playbacks(VIEWER).containsKey("104"));
        assertTrue(Duration.parse(backend.playbacks(VIEWER).get("104")).toMillis() > 0);

        player.stop().destroy();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        awaitWithClock(() -> !((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_logout).isVisible());
    }

    @Test
    public void withWifiOnlyOnAndNoWifiTheDialogComesFirst() {
        // Turns on streaming over Wi-Fi only, and the next statement marks Wi-Fi as disconnected,
        // so the player must ask before playing.
        PreferencesHelper.getHelper(activity.getApplication()).setBoolean("PreferencesHelperWifiStream", true);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        ActivityController<ExoPlayerVODFullScreenActivity> player = openVideo(OTHER_VIDEO, "103");
        awaitWithClock(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // No player is attached while the dialog is still awaiting an answer.
        assertNull(((PlayerView) player.get().findViewById(R.id.player_view)).getPlayer());

        SwitchCompat wifiOnly = dialog.findViewById(nova.core.R.id.dialog_wifi_switch);
        assertTrue(wifiOnly.isChecked());
        // Switching the option off and continuing lets playback start.
        wifiOnly.setChecked(false);
        dialog.findViewById(nova.core.R.id.dialog_continue).performClick();
        awaitPlayer(player.get());
        player.pause().stop().destroy();
    }

    @Test
    public void aTrackIsChosenInTheTrackDialog() {
        // The device decodes AAC (a pass-through decoder), so the audio track can be chosen.
        MediaFormat aac = MediaFormat.createAudioFormat(MimeTypes.AUDIO_AAC, 8000, 1);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.aac.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).build())
                .build());
        ShadowMediaCodec.addDecoder("test.aac.decoder",
                new ShadowMediaCodec.CodecConfig(1024, 4096, (in, out) -> out.put(in)));
        // Clears ExoPlayer's cached decoder lookup so the newly added codec is found; it is
        // cleared again at the end so later tests do not see it.
        MediaCodecUtil.clearDecoderInfoCache();
        ActivityController<ExoPlayerVODFullScreenActivity> player = openVideo(OTHER_VIDEO, "103");
        awaitPlayer(player.get());
        View tracksButton = player.get().findViewById(R.id.select_tracks_button);
        // Clicks inside the wait, so taps made before the dialog can open are retried until a
        // DialogFragment appears.
        awaitWithClock(() -> {
            tracksButton.performClick();
            return player.get().getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof DialogFragment);
        });
        DialogFragment dialog = (DialogFragment) player.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // Lets the dialog lay out its track rows before they are read.
        idle();
        TrackSelectionView tracks = dialog.requireView().findViewById(nova.core.R.id.exo_track_selection_view);
        CheckedTextView track = firstTrack(tracks);
        track.performClick();
        dialog.requireView().findViewById(nova.core.R.id.track_selection_dialog_ok_button).performClick();
        idle();

        PlayerView view = player.get().findViewById(R.id.player_view);
        DefaultTrackSelector selector = (DefaultTrackSelector) ((com.google.android.exoplayer2.SimpleExoPlayer) view.getPlayer()).getTrackSelector();
        int audio = 0;
        // Finds the index of the audio renderer, whose track groups the override must cover.
        while (selector.getCurrentMappedTrackInfo().getRendererType(audio) != C.TRACK_TYPE_AUDIO) {
            audio++;
        }
        // Confirming the dialog leaves an override for the audio renderer's track groups in the
        // selector's parameters.
        assertTrue(selector.getParameters().hasSelectionOverride(audio,
                selector.getCurrentMappedTrackInfo().getTrackGroups(audio)));
        player.pause().stop().destroy();
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @Test
    public void theVideoIsCastToAReceiverOnTheNetwork() {
        CastContext cast = CastContext.getSharedInstance(activity);
        // Makes a receiver available on the network so the cast button can connect to it.
        cast.makeDeviceAvailable(new CastDevice("Living room TV"));
        ActivityController<ExoPlayerVODFullScreenActivity> player = openVideo(OTHER_VIDEO, "103");
        awaitPlayer(player.get());

        player.get().findViewById(R.id.exo_cast_button).performClick();
        // Clicking the cast button must leave a current session.
        CastSession session = cast.getSessionManager().getCurrentCastSession();
        assertNotNull(session);
        awaitWithClock(() -> session.getRemoteMediaClient().getCurrentItem() != null);
        // The receiver gets the video's streams link and plays it; the phone's player steps aside.
        assertEquals("/videos/103/streams", session.getRemoteMediaClient().getCurrentItem().getMedia().getContentId());
        assertTrue(session.getRemoteMediaClient().isPlaying());
        assertEquals(View.GONE, player.get().findViewById(R.id.player_view).getVisibility());
        // Ends the session and stops the receiver, so nothing stays cast after this test.
        cast.getSessionManager().endCurrentSession(true);
        player.pause().stop().destroy();
    }

    private void logIn() {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_login, 0);
        idle();
        View login = currentView(activity);
        ((EditText) login.findViewById(R.id.login_email)).setText(VIEWER);
        ((EditText) login.findViewById(R.id.login_password)).setText("viewer12");
        login.findViewById(R.id.login_button).performClick();
        // Login is done once navigation is back on home.
        awaitWithClock(() -> nav.getCurrentDestination().getId() == R.id.nav_home);
    }

    /** Taps the video in home's new-episodes row; the ad-block check passes and the player opens. */
    private ActivityController<ExoPlayerVODFullScreenActivity> openVideo(String title, String id) {
        awaitWithClock(() -> clickableWith(currentView(activity), title) != null);
        clickableWith(currentView(activity), title).performClick();
        // A one-slot array lets the lambda below store the intent it polls for.
        Intent[] started = new Intent[1];
        // Polls for the started activity and keeps it, since getNextStartedActivity consumes each
        // intent it returns.
        awaitWithClock(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ExoPlayerVODFullScreenActivity.class.getName(), started[0].getComponent().getClassName());
        // The intent carries the expected video id as its extra.
        assertEquals(id, started[0].getStringExtra(ExoPlayerVODFullScreenActivity.EXTRA_VIDEO_ID));
        // setup() takes the player activity through create, start and resume with the captured
        // intent.
        return Robolectric.buildActivity(ExoPlayerVODFullScreenActivity.class, started[0]).setup();
    }

    private static Player awaitPlayer(ExoPlayerVODFullScreenActivity player) {
        PlayerView view = player.findViewById(R.id.player_view);
        awaitWithClock(() -> view.getPlayer() != null && view.getPlayer().getCurrentMediaItem() != null);
        return view.getPlayer();
    }

    private static CheckedTextView firstTrack(TrackSelectionView tracks) {
        for (int i = 0; i < tracks.getChildCount(); i++) {
            View child = tracks.getChildAt(i);
            // ExoPlayer's TrackSelectionView tags only its track rows, so the default and disable
            // rows are skipped.
            if (child instanceof CheckedTextView && child.getTag() != null) {
                return (CheckedTextView) child;
            }
        }
        // Fails the test when the dialog lists no track at all.
        throw new AssertionError("no track listed");
    }
}
