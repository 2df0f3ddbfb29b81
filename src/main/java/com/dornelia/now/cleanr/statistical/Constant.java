package com.dornelia.now.cleanr.statistical;

import android.Manifest;

public final class Constant {
    private static final String HOST = "https://api.cleaner.example/";

    /**
     * Where the user entered a feature from, e.g. "me".
     */
    public static String functionEntry;

    public static final String USER_PROTOCOL_URL = HOST + "user_protocol.html";
    public static final String PRIVACY_POLICY_URL = HOST + "privacy_policy.html";
    public static final String VIP_SERVICE_URL = HOST + "vip_service.html";
    // Prefs key of the customer-service number.
    public static final String TEL = "tel";
    // Storage permissions the file scans need.
    public static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Constant() {
    }
}
