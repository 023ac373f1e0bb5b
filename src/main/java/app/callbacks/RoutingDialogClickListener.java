package app.callbacks;

import android.content.DialogInterface;

import com.belvetec.ang.ui.RoutingSettingActivity;

import java.util.Collection;

/**
 * kind 0 opens a second list dialog. Any other kind treats the clicked index as a choice from that
 * list.
 */
public final class RoutingDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RoutingSettingActivity activity;

    public RoutingDialogClickListener(RoutingSettingActivity activity, int mode) {
        this.kind = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RoutingSettingActivity activity = this.activity;
        switch (kind) {
            case 0:
                int classInit = RoutingSettingActivity.DEFAULT_POSITION;
                androidx.appcompat.app.m_2 alertDialogBuilder = new androidx.appcompat.app.m_2(activity);
                Object value = activity.secondaryLazy.getValue();
                zf.h_2.e("getValue(...)", value);
                // The strings are copied into a String[] and used as the dialog's CharSequence
                // items.
                CharSequence[] charSequenceArr = (CharSequence[]) ((Collection) mf.h_2.T((String[]) value)).toArray(new String[0]);
                // The item listener is built with kind 1, so a pick comes back to the default
                // branch with i as the item index.
                RoutingDialogClickListener listener = new RoutingDialogClickListener(activity, 1);
                androidx.appcompat.app.i params = (androidx.appcompat.app.i) alertDialogBuilder.B;
                params.l = charSequenceArr;
                params.n = listener;
                alertDialogBuilder.g();
                break;
            default:
                int selectionClassInit = RoutingSettingActivity.DEFAULT_POSITION;
                try {
                    androidx.lifecycle.r_2 scope = androidx.lifecycle.u0_2.e(activity);
                    xi.e_2 dispatcher = qi.e0_2.a;
                    // The work runs in the activity's lifecycle scope on xi.d_2.C. The catch
                    // covers only the launch, not the coroutine's own failures.
                    qi.v_2.p(scope, xi.d_2.C, null, new RoutingSelectionCoroutine(activity, i, null), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
