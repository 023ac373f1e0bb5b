/*
 * Holds the main screen's root layout and its bottom navigation view exactly as the caller passes
 * them; the class inflates and looks up nothing itself.
 */
package databinding;

import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The views of activity_main_new that MainActivity uses.
 */
public final class MainBinding {
    public final LinearLayout root;
    public final BottomNavigationView navigationMenu;

    public MainBinding(LinearLayout root, BottomNavigationView navigationMenu) {
        this.root = root;
        this.navigationMenu = navigationMenu;
    }
}
