package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * The views of item_qrcode, the QR share dialog of the main server list.
 */
public final class ItemQrcodeBinding {
    public final LinearLayout root;
    public final ImageView ivQcode;

    public ItemQrcodeBinding(LinearLayout root, ImageView ivQcode) {
        this.root = root;
        this.ivQcode = ivQcode;
    }

    /**
    * Inflates the QR code item layout and binds its image view.
    *
    * @param inflater LayoutInflater used to instantiate the layout
    * @return ItemQrcodeBinding holding the root layout and the bound image view
    */
    public static ItemQrcodeBinding inflateQrCode(LayoutInflater inflater) {
       // With no parent the root comes back detached, and its layout_ attributes are not resolved
       // against any container.
       View rootView = inflater.inflate(LayoutIds.item_qrcode, null, false);
       int viewId = ViewIds.iv_qcode;
       ImageView ivQcode = ViewBindings.findChildViewById(rootView, viewId);
       // Fails at once with the resource name, so a layout without this id cannot produce a holder
       // with a null image.
       if (ivQcode == null) {
          String missingId = rootView.getResources().getResourceName(viewId);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
       } else {
          // The cast requires the layout's root to be a LinearLayout.
          return new ItemQrcodeBinding((LinearLayout)rootView, ivQcode);
       }
    }
}
