package com.pribelia.lite;

/**
 * Build constants of the chat library. The Android build would generate this class; this build
 * does not, so it is written by hand.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.pribelia.lite";
  public static final String BUILD_TYPE = "debug";
  /** Package name of the app, sent when asking whether an update is out. */
  public static final String PACKAGE = "com.pribelia.netalo";
}
