package renrelor.client67743;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
