/*
 * Holds compile-time flags marking a release build with debugging turned off.
 */
package com.calverex.sdk.matterlib;

public final class MatterConstants {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.calverex.sdk.matterlib";
}
