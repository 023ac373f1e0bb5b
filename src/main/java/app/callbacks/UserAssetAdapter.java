/*
 * RecyclerView adapter that lists the entries of the user asset directory, one row each, showing
 * the name, size and last-modified time. The directory comes from the activity's lazy value and is
 * listed again in every count and every bind, so rows reflect the directory at each call rather
 * than a stored snapshot. Rows use a two-text binding built after checking that both text views
 * exist in the inflated layout.
 */
package app.callbacks;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.ItemBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import utils.Utils;

import com.belvetec.ang.ui.UserAssetActivity;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

public final class UserAssetAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final UserAssetActivity activity;

    public UserAssetAdapter(UserAssetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // listFiles returns null when the path is not a directory or cannot be read, and the count
        // is then 0.
        File[] files = ((File)this.activity.extDirLazy.getValue()).listFiles();
        return files != null ? files.length : 0;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so that the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_recycler_user_asset , viewGroup, false);
        // id is reused for the next ID so the exception names the view that was
        // missing.
        int id = ViewIds.asset_name;
        TextView assetNameView = (TextView)ViewBindings.findChildViewById(itemView, id);
        if (assetNameView != null) {
            id = ViewIds.asset_properties;
            TextView assetPropertiesView = (TextView)ViewBindings.findChildViewById(itemView, id);
            if (assetPropertiesView != null) {
                // The inflated root must be a LinearLayout, or this cast throws.
                LinearLayout layout = (LinearLayout)itemView;
                ItemBinding binding = new ItemBinding(layout, assetNameView, assetPropertiesView, 2);
                return new BindingViewHolder(binding);
            }
        }
        // Reached when either lookup failed; id names the view that was not found.
        String newRes = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(newRes));
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        // Listing again here means a file added or removed since the count can shift rows.
        // getOrNull returns null past the new end, and that row then keeps the text from its
        // previous bind.
        File[] files = ((File) activity.extDirLazy.getValue()).listFiles();
        if (files != null) {
            File file = (File) kotlin.collections.ArraysKt.getOrNull(files, position);
            if (file != null) {
                ItemBinding binding = holder.binding;
                ((TextView)binding.title).setText(file.getName());
                // Uses the medium date and time styles of the default locale, with a new formatter
                // made on each bind. A file deleted since the listing reports a lastModified of 0
                // and a length of 0.
                DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
                String last = format.format(new Date(file.lastModified()));
                String size = Utils.formatSize(file.length());
                ((TextView)binding.subtitle).setText(size + "  •  " + last);
            }
        }
    }
}
