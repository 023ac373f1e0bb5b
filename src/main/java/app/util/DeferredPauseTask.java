/*
 * Carries a deferred pause from the handler to the worker thread. When the delayed post fires, run
 * wraps this object as the payload of a DispatchTask of kind 24 and enqueues it, so the pause
 * itself is processed on the worker together with the wall time and the pause timestamp.
 */
package app.util;

import app.core.DispatchHolder;
import app.task.DispatchTask;

public final class DeferredPauseTask
implements Runnable {
    public final long wallTime;
    public final long pauseTime;
    public final DispatchHolder owner;
    @Override
    public final void run() {
        DispatchHolder holder = this.owner;
		final WorkerThread value = ((SessionTracker) holder.owner).worker();
		final DispatchTask action = new DispatchTask(24);
		action.payload = this;
		value.enqueue(action);
    }

    public DeferredPauseTask(final DispatchHolder _owner, final long _wallTime, final long _pauseTime) {
        this.owner = _owner;
        this.wallTime = _wallTime;
        this.pauseTime = _pauseTime;
    }
}
