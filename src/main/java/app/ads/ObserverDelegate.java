package app.ads;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * A LiveData observer that passes each value to callback. Both modes behave the same.
 */
public final class ObserverDelegate implements Observer {
    public final int mode;
    public final Function1 callback;

    public ObserverDelegate(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                this.callback.invoke(obj);
                return;
            default:
                this.callback.invoke(obj);
                return;
        }
    }

    public final Function1 getCallback() {
        switch (this.mode) {
            case 0:
                return this.callback;
            default:
                return this.callback;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.mode) {
            case 0:
                // Equality and hashCode depend only on callback, so two delegates wrapping the
                // same callback are equal whatever their mode.
                return (obj instanceof Observer) && (obj instanceof ObserverDelegate) && this.callback.equals(((ObserverDelegate) obj).getCallback());
            default:
                return (obj instanceof Observer) && (obj instanceof ObserverDelegate) && this.callback.equals(((ObserverDelegate) obj).getCallback());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.mode) {
            case 0:
                return this.callback.hashCode();
            default:
                return this.callback.hashCode();
        }
    }
}
