package com.rednetapp.zeentv;

/** Written by hand: the build's settings that Android's Gradle plugin would generate. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.rednetapp.zeentv";
    public static final String FLAVOR = "zeentv";
    /** Where the service's back end answers: on this machine, at the port that backend.port names. */
    public static final String BASE_URL = "http://localhost:" + System.getProperty("backend.port", "8089") + "/";

    private BuildConfig() {
    }
}
