package se.ixsavel.freetv.nova_bg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "se.ixsavel.freetv.nova_bg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "novaGoogle";
  public static final int VERSION_CODE = 5070;
  public static final String VERSION_NAME = "13.7.0";
  // Field from product flavor: nova
  public static final String FLAVOR_app = "nova";
  // Field from product flavor: google
  public static final String FLAVOR_market = "google";
  public static final String CAST_APP_ID = "YOUR_CAST_APP_ID";
  public static final int APP_EDITION = 73;
  public static final int TV_APP_EDITION = 84;
  public static final String RALLEREX_API_BASE_URL = "https://media-api.example/api/v2/";
  public static final String RALLEREX_INTERNAL_VERSION_NUMBER = "13.7.0";
  public static final String RALLEREX_API_VERSION = "2024-06-25";
}
