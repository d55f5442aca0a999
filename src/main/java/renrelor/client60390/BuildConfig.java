package renrelor.client60390;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
