/*
 * Single-method callback whose startCasting hook begins casting.
 */
package se.ixsavel.freetv.nova_bg.chromecast;

public interface CastSessionStartedListener {
    void startCasting();
}
