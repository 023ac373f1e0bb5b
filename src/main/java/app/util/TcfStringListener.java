/*
 * Reacts only to changes of the IABTCF_TCString key, logging the change and scheduling the owner's
 * TCF refresh task 500 ms later; every other key, including a null one, is ignored.
 */
package app.util;

import android.content.SharedPreferences;

public final class TcfStringListener
implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Must be set before the listener is registered, because a null owner fails at the getClass
     * call.
     */
    public MeasurementClient owner;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String string) {
        MeasurementClient measurement2 = this.owner;
        measurement2.getClass();
        if ("IABTCF_TCString".equals(string)) {
            measurement2.logger().debugLog.log("IABTCF_TCString change picked up in listener.");
            DelayedTask measurement = measurement2.tcfRefresh;
            com.google.android.gms.common.internal.w_2.i(measurement);
            measurement.schedule(500L);
        }
    }
}
