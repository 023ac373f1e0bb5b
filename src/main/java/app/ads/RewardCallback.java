/*
 * Serves HomeFragment in two roles. ShowRewardedAdCoroutine passes it to RewardedAd.show as the
 * reward listener, and on a reward it shows a long PopNotification. As an activity-result
 * callback, mode 0 either starts the fragment's service or resets the connect button. Any other
 * mode opens the rewarded-ad dialog, but only when the result carries a true "result" extra. In
 * that dialog, the speed button leads to ActionClickListener mode 0, which requests and then shows
 * the ad, and the cancel button leads to DismissClickListener.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.kongzue.dialogx.dialogs.PopNotification;

public final class RewardCallback implements ActivityResultCallback, OnUserEarnedRewardListener {
    public final int mode;
    public final HomeFragment fragment;

    public RewardCallback(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        rewardItem.getAmount();
        rewardItem.getType();
        Fragment fragment = this.fragment;
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        com.bumptech.glide.c_2.d(requireContext);
        Context requireContext2 = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
        // The notification text comes from the same helper call that fills the dialog's time view
        // in onActivityResult.
        PopNotification.show(com.bumptech.glide.c_2.P(requireContext2)).showLong();
        Log.d("TAG 1", "User earned the reward.");
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.mode) {
            case 0:
                ActivityResult activityResult = (ActivityResult) result;
                HomeFragment homeFragment = this.fragment;
                // Any other result, including a cancel, sets the connect
                // button back to the off icon.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    homeFragment.startService();
                } else {
                    ImageView imageView = homeFragment.connectButton;
                    if (imageView != null) {
                        imageView.setImageResource(DrawableIds.power_off);
                    }
                }
                return;
            default:
                ActivityResult afterConnectResult = (ActivityResult) result;
                HomeFragment fragment2 = this.fragment;
                if (afterConnectResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = afterConnectResult.getData();
                    // A missing Intent gives null and a missing extra gives false. Comparing with
                    // TRUE treats both as no, so the dialog opens only for an explicit true.
                    Boolean resultExtra = data != null ? Boolean.valueOf(data.getBooleanExtra("result", false)) : null;
                    if (Intrinsics.areEqual(resultExtra, Boolean.TRUE)) {
                        Context context = fragment2.requireContext();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        LayoutInflater layoutInflater = fragment2.getLayoutInflater();
                        // The view is inflated without a parent and becomes the dialog's content
                        // through builder.setView.
                        View dialogView = layoutInflater.inflate(LayoutIds.dialog_rewarded, null);
                        TextView textViewSpeed = (TextView) dialogView.findViewById(ViewIds.textViewSpeed);
                        TextView textViewCancel = (TextView) dialogView.findViewById(ViewIds.textViewCancel);
                        TextView textView = (TextView) dialogView.findViewById(ViewIds.time_view);
                        Context requireContext = fragment2.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                        if (com.bumptech.glide.c_2.I(requireContext)) {
                            Context requireContext2 = fragment2.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                            textView.setText(com.bumptech.glide.c_2.P(requireContext2));
                        } else {
                            // When the check fails, the time view is set to empty text rather than
                            // left with its layout text.
                            textView.setText("");
                        }
                        builder.setView(dialogView).setTitle("");
                        // show() both builds and displays the dialog. The returned instance is the
                        // one both listeners close, which is why they are attached only after this
                        // call.
                        AlertDialog dialog = builder.show();
                        // ActionClickListener mode 0 dismisses this dialog itself before
                        // requesting the ad.
                        textViewSpeed.setOnClickListener(new ActionClickListener(fragment2, 0, dialog));
                        textViewCancel.setOnClickListener(new DismissClickListener(dialog, 0));
                    }
                }
                return;
        }
    }
}
