package jalvonor.apps.salon76175;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
