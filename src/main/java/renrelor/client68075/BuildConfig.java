package renrelor.client68075;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
