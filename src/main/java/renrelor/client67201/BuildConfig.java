package renrelor.client67201;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
