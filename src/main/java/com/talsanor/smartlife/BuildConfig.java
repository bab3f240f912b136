package com.talsanor.smartlife;

/**
 * Build constants of the app (what the Android build would generate). The market fields are empty:
 * this build names no store, so LearnApp tries the known markets and then its own page.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.talsanor.smartlife";
  public static final String BUILD_TYPE = "debug";
  public static final String MARKET_PKG = "";
  public static final String MARKET_URL = "";
}
