package app.keyboard

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Once the [activity] is destroyed, lets the input method manager release the view it serves
 * if that view is no longer attached to a window.
 */
class KeyboardHideObserver(private val activity: ComponentActivity) : LifecycleEventObserver {
    companion object {
        /**
         * The reader is built once, on the first destroy, and shared by every observer.
         */
        private val imeReaderLazy = lazy(ImeFieldReaderFactory)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) return

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val imeReader = imeReaderLazy.value

        val lock = imeReader.getLock(imm) ?: return
        // Checking and clearing happen under the manager's own lock, so the served view cannot
        // change in between.
        val servedViewCleared = synchronized(lock) {
            val servedView = imeReader.getServedView(imm) ?: return
            // A view that is still attached is left alone. Returning here also releases the lock.
            if (servedView.isAttachedToWindow) return
            imeReader.clearServedView(imm)
        }
        if (servedViewCleared) {
            // Only the call matters here, its result is not used
            imm.isActive
        }
    }
}
