/*
 * Reads device identifiers and build values using the Session context. The ID, IMEI, MAC and
 * user-agent readers turn null results or exceptions into an empty string.
 */
package com.dornelia.now.cleanr.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import java.net.NetworkInterface;

/**
 * Device values for the common request params; "" where the platform gives none to a normal app.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    private static Context context() {
        return Session.getInstance().getContext();
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString can return null, and that becomes "".
        return id == null ? "" : id;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getImei() {
        try {
            // Any exception, such as a SecurityException without phone-state permission, gives "".
            String imei = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLocalMac() {
        try {
            // Only the wlan0 interface is read; if it is missing or has no hardware address, the
            // result is "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two uppercase hex digits, joined by colons; e.g. {0x02, 0x1A}
                // gives "02:1A".
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getWebviewUserAgent() {
        try {
            // Falls back to "" if the platform call throws.
            return WebSettings.getDefaultUserAgent(context());
        } catch (Exception e) {
            return "";
        }
    }
}
