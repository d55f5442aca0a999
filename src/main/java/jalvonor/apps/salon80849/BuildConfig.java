package jalvonor.apps.salon80849;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
