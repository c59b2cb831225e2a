package com.pelvinia.jianke;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.pelvinia.jianke";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "VIVO";
  public static final int VERSION_CODE = 202103070;
  public static final String VERSION_NAME = "4.0.20210307";
  public static final boolean LOG_ENABLE = false;
  public static final boolean MANSERVICE_ENABLE = false;
}
