package renrelor.client59729;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
