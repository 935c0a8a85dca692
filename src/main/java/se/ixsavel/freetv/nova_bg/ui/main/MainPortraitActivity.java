package se.ixsavel.freetv.nova_bg.ui.main;

/**
 * The main screen on phones, held in portrait by its manifest entry.
 */
public class MainPortraitActivity extends MainActivity {
}
