package renrelor.client68374;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
