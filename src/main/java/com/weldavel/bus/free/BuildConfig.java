package com.weldavel.bus.free;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.weldavel.bus.free";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "YOUR_DCLOUD_APP_KEY";
  public static final String UTSVersion = "44454533304632";
  public static final int VERSION_CODE = 301;
  public static final String VERSION_NAME = "3.0.1";
}
