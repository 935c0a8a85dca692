package se.ixsavel.freetv.nova_bg.ui.main;

/**
 * The main screen on landscape-only devices, held in landscape by its manifest entry.
 */
public class MainLandscapeActivity extends MainActivity {
}
