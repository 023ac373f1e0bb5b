/*
 * Builds one of two objects on demand, chosen by mode. Mode 0 inflates the main layout and wraps
 * its root and bottom navigation view in a MainBinding; any other mode builds a ServerListAdapter
 * for the activity. Each invoke call creates a new object.
 */
package app.callbacks;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belvetec.ang.ui.MainActivity;

import databinding.MainBinding;
import kotlin.jvm.functions.Function0;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class MainProvider implements Function0 {
    public final int mode;
    public final MainActivity activity;

    public MainProvider(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                // With a null parent and attachToRoot false, the root is returned detached, and it
                // must be a LinearLayout for the binding cast.
                View root = mainActivity.getLayoutInflater().inflate(LayoutIds.activity_main_new, null, false);
                int id = ViewIds.content_fragment;
                // The fragment container is checked for presence only; it is not passed to
                // MainBinding.
                if (((FragmentContainerView) ViewBindings.findChildViewById(root, id)) != null) {
                    int navigationMenuId = ViewIds.navigation_menu;
                    BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(root, navigationMenuId);
                    if (bottomNavigationView != null) {
                        return new MainBinding((LinearLayout) root, bottomNavigationView);
                    }
                    // id is switched to the navigation menu ID so the exception names that view
                    // rather than the fragment container.
                    id = navigationMenuId;
                }
                // If the fragment container is missing, id still holds content_fragment, so the
                // message names the container.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            default:
                return new ServerListAdapter(this.activity);
        }
    }
}
