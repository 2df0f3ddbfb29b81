/*
 * Each public method logs a fixed event name under the Analytics tag; the image-cleaning event
 * also logs the given action.
 */
package com.dornelia.now.cleanr.statistical;

import com.dornelia.now.cleanr.util.Logger;

/**
 * No analytics service is rebuilt: each event is recorded in the log.
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    private static void track(String... event) {
        // The cast passes the strings as the varargs themselves, rather than as one array element.
        Logger.d(TAG, (Object[]) event);
    }

    public static void trackSettingClick() {
        track("setting_click");
    }

    public static void trackVipServiceClick() {
        track("vip_service_click");
    }

    public static void trackContactServiceClick() {
        track("contact_service_click");
    }

    public static void trackCashHistoryClick() {
        track("cash_history_click");
    }

    public static void trackHomeMe() {
        track("home_me");
    }

    public static void trackImgCleanClick(String action) {
        // The action is logged as a second value after the event name.
        track("img_clean_click", action);
    }

    public static void trackEasyHttpError() {
        track("easy_http_error");
    }
}
