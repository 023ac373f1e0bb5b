package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvetec.ang.R;
import com.belvetec.ang.ui.DataCollectionActivity;
import com.belvetec.ang.ui.MainActivity;

import app.ads.AboutFragment;
import app.serverlist.ServerListAdapter;
import prefs.PrefUtils;

/**
 * The app's click listeners of single views. kind 5: About's join button opens the
 * app's channel; 6: the consent screen's accept stores the acceptance and opens the main screen;
 * 8: the server list's unlock header offers the rewarded unlock.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ViewClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5: {
                AboutFragment fragment = (AboutFragment) owner;
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.join_link))));
                return;
            }
            case 6: {
                DataCollectionActivity activity = (DataCollectionActivity) owner;
                PrefUtils.getDataCollectionPrefs().accept();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            default: {
                ServerListAdapter adapter = (ServerListAdapter) owner;
                adapter.showPremiumDialog(adapter.serverListActivity);
            }
        }
    }
}
