package net.brivovex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "net.brivovex";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.20.4";
  public static final int VERSION_CODE = 6199;
  public static final String LOCAL_NETWORK_HOST = "";
  public static final boolean LOCAL_NETWORK_ENABLED = false;
}
