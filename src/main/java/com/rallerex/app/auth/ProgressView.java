package com.rallerex.app.auth;

/**
 * Interface for showing progress bar.
 */
public interface ProgressView {
    /**
     * Show progress indicator.
     *
     * @param message string resource id of the message to display.
     */
    void showProgress(int message);

    /**
     * Hide progress indicator.
     */
    void hideProgress();
}
