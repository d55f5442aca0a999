package renrelor.client47828;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
