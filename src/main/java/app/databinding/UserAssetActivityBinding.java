/*
 * Inflates activity_user_asset without a parent and exposes its root and its recycler_view.
 * Because the constructor is private, inflate is the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.ang.R;

/**
 * The views of activity_user_asset that UserAssetActivity uses.
 */
public final class UserAssetActivityBinding {
    public final LinearLayout root;
    public final RecyclerView recycler;

    private UserAssetActivityBinding(View root) {
        // Either cast throws if the view has another type. A missing recycler_view id leaves
        // recycler null.
        this.root = (LinearLayout) root;
        this.recycler = (RecyclerView) root.findViewById(R.id.recycler_view);
    }

    public static UserAssetActivityBinding inflate(LayoutInflater inflater) {
        return new UserAssetActivityBinding(inflater.inflate(R.layout.activity_user_asset, null, false));
    }
}
