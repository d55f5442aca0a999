package renrelor.client54765;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
