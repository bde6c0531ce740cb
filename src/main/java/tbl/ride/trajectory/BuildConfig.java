package tbl.ride.trajectory;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
