/*
 * Callback contract for player preferences: Wi-Fi streaming flag, video URL fetching, navigation
 * and play readiness.
 */
package nova.core.utils;

public interface PlayerPreferencesListener {
  boolean isWifiStreamEnabled();

  void setWifiStreamEnabled(boolean isAutoPlay);

  void fetchVideoUrl(String resourceUrl);

  void onNavigateFullScreen();

  void onNavigateBack();

  void canPlayVideo();
}
