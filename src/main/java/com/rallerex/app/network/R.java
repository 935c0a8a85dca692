package com.rallerex.app.network;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class bool {
    private bool() {}

    public static int landscape_only = 0x7f050009;
  }
}
