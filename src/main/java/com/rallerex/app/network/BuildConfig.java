package com.rallerex.app.network;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.rallerex.app.network";
  public static final boolean OVERRIDE_BASE_URL = false;
  public static final String FLAVOR = "novaGoogle";
  public static final int APP_EDITION = 73;
  public static final String FLAVOR_market = "google";
  public static final int TV_APP_EDITION = 84;
  public static final String RALLEREX_API_BASE_URL = "https://api.service.example/api/v2/";
  public static final String RALLEREX_API_VERSION = "2024-06-25";
  public static final String FLAVOR_app = "nova";
  public static final String RALLEREX_INTERNAL_VERSION_NUMBER = "13.7.0";
}
