package renrelor.client66552;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
