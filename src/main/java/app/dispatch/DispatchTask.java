/*
 * Runs one deferred action picked by an integer kind, using the two objects captured at
 * construction, so a single Runnable type can carry many unrelated callbacks to an executor,
 * handler or thread. The constructor only stores the values, and run() switches on kind, casts
 * first and second to the types that kind expects and performs the action. Two kinds delegate to
 * private helpers that do locked hand-offs to a provider holder or a deferred list. Any kind
 * without its own case, including 9 and negative values, falls through to the listener
 * notification in the default branch.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.u_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.datepicker.h0_2;
import com.google.android.material.datepicker.h_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.inappmessaging.ExperimentPayloadProto$ExperimentPayload;
import com.google.firebase.messaging.k_2;
import com.google.firebase.messaging.q_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.TraceMetric;
import com.belvetec.ang.service.ResponseReceiver;

import app.keyboard.BackDispatcher;

import app.ads.HomeFragment;

import app.core.DelegateHolder;
import app.core.PreferenceEntry;
import app.core.WorkDao;
import app.core.WorkEvent;

import app.util.TaskWrapper;

import database.SqlQuery;

import font.TypefaceCallback;

import startup.PreloadTask;

import viewtags.ViewTagHolder;

import listeners.ExecutionListener;

import execution.ExecutionInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import prefs.PerfPrefsHolder;

import components.DeferredList;
import components.OnceProvider;

import resources.MaterialStrings;

import transport.Priority;

import executors.ThreadTask;
import executors.TaskHolder;

import upload.Recorder;
import upload.Record;

import metrics.ProcessState;
import metrics.TraceMetricProvider;

import futures.Completer;

import inject.Provider;
import inject.ProviderListener;

import data.Holder;

import storage.DbUtil;

import tasks.TaskSource;

import settings.BooleanStore;

import events.Dispatcher;
import events.PairEntry;

import binding.RowLayoutBinding;

import store.EventStore;

import display.ExperimentManager;

import experiments.ExperimentException;
import experiments.ExperimentRecord;
import experiments.ExperimentStore;

import logging.DebugLog;

import work.ListenerRegistry;
import work.Listener;
import work.ResultChecker;
import work.WorkId;
import work.WorkLauncher;

/* Runs one of several deferred actions, chosen by kind, on two captured values. */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); it must match the real types of first and second, or the casts
     * there throw ClassCastException.
     */
    public final int kind;
    /**
     * Meaning depends on kind: usually the receiver of the action, though in kinds 10 and 19 it is
     * the work item itself.
     */
    public final Object first;
    public final Object second;

    /**
     * Arguments come in the order first, kind, second, which differs from the field order.
     */
    public DispatchTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Installs the provider once and notifies a listener that registered before it arrived; a
     * second call finds delegate no longer EMPTY and throws IllegalStateException.
     */
    private final void provideOnce() {
        OnceProvider onceProvider = (OnceProvider) this.first;
        Provider provider = (Provider) this.second;
        // The EMPTY check runs before the lock is taken; only the listener swap and delegate
        // assignment below happen under it.
        if (onceProvider.delegate != OnceProvider.EMPTY) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        ProviderListener providerListener = null;
        // Taking the pending listener and clearing it in the same locked block hands it over
        // exactly once, so a listener is not notified twice.
        synchronized (onceProvider) {
            ProviderListener pendingListener = onceProvider.pendingListener;
            onceProvider.pendingListener = null;
            onceProvider.delegate = provider;
            providerListener = pendingListener;
        }
        // The listener is called after the lock is released, so its callback does not run while
        // the holder is locked.
        if (providerListener != null) {
            providerListener.onProvided(provider);
        }
    }

    /**
     * Adds a provider's value to the list, or queues the provider itself while values is still
     * null so it can be resolved later.
     */
    private final void addToDeferredList() {
        DeferredList deferredList = (DeferredList) this.first;
        Provider provider = (Provider) this.second;
        synchronized (deferredList) {
            if (deferredList.values == null) {
                deferredList.pendingProviders.add(provider);
            } else {
                // provider.get() is called while the list's lock is held, so a slow or blocking
                // provider keeps other callers waiting on this list.
                deferredList.values.add(provider.get());
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shared counter, used only by the tag-clearing loop in kind 8.
        int index = 0;
        switch (this.kind) {
            case 0:
                ((DelegateHolder) ((DelegateWrapper) this.first).delegate).startWork((WorkId) this.second, 3);
                return;
            case 1:
                Runnable runnable = (Runnable) this.second;
                u_2 serialExecutor = (u_2) this.first;
                // getClass() forces a NullPointerException here if the executor is null, before
                // the runnable is run.
                serialExecutor.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    // Runs in finally, so d() is reached even when the runnable throws, and the
                    // exception still propagates afterwards.
                    serialExecutor.d();
                }
            case 2:
                PreloadTask preloadTask = (PreloadTask) this.first;
                preloadTask.getClass();
                // Any Exception while building or scheduling the record is swallowed, so the latch
                // below is still counted down and a waiting thread is not left blocked.
                try {
                    Holder holder = preloadTask.holder;
                    Record record = ((Record) holder.content).withPriority(Priority.HIGHEST);
                    Recorder.getInstance().scheduler.schedule(record, 1);
                } catch (Exception ignored) {
                }
                ((CountDownLatch) this.second).countDown();
                return;
            case 3:
                h_2 dateInputWatcher = (h_2) this.first;
                TextInputLayout textInputLayout = dateInputWatcher.A;
                Context context = textInputLayout.getContext();
                String string = context.getString(MaterialStrings.mtrl_picker_invalid_format);
                // Spaces are replaced with the no-break character 160 so the expected format is
                // not split across lines in the error text.
                String format = String.format(context.getString(MaterialStrings.mtrl_picker_invalid_format_use), ((String) this.second).replace(' ', (char) 160));
                String string2 = context.getString(MaterialStrings.mtrl_picker_invalid_format_example);
                Date date = new Date(h0_2.h().getTimeInMillis());
                // The error has three lines: the invalid-format message, the expected format, and
                // an example built by formatting the current date with the same formatter.
                textInputLayout.setError(string + "\n" + format + "\n" + String.format(string2, dateInputWatcher.C.format(date).replace(' ', (char) 160)));
                dateInputWatcher.a();
                return;
            case 4:
                ((k_2) this.first).a((Intent) this.second);
                return;
            case 5:
                TaskSource taskSource = (TaskSource) this.second;
                q_2 messagePayload = (q_2) this.first;
                try {
                    // The value from a() completes the task source, and any Exception it throws
                    // fails the task instead of escaping run().
                    taskSource.setResult(messagePayload.a());
                    return;
                } catch (Exception e) {
                    taskSource.setException(e);
                    return;
                }
            case 6:
                ResponseReceiver.ResponseTask.b((ResponseReceiver.ResponseTask) this.first, (String) this.second);
                return;
            case 7:
                ComponentActivity componentActivity = (ComponentActivity) this.first;
                zf.h_2.f("this$0", componentActivity);
                BackDispatcher backDispatcher = (BackDispatcher) this.second;
                zf.h_2.f("$dispatcher", backDispatcher);
                // Both values are checked above under the names this$0 and $dispatcher before
                // being passed on.
                ComponentActivity._access$addObserverForBackInvoker(componentActivity, backDispatcher);
                return;
            case 8:
                ViewTagHolder viewTagHolder = (ViewTagHolder) this.first;
                // A key of -1 means that tag is not used, so each step below is skipped
                // independently when its key is -1.
                int timeTag = viewTagHolder.timeTagKey;
                View[] viewArr = (View[]) this.second;
                if (timeTag != -1) {
                    for (View view : viewArr) {
                        // Every view gets the same kind of timestamp, but System.nanoTime() is
                        // read per view, so later views can get slightly later values.
                        view.setTag(viewTagHolder.timeTagKey, Long.valueOf(System.nanoTime()));
                    }
                }
                if (viewTagHolder.resetTagKey != -1) {
                    int length = viewArr.length;
                    while (index < length) {
                        // Clears the second tag on every view; for example with two views and
                        // resetTagKey 5, both views end up with tag 5 set to null.
                        viewArr[index].setTag(viewTagHolder.resetTagKey, null);
                        index++;
                    }
                    return;
                }
                return;
            case 10:
                // Same behaviour as kind 1, but with the runnable in first and the executor in
                // second.
                Runnable runnable2 = (Runnable) this.first;
                zf.h_2.f("$command", runnable2);
                u_2 serialExecutor2 = (u_2) this.second;
                zf.h_2.f("this$0", serialExecutor2);
                try {
                    runnable2.run();
                    return;
                } finally {
                    serialExecutor2.d();
                }
            case 11:
                for (ExecutionListener executionListener : (List<ExecutionListener>) this.first) {
                    // Each listener receives the same latestValue, read from the execution info on
                    // every pass of the loop.
                    executionListener.onUpdate(((ExecutionInfo) this.second).latestValue);
                }
                return;
            case 12:
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                WorkDao workDao = workDatabase.v();
                workDao.getClass();
                // Selects ids of work specs whose state is not one of the three listed values; the
                // query takes zero bind arguments.
                SqlQuery query = SqlQuery.create(0, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)");
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) workDao.database;
                workDatabase_Impl.b();
                Cursor cursor = DbUtil.query(workDatabase_Impl, query, false);
                ArrayList arrayList;
                // All ids are copied out before any cancel call, and the cursor and query are
                // released in finally even if reading fails.
                try {
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Cancels each collected id through the same launcher that is passed in
                    // second.
                    ResultChecker.cancelWork((String) it.next(), (WorkLauncher) this.second);
                }
                ((WorkLauncher) this.second).configuration.clock.getClass();
                // The current time is stored under last_cancel_all_time_ms only after every cancel
                // call has returned.
                long currentTimeMillis = System.currentTimeMillis();
                PreferenceEntry preferenceEntry = new PreferenceEntry("last_cancel_all_time_ms", currentTimeMillis);
                workDatabase.l().insertPreference(preferenceEntry);
                return;
            case 13:
                String uuid = ((UUID) this.second).toString();
                // Checks the converted string under the label id.toString() before it is used.
                zf.h_2.e("id.toString()", uuid);
                ResultChecker.cancelWork(uuid, (WorkLauncher) this.first);
                return;
            case 14:
                ((TypefaceCallback) this.first).onTypefaceLoaded((Typeface) this.second);
                return;
            case 15:
                PerfPrefsHolder perfPrefsHolder = (PerfPrefsHolder) this.first;
                Context context2 = (Context) this.second;
                // Opens the preferences only once, and only when a context is supplied; mode 0 is
                // Context.MODE_PRIVATE.
                if (perfPrefsHolder.sharedPreferences == null && context2 != null) {
                    perfPrefsHolder.sharedPreferences = context2.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    return;
                }
                return;
            case 16:
                provideOnce();
                return;
            case 17:
                addToDeferredList();
                return;
            case 18:
                ThreadTask threadTask = (ThreadTask) this.first;
                // Priority and StrictMode policy are applied to the thread that runs this task,
                // before the wrapped runnable starts.
                android.os.Process.setThreadPriority(threadTask.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = threadTask.threadPolicy;
                // A null policy leaves the thread's existing StrictMode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.second).run();
                return;
            case 19:
                Callable callable = (Callable) this.first;
                Completer taskHolder = (TaskHolder) ((TaskWrapper) this.second).task;
                try {
                    // The callable's result completes the holder, and any Exception it throws
                    // completes the holder with that exception.
                    taskHolder.set(callable.call());
                    return;
                } catch (Exception e) {
                    taskHolder.setException(e);
                    return;
                }
            case 20:
                Timer timer = AppStartTrace.V;
                AppStartTrace appStartTrace = (AppStartTrace) this.first;
                appStartTrace.getClass();
                // Builds the metric from the provider and hands it on, tagged with the
                // FOREGROUND_BACKGROUND process state.
                appStartTrace.B.c((TraceMetric) ((TraceMetricProvider) this.second).build(), ProcessState.FOREGROUND_BACKGROUND);
                return;
            case 21:
                // Stores false under the key held in second.
                Boolean bool = Boolean.FALSE;
                ((BooleanStore) this.first).set((String) this.second, bool);
                return;
            case 22:
                Dispatcher dispatcher = (Dispatcher) this.first;
                dispatcher.getClass();
                PairEntry pairEntry = (PairEntry) this.second;
                // Unpacks the pair so the dispatcher receives its key and value as separate
                // arguments.
                dispatcher.dispatch(pairEntry.key, pairEntry.value);
                return;
            case 23:
                RowLayoutBinding rowLayoutBinding = (RowLayoutBinding) this.first;
                ((EventStore) rowLayoutBinding.store).update((String) rowLayoutBinding.key, (List) this.second);
                return;
            case 24:
                ExperimentPayloadProto$ExperimentPayload experimentPayloadProto$ExperimentPayload = (ExperimentPayloadProto$ExperimentPayload) this.second;
                ExperimentManager experimentManager = (ExperimentManager) this.first;
                experimentManager.getClass();
                try {
                    DebugLog.log("Updating active experiment: " + experimentPayloadProto$ExperimentPayload.toString());
                    ExperimentStore experimentStore = experimentManager.experimentStore;
                    // Copies every payload field, with the start time turned into a Date, before
                    // the store is checked.
                    ExperimentRecord experimentRecord = new ExperimentRecord(experimentPayloadProto$ExperimentPayload.getExperimentId(), experimentPayloadProto$ExperimentPayload.getVariantId(), experimentPayloadProto$ExperimentPayload.getTriggerEvent(), new Date(experimentPayloadProto$ExperimentPayload.getExperimentStartTimeMillis()), experimentPayloadProto$ExperimentPayload.getTriggerTimeoutMillis(), experimentPayloadProto$ExperimentPayload.getTimeToLiveMillis());
                    experimentStore.checkReady();
                    // Validates the full map, including the trigger event, before a reduced copy
                    // is built.
                    ExperimentRecord.validate(experimentRecord.toMap());
                    ArrayList arrayList2 = new ArrayList();
                    HashMap map = experimentRecord.toMap();
                    // The trigger event is removed from the copy, so the record that becomes
                    // active has no trigger event.
                    map.remove("triggerEvent");
                    arrayList2.add(ExperimentRecord.fromMap(map));
                    experimentStore.setActiveExperiments(arrayList2);
                    return;
                } catch (ExperimentException e) {
                    // An ExperimentException from any step in the try is logged under
                    // FIAM.Headless, and the active experiments are left as they were.
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.getMessage());
                    return;
                }
            case 25:
                int ignored = JobInfoSchedulerService.A;
                ((JobInfoSchedulerService) this.first).jobFinished((JobParameters) this.second, false);
                return;
            default:
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.first;
                WorkEvent workEvent = (WorkEvent) this.second;
                // Listeners are called while the registry lock is held, each receiving the event
                // with false as the second argument.
                synchronized (listenerRegistry.lock) {
                    Iterator iterator = listenerRegistry.listeners.iterator();
                    while (iterator.hasNext()) {
                        ((Listener) iterator.next()).onExecuted(workEvent, false);
                    }
                }
                return;
        }
    }
}
