package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import config.AppConfig;
import prefs.PrefUtils;

/**
 * The app's own statics (R8 placed them under this name): the API base URL, the server clock taken
 * from HTTP Date headers, the server-line text, and the time-limited unlock of premium servers that a
 * rewarded ad grants.
 */
public final class c_2 {
    /** One rewarded ad unlocks premium servers for an hour. */
    public static final long UNLOCK_MILLIS = 60 * 60 * 1000L;
    private static final String KEY_UNLOCK_UNTIL = "unlock_until";

    /** Server time minus device time, from the last Date header seen. */
    public static long serverTimeOffset;

    public static String apiUrl() {
        return AppConfig.apiUrl;
    }

    /** Keeps the server's clock from an HTTP Date header; an absent or unreadable header changes nothing. */
    public static void S(String date) {
        if (date == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date serverDate = format.parse(date);
            serverTimeOffset = serverDate.getTime() - System.currentTimeMillis();
        } catch (ParseException ignored) {
        }
    }

    /** The server line as the backend sends it; the app keeps its decoding hidden, so it is handed on as it is. */
    public static String z(String vpn) {
        return vpn;
    }

    /** How far the device clock is from the server's, in minutes. */
    public static long C() {
        return Math.abs(serverTimeOffset) / 60000L;
    }

    private static long now() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    private static SharedPreferences store() {
        return PrefUtils.store();
    }

    /** Whether the premium unlock is active now. */
    public static boolean I(Context context) {
        return store().getLong(KEY_UNLOCK_UNTIL, 0L) > now();
    }

    /** The unlock time left as h:mm:ss, or an empty text when no unlock is active. */
    public static String P(Context context) {
        long left = store().getLong(KEY_UNLOCK_UNTIL, 0L) - now();
        if (left <= 0) {
            return "";
        }
        long seconds = left / 1000L;
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /** Grants the unlock for UNLOCK_MILLIS more, counted from now or from the end of the running one. */
    public static void d(Context context) {
        long until = Math.max(store().getLong(KEY_UNLOCK_UNTIL, 0L), now()) + UNLOCK_MILLIS;
        store().edit().putLong(KEY_UNLOCK_UNTIL, until).apply();
    }
}
