/*
 * Runs one lifecycle step for a SessionTracker: action 0 handles an activity pause, and any other
 * value handles a resume. A pause is not applied at once; it posts a DeferredPauseTask on the
 * pause holder's handler with a two-second delay and stores that task in the holder. A resume
 * removes the stored task, resets the engagement timer where configured, clears the background and
 * start-pending state and records through the tracker's recorder.
 */
package app.util;

import app.base.RuntimeComponent;
import app.core.DispatchHolder;

public final class ActivityTimerTask
implements Runnable {
    
	public final long timestamp;
    public final SessionTracker owner;

 public final int action;

    public ActivityTimerTask(final SessionTracker _owner, final long _timestamp,final int action) {
	this.action = action;

        this.timestamp = _timestamp;
        this.owner = _owner;
    }

	private void runAction(final int action) {
	    switch (action) {
	    	case 0: {
				final SessionTracker _owner = owner;
				_owner.assertWorkerThread();
				_owner.assertInitialized();
				_owner.logger().debugLog.log("Activity paused, time", this.timestamp);
				final DispatchHolder _holder = _owner.pauseHolder;
				final SessionTracker _holderOwner = (SessionTracker) _holder.owner;
				final long _now = System.currentTimeMillis();
				final DeferredPauseTask _pauseTask = new DeferredPauseTask(_holder, _now, this.timestamp);
				_holder.pending = _pauseTask;
				// The delay lets a quick resume cancel this task: a pause at 0 ms followed by a
				// resume at 1500 ms removes it, while a resume at 2500 ms finds it has already
				// run.
				_holderOwner.handler.postDelayed(_pauseTask, 2000L);
				if (((MeasurementRuntime) _owner.runtime).config.isSessionTimingEnabled()) {
					((EngagementTask) _owner.engagementTimer.C).cancel();
				}
				break;
	        }
	        default: {
				final SessionTracker activityTracker = owner;
				activityTracker.assertWorkerThread();
				activityTracker.assertInitialized();
				MeasurementLogger log = activityTracker.logger();
				log.debugLog.log("Activity resumed, time", this.timestamp);
				final MeasurementRuntime metrics = (MeasurementRuntime) activityTracker.runtime;
				if (metrics.config.isFeatureEnabled(null, FeatureFlags.RESUME_TIMING)) {
					// With RESUME_TIMING on, a pending start replaces the background flag as the
					// second condition for resetting the timer.
					if (metrics.config.isSessionTimingEnabled() || activityTracker.startPending) {
						final com.google.android.gms.internal.ads.a3_2 callbacks = activityTracker.engagementTimer;
						((SessionTracker) callbacks.D).assertWorkerThread();
						((EngagementTask) callbacks.C).cancel();
						callbacks.A = this.timestamp;
						callbacks.B = this.timestamp;
					}
				} else {
					MeasurementConfig config = metrics.config;
					// The background flag is read here, before it is cleared further down, so a
					// resume that follows a background period still resets the timer.
					if (config.isSessionTimingEnabled() || activityTracker.preferences().backgroundFlag.get()) {
						final com.google.android.gms.internal.ads.a3_2 callbacks2 = activityTracker.engagementTimer;
						((SessionTracker) callbacks2.D).assertWorkerThread();
						((EngagementTask) callbacks2.C).cancel();
						callbacks2.A = this.timestamp;
						callbacks2.B = this.timestamp;

					}
				}

				final DispatchHolder pauseHolder = activityTracker.pauseHolder;
				final SessionTracker settings = (SessionTracker) pauseHolder.owner;
				settings.assertWorkerThread();
				// When no pause was scheduled, pending is null and nothing is removed.
				final DeferredPauseTask pending = (DeferredPauseTask) pauseHolder.pending;
				if (pending != null) {
					settings.handler.removeCallbacks(pending);
				}
				settings.preferences().backgroundFlag.set(false);
				settings.assertWorkerThread();
				settings.startPending = false;
				if (((MeasurementRuntime) settings.runtime).config.isFeatureEnabled(null, FeatureFlags.TRIGGER_URI_RETRY) && settings.triggerUris().retryPending) {
					settings.logger().debugLog.log("Retrying trigger URI registration in foreground");
					settings.triggerUris().retryRegistration();
				}

				// Recording uses the current clock time rather than the resume timestamp, and it
				// is skipped while the runtime reports itself disabled.
				final SessionRecorder location = this.owner.recorder;
				((SessionTracker) location.tracker).assertWorkerThread();
				RuntimeComponent tracker = (SessionTracker) location.tracker;
				if ((((MeasurementRuntime) tracker.runtime)).isEnabled()) {
					((MeasurementRuntime) tracker.runtime).clock.getClass();
					location.record(System.currentTimeMillis(), false);
				}
	        }
        }
	}

	
	    @Override
	    public final void run() {
			runAction(this.action);
		}


   
}
