/*
 * Reads device identifiers from the telephony, Wi-Fi and settings services through one
 * process-wide instance. getDeviceId chains them: IMEI first, then the Android id, then an install
 * id that is created once and kept in preferences. getOpStation joins MAC, IMEI and the system
 * release into one text.
 */
package com.wellebex.winner.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Identifiers of this device: IMEI, IMSI, Android id, MAC address and an install id kept in the
 * "device_info" preferences. A value the system refuses falls back to "".
 */
public class AccountHelper {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still build only
     * one.
     */
    private static AccountHelper instance;
    private final Context context;
    private String uniqueId;

    private AccountHelper(Context context) {
        this.context = context;
    }

    public static synchronized AccountHelper getInstance(Context context) {
        if (instance == null) {
            // The instance outlives any caller, so it keeps the application context rather than an
            // activity's; the passed context is used only when none is returned.
            Context app = context.getApplicationContext();
            instance = new AccountHelper(app != null ? app : context);
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public String getImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The IMEI, else the Android id, else the install id.
     */
    public String getDeviceId() {
        String id = getImei();
        // Only an empty IMEI leads to the Android id; a non-empty IMEI is returned as it is.
        if (id.length() == 0) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                id = null;
            }
        }
        // A null or empty Android id, including one caused by an exception, falls back to the
        // install id.
        return id == null || id.length() == 0 ? getUniqueId() : id;
    }

    /**
     * Synchronized so that two first calls cannot each generate and store a different id.
     */
    public synchronized String getUniqueId() {
        if (uniqueId == null) {
            SharedPreferences prefs = context.getSharedPreferences("device_info", 0);
            uniqueId = prefs.getString("unique_id", null);
            if (uniqueId == null) {
                // A random UUID without its dashes gives 32 hex characters. commit writes it
                // synchronously, so the id is on disk before it is returned.
                uniqueId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("unique_id", uniqueId).commit();
            }
        }
        return uniqueId;
    }

    public String getMacAddress() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Station text sent with trade requests: MAC, IMEI and system version.
     */
    public String getOpStation() {
        // The colons are stripped from the MAC, so 00:11:22:33:44:55 appears as MA:001122334455.
        // An unreadable MAC or IMEI leaves its part empty, as in "MA:;IM:;OS:Android " followed by
        // the release.
        return "MA:" + getMacAddress().replace(":", "") + ";IM:" + getImei() + ";OS:Android "
                + Build.VERSION.RELEASE;
    }
}
