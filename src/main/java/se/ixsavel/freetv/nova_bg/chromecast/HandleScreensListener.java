/*
 * Lets a screen tell ChromecastManager whether playback should resume and which stream link it
 * has.
 */
package se.ixsavel.freetv.nova_bg.chromecast;

public interface HandleScreensListener {
    boolean shouldResume();

    String getStreamLink();
}
