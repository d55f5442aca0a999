package jalvonor.apps.salon75973;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
