package app.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.callbacks.ServerListAdapter;
import app.callbacks.SubViewHolder;
import app.core.Worker;
import app.resources.StringIds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.belvetec.ang.ui.MainActivity;
import com.belvetec.ang.ui.SubEditActivity;

import config.AppConfig;
import coroutines.CoroutineBuilders;
import coroutines.DispatchersHolder;
import mainthread.MainThreadSchedulers;
import observers.ConsumerObserver;
import prefs.PrefUtils;
import reactive.Observable;
import reactive.Scheduler;
import rxschedulers.ComputationScheduler;
import schedulerproviders.SchedulerProvider;
import service.ServiceController;
import timers.TimerObservable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * One click listener covers three actions. mode fixes the types of target and extra: 0 uses a
 * HomeFragment with an AlertDialog, 1 uses a String id with a ServerListAdapter, and any other
 * value uses a SubViewHolder with a String subscription id.
 */
public final class ActionClickListener implements View.OnClickListener {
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
                    // The wait dialog stays up until later code dismisses it, while the offer
                    // dialog is closed straight away.
                    WaitDialog.show(homeFragment.getString(StringIds.loading_ads));
                    ((AlertDialog) this.extra).dismiss();
                    // A load starts only when no ad is cached. adLoading is set before the
                    // asynchronous load, and AdLoadCallback clears it on either outcome.
                    if (homeFragment.rewardedAd == null) {
                        homeFragment.adLoading = true;
                        AdRequest adRequestBuild = new AdRequest.Builder().build();
                        zf.h_2.e("build(...)", adRequestBuild);
                        Context requireContext = homeFragment.requireContext();
                        String REWARDED_AD_UNIT_ID = AppConfig.REWARDED_AD_UNIT_ID;
                        zf.h_2.c(REWARDED_AD_UNIT_ID);
                        RewardedAd.load(requireContext, REWARDED_AD_UNIT_ID, adRequestBuild, new AdLoadCallback(0, homeFragment));
                    }
                    // Status polling starts on the main dispatcher whether or not a load was
                    // started.
                    CoroutineBuilders.launch$default(CoroutineBuilders.CoroutineScope(DispatchersHolder.MAIN), null, null, new StatusPollCoroutine(homeFragment, null), 3);
                    return;
                }
            case 1:
                {
                    String str = PrefUtils.getSelectedId();
                    String id = (String) this.target;
                    // Clicking the server that is already selected does nothing.
                    if (!id.equals(str)) {
                        PrefUtils.setSelectedId(id);
                        boolean empty = TextUtils.isEmpty(str);
                        ServerListAdapter serverListAdapter = (ServerListAdapter) this.extra;
                        // The old row is refreshed only if something was selected before. The new
                        // row is always refreshed.
                        if (!empty) {
                            serverListAdapter.refreshItem(serverListAdapter.mainActivity.getServerAdapter().getPosition(str == null ? "" : str));
                        }
                        serverListAdapter.refreshItem(serverListAdapter.mainActivity.getServerAdapter().getPosition(id));
                        // The restart runs only while the adapter is ready. Command 4 is sent,
                        // then Worker(26) runs on the main thread 500 ms later.
                        if (serverListAdapter.ready) {
                            MainActivity mainActivity = serverListAdapter.mainActivity;
                            zf.h_2.f("context", mainActivity);
                            ServiceController.sendCommand(mainActivity, 4);
                            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                            ComputationScheduler computationScheduler = SchedulerProvider.COMPUTATION;
                            Objects.requireNonNull(timeUnit, "unit is null");
                            Objects.requireNonNull(computationScheduler, "scheduler is null");
                            // Math.max clamps a negative delay to zero; the delay here is always
                            // 500 ms.
                            Observable timer = new TimerObservable(Math.max(500L, 0L), timeUnit, computationScheduler);
                            Scheduler mainThreadScheduler = MainThreadSchedulers.MAIN;
                            if (mainThreadScheduler == null) {
                                throw new NullPointerException("scheduler == null");
                            }
                            Observable observed = timer.observeOn(mainThreadScheduler);
                            Worker worker = new Worker(26, serverListAdapter);
                            observed.subscribe(new ConsumerObserver(worker));
                        }
                    }
                    return;
                }
            default:
                {
                    SubViewHolder subViewHolder = (SubViewHolder) this.target;
                    // The subscription id in extra is passed to the edit screen as "subId".
                    subViewHolder.activity.startActivity(new Intent(subViewHolder.activity, SubEditActivity.class).putExtra("subId", (String) this.extra));
                    return;
                }
        }
    }
}
