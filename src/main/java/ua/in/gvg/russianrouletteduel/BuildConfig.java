package ua.in.gvg.russianrouletteduel;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
