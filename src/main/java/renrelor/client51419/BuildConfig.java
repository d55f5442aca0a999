package renrelor.client51419;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
