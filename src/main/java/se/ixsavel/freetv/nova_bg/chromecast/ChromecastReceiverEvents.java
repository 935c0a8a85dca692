/*
 * JSON keys and type values of custom receiver messages, which handleMessageFromReceiver maps to
 * playback callbacks.
 */
package se.ixsavel.freetv.nova_bg.chromecast;

public interface ChromecastReceiverEvents {
    String MESSAGE_PARAM_REASON = "reason";
    String MESSAGE_PARAM_TYPE = "type";

    String MESSAGE_TYPE_PLAY = "PLAY";
    String MESSAGE_TYPE_PAUSED = "PAUSE";
    String MESSAGE_TYPE_STOPPED = "STOPPED";
    String MESSAGE_TYPE_UNEXPECED_ERROR = "UNEXPECTED_ERROR";

}
