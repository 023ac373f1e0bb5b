/*
 * Shows short toasts through ToastCompat and turns byte counts into text.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

import java.util.Locale;

import me.drakeet.support.toast.ToastCompat;

/**
 * The app's own helpers: a short toast and a size as text.
 */
public final class Utils {
    public static void toast(Context context, int message) {
        ToastCompat.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024L) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        // Starting at -1, each division moves up one unit: 1,572,864 bytes divides twice to 1.5,
        // giving "1.5 MB".
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
