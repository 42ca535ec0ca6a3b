package com.ixvoza.dshipin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mgspbfq.kmby";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 45656265;
  public static final String VERSION_NAME = "2.2.9";
}
