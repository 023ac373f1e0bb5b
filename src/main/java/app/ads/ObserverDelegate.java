/*
 * Adapts a Kotlin Function1 to an androidx Observer by passing each changed value straight to the
 * function. Every mode takes identical paths, so mode changes nothing observable. Equality and
 * hash come only from the wrapped function, so two delegates that wrap equal functions are equal
 * whatever their modes.
 */
package app.ads;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverDelegate implements Observer {
    public final int mode;
    public final Function1 callback;

    public ObserverDelegate(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                this.callback.invoke(value);
                return;
            default:
                this.callback.invoke(value);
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
    public final boolean equals(Object other) {
        switch (this.mode) {
            case 0:
                // Only another ObserverDelegate can match; the Observer check is implied by the
                // second test, and mode is not compared.
                return (other instanceof Observer) && (other instanceof ObserverDelegate) && this.callback.equals(((ObserverDelegate) other).getCallback());
            default:
                return (other instanceof Observer) && (other instanceof ObserverDelegate) && this.callback.equals(((ObserverDelegate) other).getCallback());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.mode) {
            case 0:
                // Uses the same function as equals, so equal delegates always produce equal
                // hashes.
                return this.callback.hashCode();
            default:
                return this.callback.hashCode();
        }
    }
}
