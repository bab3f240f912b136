package com.quadanex.control;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.quadanex.control";
  public static final String BUILD_TYPE = "debug";
}
