/*
 * Inflates the local_ads layout and looks up its four views by id. It keeps them as final fields
 * so that AdPopulator can set the text, the picture and the button's click handler. The
 * constructor only stores what it is given, so inflate is where the lookups happen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * The views of local_ads: one house ad's picture, title, text and action button.
 */
public final class AdBinding {
    public final LinearLayout root;
    public final ImageView adAppIcon;
    public final TextView adHeadline;
    public final TextView adBody;
    public final Button adCallToAction;

    public AdBinding(LinearLayout root, ImageView adAppIcon, TextView adHeadline, TextView adBody, Button adCallToAction) {
        this.root = root;
        this.adAppIcon = adAppIcon;
        this.adHeadline = adHeadline;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
    }

    public static AdBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached, and the
        // caller must add it to a container. The cast throws if the layout's root is not a
        // LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(LayoutIds.local_ads, null, false);
        // The type of each findViewById result is inferred from the matching constructor
        // parameter. An id missing from the layout leaves that field null rather than failing
        // here.
        return new AdBinding(root, root.findViewById(ViewIds.ad_app_icon), root.findViewById(ViewIds.ad_headline),
                root.findViewById(ViewIds.ad_body), root.findViewById(ViewIds.ad_call_to_action));
    }
}
