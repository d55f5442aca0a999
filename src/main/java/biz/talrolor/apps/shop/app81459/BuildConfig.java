package biz.talrolor.apps.shop.app81459;

/* Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public final static boolean DEBUG = false;
}
