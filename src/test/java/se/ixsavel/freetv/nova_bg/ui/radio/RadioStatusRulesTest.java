/*
 * Runs RadioPlayerService directly against a local HTTP server that acts as a station, recording
 * every status the service reports. setUp creates the service, installs the listener and starts
 * the server on a free loopback port. Tests then call play, or send intents as the notification
 * buttons would. awaitStatus advances the main looper until the wanted status is the latest one.
 * tearDown destroys the service and stops the server.
 */
package se.ixsavel.freetv.nova_bg.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import se.ixsavel.freetv.nova_bg.ui.radio.RadioPlayerService.RadioPlaybackStatus;

/** The radio service's states: playing, paused and stopped, and what the notification offers in each. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RadioStatusRulesTest {

    private ServiceController<RadioPlayerService> controller;
    private RadioPlayerService service;
    /**
     * Filled by the listener in the order reports arrive; the assertions look only at the last
     * entry.
     */
    private final List<RadioPlaybackStatus> statuses = new ArrayList<>();
    private HttpServer station;
    private String stream;

    @Before
    public void setUp() throws IOException {
        controller = Robolectric.buildService(RadioPlayerService.class).create();
        service = controller.get();
        service.setStatusListener(statuses::add);
        // Port 0 lets the system choose a free port, which the stream URL below reads back once
        // the server is running.
        station = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        station.createContext("/", this::broadcast);
        station.start();
        stream = "http://127.0.0.1:" + station.getAddress().getPort() + "/radio.wav";
    }

    @After
    public void tearDown() {
        controller.destroy();
        station.stop(0);
    }

    @Test
    public void playPauseAndStop() {
        service.play(stream, "Radio One");
        awaitStatus(RadioPlaybackStatus.PLAYING);
        assertTrue(service.isPlaying());
        // The media session mirrors the status as STATE_PLAYING.
        assertEquals(PlaybackStateCompat.STATE_PLAYING, service.getMediaSession().getController().getPlaybackState().getState());
        assertEquals(RadioPlayerService.ACTION_PAUSE, action(0));
        assertEquals(RadioPlayerService.ACTION_STOP, action(1));

        command(RadioPlayerService.ACTION_PAUSE);
        awaitStatus(RadioPlaybackStatus.PAUSED);
        assertEquals(RadioPlayerService.ACTION_PLAY, action(0));

        // Stop is checked without waiting, so STOPPED must already be the last status once command
        // has idled the looper.
        command(RadioPlayerService.ACTION_STOP);
        assertEquals(RadioPlaybackStatus.STOPPED, last());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void aStationThatIsNotThereIsAnError() {
        // The server answers index.html with a small HTML page and status 200, so the error comes
        // from content the player cannot play, not from HTTP.
        service.play(stream.replace("radio.wav", "index.html"), "Radio Two");
        awaitStatus(RadioPlaybackStatus.ERROR);
        assertFalse(service.isPlaying());
    }

    /** The action of the notification button at the given place. */
    private String action(int index) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        return shadowOf(notification.actions[index].actionIntent).getSavedIntent().getAction();
    }

    private void command(String action) {
        // Sends the intent through onStartCommand as a tapped button would, then idles the main
        // looper so posted work runs.
        controller.withIntent(new Intent(action)).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RadioPlaybackStatus last() {
        // Returns null when nothing has been reported yet, which keeps awaitStatus waiting.
        return statuses.isEmpty() ? null : statuses.get(statuses.size() - 1);
    }

    private void awaitStatus(RadioPlaybackStatus status) {
        // At most 500 rounds, each 50 ms of looper time plus 5 ms of real sleep, about 2.5 s in
        // all; the real sleep gives the player's background threads time to read the stream. After
        // that, the last status is asserted.
        for (int i = 0; i < 500 && last() != status; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(status, last());
    }

    /** A station on the air: 8 kHz mono 8-bit silence, sent as it is played, with no end. */
    private void broadcast(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().endsWith("/radio.wav")) {
            byte[] page = "<html>No such station</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, 0);
        // The 44-byte WAV header is written in little-endian order, as the format requires.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the largest int because the stream has no end; the data size is 36
        // less, the header bytes that follow the RIFF size field.
        header.put("RIFF".getBytes()).putInt(Integer.MAX_VALUE).put("WAVE".getBytes());
        // PCM format 1, one channel, 8000 samples and 8000 bytes a second, 1-byte blocks, 8 bits
        // per sample.
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8);
        header.put("data".getBytes()).putInt(Integer.MAX_VALUE - 36);
        byte[] second = new byte[8000];
        // 0x80 is the midpoint of unsigned 8-bit PCM, so one second of these samples is silence.
        Arrays.fill(second, (byte) 0x80);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(header.array());
            while (true) {
                body.write(second);
                body.flush();
                // Sends one second of audio every 100 ms, faster than real time. This continues
                // until the player closes the connection and a write fails.
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException closed) {
            // The player let go of the stream.
        }
    }
}
