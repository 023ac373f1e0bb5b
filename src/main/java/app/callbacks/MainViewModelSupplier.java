/*
 * Supplies parts of the activity's view-model setup on demand, chosen by mode: 0 gives the default
 * factory, 1 the view-model store, and any other value the default creation extras.
 */
package app.callbacks;

import com.belvetec.ang.ui.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainViewModelSupplier extends Lambda implements Function0 {
    public final int mode;
    public final MainActivity activity;

    public MainViewModelSupplier(MainActivity mainActivity, int i) {
        // Arity 0 matches Function0.
        super(0);
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
