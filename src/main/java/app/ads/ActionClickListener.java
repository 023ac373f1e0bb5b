/*
 * Handles clicks for three unrelated actions, chosen by mode: starting a rewarded-ad request from
 * HomeFragment's dialog, changing the selected server in the list, and opening the subscription
 * editor. In mode 0 a missing ad is requested with AdLoadCallback mode 0, which later writes the
 * ad and adLoading back to the same fragment. StatusPollCoroutine is launched on the main
 * dispatcher whether or not a request was made. Mode 1 stores the new selection through PrefUtils,
 * refreshes the affected rows and may restart the service. A target or extra that does not match
 * the mode fails with ClassCastException in onClick.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.callbacks.ServerListAdapter;
import app.callbacks.SubSettingAdapter;
import app.core.MainListTimerCallback;
import com.belvetec.ang.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.belvetec.ang.ui.SubEditActivity;

import config.AppConfig;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import prefs.PrefUtils;
import service.ServiceController;

import java.util.concurrent.TimeUnit;

/**
 * One click listener covers three actions. mode fixes the types of target and extra: 0 uses a
 * HomeFragment with an AlertDialog, 1 uses a String id with a ServerListAdapter, and any other
 * value uses a SubSettingAdapter with a String subscription id.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, mode decides both the branch taken in onClick and the types target
     * and extra are cast to.
     */
    public final int mode;
    public final Object target;
    public final Object extra;

    public ActionClickListener(Object target, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    HomeFragment homeFragment = (HomeFragment) this.target;
                    WaitDialog.show(homeFragment.getString(R.string.loading_ads));
                    ((AlertDialog) this.extra).dismiss();
                    // A fragment that already holds an ad skips the request. adLoading is set
                    // before the request starts, and AdLoadCallback clears it on both success and
                    // failure.
                    if (homeFragment.rewardedAd == null) {
                        homeFragment.adLoading = true;
                        AdRequest adRequest = new AdRequest.Builder().build();
                        Context requireContext = homeFragment.requireContext();
                        String adUnitId = AppConfig.rewardedAdUnitId;
                        // Throws NullPointerException before any request is made if no rewarded ad
                        // unit id is configured.
                        Intrinsics.checkNotNull(adUnitId);
                        RewardedAd.load(requireContext, adUnitId, adRequest, new AdLoadCallback(0, homeFragment));
                    }
                    // This runs after either path, so the coroutine starts both when an ad was
                    // requested and when one was already held.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatusPollCoroutine(homeFragment, null));
                    return;
                }
            case 1:
                {
                    String previousId = PrefUtils.getSelectedServer();
                    String id = (String) this.target;
                    // Clicking the id that is already selected does nothing: no preference write,
                    // no refresh and no restart. A null previousId never equals id, so the first
                    // selection always proceeds.
                    if (!id.equals(previousId)) {
                        PrefUtils.setSelectedServer(id);
                        boolean empty = TextUtils.isEmpty(previousId);
                        ServerListAdapter serverListAdapter = (ServerListAdapter) this.extra;
                        // The old row is refreshed only when there was a previous selection. For
                        // example, switching from "a" to "b" refreshes the rows at
                        // getPosition("a") and getPosition("b"), so the selection marker moves
                        // between them.
                        if (!empty) {
                            serverListAdapter.refreshItem(serverListAdapter.activity.getMainViewModel().getPosition(previousId == null ? "" : previousId));
                        }
                        serverListAdapter.refreshItem(serverListAdapter.activity.getMainViewModel().getPosition(id));
                        // The restart runs only while the adapter is ready. MSG_STOP_V2RAY is sent,
                        // then MainListTimerCallback(26) runs on the main thread 500 ms later.
                        if (serverListAdapter.ready) {
                            ServiceController.sendCommand(serverListAdapter.activity, AppConfig.MSG_STOP_V2RAY);
                            Observable timer = Observable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.computation());
                            Scheduler mainThreadScheduler = AndroidSchedulers.mainThread();
                            // The timer fires on the computation scheduler, and observeOn moves
                            // the callback onto the Android main thread.
                            Observable observed = timer.observeOn(mainThreadScheduler);
                            MainListTimerCallback worker = new MainListTimerCallback(26, serverListAdapter);
                            observed.subscribe(worker);
                        }
                    }
                    return;
                }
            default:
                {
                    SubSettingAdapter subSettingAdapter = (SubSettingAdapter) this.target;
                    // The subscription id travels in the "subId" extra, and the adapter's activity
                    // is both the context of the Intent and the caller.
                    subSettingAdapter.activity.startActivity(new Intent(subSettingAdapter.activity, SubEditActivity.class).putExtra("subId", (String) this.extra));
                    return;
                }
        }
    }
}
