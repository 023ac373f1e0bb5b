/*
 * Immutable value holding a start time, an end time, a sampled flag and a configuration object,
 * all set at construction.
 */
package app.util;

import com.google.android.gms.internal.measurement.e3_2;

public final class Sample {
    public final long startTime;
    public final long endTime;
    public final boolean sampled;
    public final e3_2 config;
    public Sample(long startTime, long endTime, boolean sampled, e3_2 config) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.sampled = sampled;
        this.config = config;
    }

}
