/*
 * Handles the option picked in a share dialog for one server profile, chosen by the clicked item
 * index. Index 0 shows the profile's share link as a QR code in a new dialog, except that custom
 * configs are shared in full through the adapter. Index 1 copies the link to the clipboard and
 * reports success or failure with a toast. Index 2 shares the full content, and any other index
 * shows a plain toast. The owning adapter supplies both the activity used as context and
 * shareFullContent().
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import databinding.ItemQrcodeBinding;
import me.drakeet.support.toast.ToastCompat;
import qrcode.QrEncoder;
import utils.ShareLinks;
import utils.Utils;
import com.belvetec.ang.R;
import com.belvetec.ang.dto.EConfigType;
import com.belvetec.ang.dto.ProfileItem;
import com.belvetec.ang.ui.MainActivity;

public final class QrCodeClickListener implements DialogInterface.OnClickListener {
    public final ProfileItem profileItem;
    public final ServerListAdapter owner;
    public final String guid;

    public QrCodeClickListener(ProfileItem item, ServerListAdapter adapter, String guid) {
        this.profileItem = item;
        this.owner = adapter;
        this.guid = guid;
    }

    // 0: QR code (full content for custom configs), 1: clipboard copy with toast, 2: full content
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ProfileItem item = this.profileItem;
        String guid = this.guid;
        // status stays 0 after a successful copy and becomes -1 on an empty link or an exception;
        // only the clipboard path reaches the toast that reads it.
        int status;
        try {
            if (which == 0) {
                if (item.getConfigType() == EConfigType.CUSTOM) {
                    owner.shareFullContent(guid);
                    return;
                }
                ItemQrcodeBinding binding = ItemQrcodeBinding.inflateQrCode(LayoutInflater.from(owner.activity));
                ImageView imageView = binding.ivQcode;
                // bitmap stays null when the link is empty or encoding throws, so the dialog still
                // opens, just without an image.
                Bitmap bitmap = null;
                try {
                    String content = ShareLinks.toLink(guid);
                    if (!TextUtils.isEmpty(content)) {
                        bitmap = QrEncoder.encode(content);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                imageView.setImageBitmap(bitmap);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(owner.activity);
                LinearLayout linearLayout = binding.root;
                builder.setView(linearLayout);
                builder.show();
                return;
            }
            status = 0;
            if (which != 1) {
                if (which != 2) {
                    MainActivity activity = owner.activity;
                    // Any index other than 0, 1 or 2 only shows a short toast.
                    ToastCompat.makeText(activity, "else", Toast.LENGTH_SHORT).show();
                    return;
                }
                owner.shareFullContent(guid);
                return;
            }
            try {
                // Option 1 puts the share string on the clipboard; an empty one fails.
                String content = ShareLinks.toLink(guid);
                if (TextUtils.isEmpty(content)) {
                    status = -1;
                } else {
                    ((ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", content));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                status = -1;
            }
        } catch (Exception exception) {
            // An exception that escapes the inner handlers ends the click without any toast.
            exception.printStackTrace();
            return;
        }
        MainActivity activity = owner.activity;
        // Failures while showing the result toast are only logged.
        try {
            if (status == 0) {
                Utils.toast(activity, R.string.toast_success);
                return;
            }
            Utils.toast(activity, R.string.toast_failure);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
