/*
 * Abstract base for tasks that must be initialized exactly once; construction increments the
 * host's registered-task count, and initialize runs the subclass hook before incrementing the
 * initialized count and setting the flag.
 */
package app.util;

public abstract class InitializableTask extends BaseTask {
    public boolean initialized;

    public InitializableTask(TaskHost taskHost) {
        super(taskHost);
        host.registeredTasks++;
    }

    public final void checkInitialized() {
        if (!initialized)
            throw new IllegalStateException("Not initialized");
    }

    public abstract boolean doInitialize();

    public final void initialize() {
        if (initialized)
            throw new IllegalStateException("Can't initialize twice");
        // The hook's boolean result is ignored; if it throws, neither the counter nor the flag
        // changes, so initialize can be called again.
        doInitialize();
        host.initializedTasks++;
        initialized = true;
    }
}
