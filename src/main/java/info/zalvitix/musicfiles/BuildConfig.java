package info.zalvitix.musicfiles;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
