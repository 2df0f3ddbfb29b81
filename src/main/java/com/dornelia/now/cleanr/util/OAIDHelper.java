package com.dornelia.now.cleanr.util;

/**
 * No OAID SDK is served for this build, so the id is always empty.
 */
public final class OAIDHelper {
    private static final OAIDHelper INSTANCE = new OAIDHelper();

    private OAIDHelper() {
    }

    public static OAIDHelper get() {
        return INSTANCE;
    }

    public String getOAID() {
        return "";
    }
}
