package biz.talrolor.apps.restaurant.app84589;

/* Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public final static boolean DEBUG = false;
}
