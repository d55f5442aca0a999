package jalvonor.apps.salon75794;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
