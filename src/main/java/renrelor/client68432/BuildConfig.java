package renrelor.client68432;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
