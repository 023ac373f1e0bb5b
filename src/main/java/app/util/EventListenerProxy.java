/*
 * Adapts a remote event listener to EventInterceptor by passing each event's timestamp,
 * parameters, origin and name unchanged to the listener's call.
 */
package app.util;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerProxy
implements EventInterceptor {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.v0_2 listener;
    
    public EventListenerProxy(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.v0_2 listener) {
        this.service = service;
        this.listener = listener;
    }
    
    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {

		try {
            this.listener.v0(timestamp, params, origin, name);
        } catch (RemoteException exception2) {
            MeasurementRuntime service2 = this.service.A;
            if (service2 != null) {
                MeasurementLogger logger = service2.logger;
                MeasurementRuntime.checkInitialized(logger);
                logger.errorLog.log("Event listener threw exception", exception2);
            }
            return;
        }
    }
}
