/*
 * Runs one of many unrelated small jobs, chosen by the integer kind that run() switches on, with
 * the untyped slots arg1 and arg2 holding that job's inputs. The constructors differ only in which
 * values land in which slot: some fix the kind (18, 4), and one takes its arguments in swapped
 * order. Much of the code drives an analytics measurement client, with kind 19 as its startup: it
 * builds the components, initializes each one once, restores consent state and starts collection.
 * Other kinds cover messenger IPC timeouts and connections, work scheduling, activity recreation
 * through reflection, WebView script evaluation, RecyclerView animation follow-up, camera preview
 * setup and app set id storage. Kinds 4 and 17 may post this same instance again, so run() must be
 * able to execute more than once on unchanged fields.
 */
package app.dispatch;

import access.Components;

import analytics.AppId;
import analytics.AppIdentity;
import analytics.ConsentManager;
import analytics.ConsentSettings;
import analytics.ConsentStatus;
import analytics.ConsentType;
import analytics.DelayedTask;
import analytics.DmaConsent;
import analytics.EventStore;
import analytics.FeatureFlags;
import analytics.FirstOpenStore;
import analytics.InstallReferrerReader;
import analytics.Lifecycle;
import analytics.LifecycleTracker;
import analytics.ListenerManager;
import analytics.Logger;
import analytics.ManagedService;
import analytics.MeasurementContext;
import analytics.MeasurementUtils;
import analytics.MetadataReader;
import app.util.MultiTypeHandler;
import analytics.PlatformUtils;
import analytics.PrefsStore;
import analytics.RouterConnection;
import analytics.ScreenEvent;
import analytics.ScreenInfo;
import analytics.ServiceBinder;
import analytics.ServiceConnectionTask;
import analytics.ServiceProxy;
import analytics.ServiceRouter;
import analytics.TcfPrefListenerFactory;
import app.util.TcfStringListener;
import analytics.TriggerRunnable;
import analytics.UploadManager;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Camera;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.WebView;

import androidx.appcompat.app.j0_2;
import androidx.appcompat.app.u_2;
import androidx.preference.y_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p1_2;
import androidx.recyclerview.widget.s0_2;
import androidx.recyclerview.widget.z_2;

import appset.AppSetIdException;
import appset.ItemBinding;

import binder.BinderProxy;

import calls.ServiceCall;

import callbacks.IndexedCallback;

import camera.CameraPreview;
import camera.PreviewTask;
import camera.ScannerHolder;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.rm;
import com.google.android.gms.internal.measurement.b9_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.zzdw;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;

import compat.ColorCompat;

import completion.CompletionSource;

import constraints.RequestBuilder;

import foreground.SpecDispatcher;

import futures.ResultValue;

import helpers.Helpers;

import info.AppSetIdInfo;

import jobs.Dispatcher;
import jobs.ListenerHandle;

import logging.LogChannel;

import messaging.MessengerClient;
import messaging.MessengerRequest;
import messaging.ServiceTask;

import model.ClientConfig;
import model.ServiceMessenger;
import model.SessionEntry;

import pending.Pending;
import pending.PendingRegistry;

import platform.PackageCheck;
import platform.ProcessCheck;

import recreate.RecreationCallbacks;
import recreate.Recreator;

import refs.ReferenceSetter;

import requests.Request;
import requests.RequestQueue;

import state.Component;
import state.ConsentState;

import text.ValueHolder;

import threads.ThreadChecks;

import webview.AtomicHolder;
import webview.Fetcher;
import webview.JsSupport;
import webview.WebViewHolder;

import work.WorkLogger;
import work.WorkSpecs;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import me.dm7.barcodescanner.core.BarcodeScannerView;

/**
 * Runs one of several small tasks, selected by {@code kind}, on the two captured values
 * {@code arg1} and {@code arg2}.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run() and toString(). It is final, so an instance always runs the same
     * branch. A value with no case of its own, such as 6, falls to the default branch, which
     * treats arg1 as an UploadManager.
     */
    public final int kind;
    /**
     * First input of the selected branch. Its type depends on kind and is cast without a check, so
     * a wrong type shows up only as a ClassCastException when run() reaches the cast.
     */
    public Object arg1;
    /**
     * Second input of the selected branch, cast per kind in the same unchecked way as arg1.
     */
    public Object arg2;

    /**
     * Leaves both slots null. Since most branches dereference at least one slot, a caller using
     * this form must fill the public fields before run() executes.
     */
    public TaskRunnable(int kind) { this.kind = kind; }

    /**
     * The boolean is ignored; it only makes this signature distinct from the other three-argument
     * constructor. Arguments keep their order, first to arg1 and second to arg2.
     */
    public TaskRunnable(int kind, Object first, Object second, boolean unused) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
    }

    /**
     * The first parameter goes to arg2 and the third to arg1, the reverse of the other generic
     * constructor. A caller who mixes up the two forms gets casts that fail in run().
     */
    public TaskRunnable(Object second, int kind, Object first) {
        this.kind = kind;
        this.arg2 = second;
        this.arg1 = first;
    }

    /**
     * Always builds kind 18. The service goes to arg1 and the first binder to arg2; the third
     * parameter is not stored.
     */
    public TaskRunnable(ServiceBinder binder, com.google.android.gms.internal.measurement.j0_2 service, ServiceBinder other) {
        this.kind = 18;
        this.arg1 = service;
        this.arg2 = binder;
    }

    /**
     * Always builds kind 4, with the helper in arg2 and the animation in arg1; direction is not
     * stored.
     */
    public TaskRunnable(z_2 helper, androidx.recyclerview.widget.u_2 animation, int direction) {
        this.kind = 4;
        this.arg2 = helper;
        this.arg1 = animation;
    }

    /**
     * Only kind 9 has custom text. It starts from Helpers.toStringHelper(this), links a new
     * ValueHolder after the chain's current tail and places arg2 in it, so the callback shows up
     * in the output. Every other kind falls back to Object.toString().
     */
    @Override public String toString() {
        switch (kind) {
            case 9: {
                ConsentState sb = Helpers.toStringHelper(this);
                ValueHolder last = new ValueHolder(1);
                ((ValueHolder) sb.tail).next = last;
                // Linking the node first and then advancing tail keeps tail on the last node, so
                // any later append attaches in the right place.
                sb.tail = last;
                last.value = (MultiTypeHandler) arg2;
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Every case ends by returning, posting this instance again or throwing, so control never
     * falls from one kind into the next.
     */
    @Override public void run() {
        switch (kind) {
        // Sends the current screen to the bound measurement service, with arg2 as the
        // ServiceRouter and arg1 as an optional ScreenInfo. When no service is bound, or the call
        // throws RemoteException, the branch only logs an error.
        case 27: {
            ServiceRouter router = (ServiceRouter) this.arg2;
            ServiceProxy service = router.service;
            if (service == null) {
                router.logger().error.log("Failed to send current screen to service");
            } else {
                try {
                    ScreenInfo screen = (ScreenInfo) this.arg1;
                    // A null ScreenInfo still triggers the call, with id 0 and null name and
                    // class, instead of being skipped. Both calls pass the host's package name.
                    if (screen == null) service.sendCurrentScreen(0L, null, null, ((MeasurementContext) router.host).appContext.getPackageName());
                    else service.sendCurrentScreen(screen.screenId, screen.name, screen.className, ((MeasurementContext) router.host).appContext.getPackageName());
                    // Recording activity happens only after a successful send; when a
                    // RemoteException is thrown, this line is skipped.
                    router.recordActivity();
                } catch (RemoteException e) {
                    router.logger().error.logArg("Failed to send current screen to the service", e);
                }
            }
            return;
        }
        // Handles a disconnect reported through a RouterConnection in arg2, with arg1 as the
        // ComponentName. Only a non-null service is cleared and reconnected, so a second notice
        // for the same disconnect finds null and does nothing.
        case 28: {
            ServiceRouter router = ((RouterConnection) this.arg2).router;
            router.checkWorkerThread();
            if (router.service != null) {
                router.service = null;
                router.logger().verbose.logArg("Disconnected from device MeasurementService", (ComponentName) this.arg1);
                // The worker-thread check runs again just before reconnect(), so reconnecting
                // always happens on the worker thread, even though the service field has just
                // changed.
                router.checkWorkerThread();
                router.reconnect();
            }
            return;
        }
        // Installs the event interceptor from arg1 on the consent manager reached through the
        // dynamite service in arg2. The consent manager must be started, on the worker thread and
        // ready before the field changes.
        case 26: {
            ConsentManager consentManager = ((AppMeasurementDynamiteService) this.arg2).A.consentManager;
            MeasurementContext.ensureStarted(consentManager);
            MultiTypeHandler interceptor = (MultiTypeHandler) this.arg1;
            consentManager.checkWorkerThread();
            consentManager.checkReady();
            MultiTypeHandler current = consentManager.eventInterceptor;
            // Setting the same interceptor again skips the check. A different interceptor is
            // checked against the current one being null, with the "already set" message.
            if (interceptor != current) {
                Preconditions.k("EventInterceptor already set.", current == null);
            }
            consentManager.eventInterceptor = interceptor;
            return;
        }
        // Applies a proposed DmaConsent from arg1 when its source may override the stored one. The
        // stored settings are parsed from the dma_consent_settings preference.
        case 25: {
            ConsentManager consentManager = (ConsentManager) this.arg2;
            PrefsStore prefsStore = consentManager.prefs();
            prefsStore.checkWorkerThread();
            prefsStore.checkWorkerThread();
            DmaConsent dmaConsent = DmaConsent.parse(prefsStore.sharedPreferences().getString("dma_consent_settings", null));
            DmaConsent proposedDmaConsent = (DmaConsent) this.arg1;
            int decision = proposedDmaConsent.source;
            int c = dmaConsent.source;
            // canOverride receives the proposed source first and the stored source second. When it
            // refuses, nothing is written and only the proposed source is logged at info level.
            if (ConsentSettings.canOverride(decision, c)) {
                SharedPreferences.Editor edit = prefsStore.sharedPreferences().edit();
                edit.putString("dma_consent_settings", proposedDmaConsent.serialized);
                // apply() writes asynchronously, but the in-memory preferences already hold the
                // new string when the notification below reads them.
                edit.apply();
                consentManager.logger().verbose.logArg("Setting DMA consent(FE)", proposedDmaConsent);
                MeasurementContext host = (MeasurementContext) consentManager.host;

                ServiceRouter router = Components.serviceRouter(host);
                // When the service is unavailable, or its version is at least 241200, a
                // ScreenEvent(1) is queued to run on the connection. Otherwise the host router's
                // sendConsent(false) is called directly.
                if (!router.isServiceAvailable()
                        || router.utils().serviceVersion() >= 241200) {
                    ServiceRouter router2 = Components.serviceRouter(host);
                    ScreenEvent event = new ScreenEvent(1);
                    event.router = router2;
                    router2.runOnConnection(event);
                } else {
                    host.router().sendConsent(false);
                }
            }
            else {
                Logger logger = consentManager.logger();
                Integer proposedSource = decision;
                logger.info.logArg("Lower precedence consent source ignored, proposed source", proposedSource);
            }
            return;
        }
        // arg1 must hold a Boolean, since it is cast and passed on together with true, and arg2
        // must hold the ConsentManager.
        case 24: {
            ((ConsentManager) this.arg2).setMeasurementEnabled((Boolean) this.arg1, true);
            return;
        }
        // Looks up the current session id and hands it to the callback in arg1. The id becomes
        // null in three cases: analytics storage consent is not granted, the session has expired
        // at the current time, or the stored id is 0.
        case 23: {
            ConsentManager consentManager = (ConsentManager) this.arg2;
            Component component = consentManager.component();
            Long sessionId;

            if (!component.prefs().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                component.logger().notice.log("Analytics storage consent denied; will not get session id");
                sessionId = null;
            } else {
                PrefsStore prefsStore = component.prefs();
                ((MeasurementContext) component.host).clock.getClass();
                if (prefsStore.isSessionExpired(System.currentTimeMillis()) || component.prefs().sessionId.get() == 0L) {
                    sessionId = null;
                } else {
                    sessionId = component.prefs().sessionId.get();
                }
            }
            MeasurementContext host = (MeasurementContext) consentManager.host;
            u0_2 callback = (u0_2) this.arg1;
            // A found id goes out through utils.sendLong. Otherwise the callback receives null,
            // and a RemoteException from that call is logged rather than thrown.
            if (sessionId != null) {
                MeasurementUtils utils = host.utils;
                MeasurementContext.ensureCreated(utils);
                utils.sendLong(callback, sessionId);
            } else {
                try {
                    callback.o(null);
                } catch (RemoteException e) {
                    Logger log = host.log;
                    MeasurementContext.ensureActive(log);
                    log.error.logArg("getSessionId failed with exception", e);
                }
            }
            return;
        }
        // Stores arg2 as the identity's reset key, with arg1 as the ConsentManager. The identity
        // is invalidated only when the old key was non-null and differs from the new one. For
        // example, old "a" and new "b" invalidates, old null and new "b" does not, and old "a" and
        // new null does.
        case 22: {
            MeasurementContext host = (MeasurementContext) ((ConsentManager) this.arg1).host;
            AppIdentity identity = host.identity();
            String str = identity.resetKey;
            boolean changed = str != null && !str.equals((String) this.arg2);
            identity.resetKey = (String) this.arg2;
            if (changed) {
                host.identity().invalidate();
            }
            return;
        }
        // Queues triggers from the list in arg2, and only on API level 30 or later; older devices
        // do nothing. The saved map is loaded once and checked for each trigger.
        case 21: {
            ConsentManager consentManager = (ConsentManager) this.arg1;
            consentManager.checkWorkerThread();
            if (Build.VERSION.SDK_INT >= 30) {
                SparseArray<Long> registeredTriggers = consentManager.prefs().loadTriggers();
                for (zzno trigger : (List<zzno>) this.arg2) {
                    // A trigger is queued when the saved map has no entry for its C, or holds a
                    // smaller value than its B. For example, with a saved entry {5: 100}, a
                    // trigger with C=5 and B=120 is queued, while one with B=100 is skipped.
                    if (!registeredTriggers.contains(trigger.C) ||
                            registeredTriggers.get(trigger.C) < trigger.B) {
                        consentManager.pendingTriggers().add(trigger);
                    }
                }
                // Processing runs even when no trigger was added, so anything already pending
                // still moves forward.
                consentManager.processTriggers();
            }
            return;
        }
        // Writes or clears the user property in arg1 through the uploader of the
        // ServiceConnectionTask in arg2. The property's A is used as the app id, and nothing
        // happens when metadataFor returns null for that id.
        case 20: {
            ServiceConnectionTask task = (ServiceConnectionTask) this.arg2;
            task.uploader.ensureInitialized();
            zzae property = (zzae) this.arg1;
            Object value = property.C.zza();
            UploadManager uploader = task.uploader;
            // A null value from the property's C means clearProperty; any other value means
            // storeProperty. Both branches resolve the metadata in the same way.
            if (value == null) {
                uploader.getClass();
                String appId = property.A;
                Preconditions.i(appId);
                zzo metadata = uploader.metadataFor(appId);
                if (metadata != null) {
                    uploader.clearProperty(property, metadata);
                }
            } else {
                uploader.getClass();
                String appId = property.A;
                Preconditions.i(appId);
                zzo metadata = uploader.metadataFor(appId);
                if (metadata != null) {
                    uploader.storeProperty(property, metadata);
                }
            }
            return;
        }
        case 19: {
            // Startup of the measurement context in arg2, run on its worker thread. It creates the
            // listener manager, app identity, event store and service router, then initializes
            // utils, prefs and identity in turn. After that it restores consent and either logs
            // why uploading is impossible or reconciles the stored app ids and starts collection.
            MeasurementContext measurement = (MeasurementContext) this.arg2;
            Lifecycle lifecycle = measurement.worker;
            MeasurementContext.ensureActive(lifecycle);
            lifecycle.checkWorkerThread();
            ListenerManager listenerManager = new ListenerManager(measurement);
            listenerManager.init();
            measurement.listenerManager = listenerManager;
            y_2 config = (y_2) this.arg1;
            long targetVersion = config.c;
            AppIdentity newIdentity = new AppIdentity(measurement);
            // The fresh identity starts with counter 0 and no reset key. Its target version comes
            // from the config's c in arg1.
            newIdentity.counter = 0L;
            newIdentity.resetKey = null;
            newIdentity.targetVersion = targetVersion;
            newIdentity.setUp();
            measurement.appIdentity = newIdentity;
            EventStore eventStore = new EventStore(measurement);
            eventStore.setUp();
            measurement.eventStore = eventStore;
            ServiceRouter serviceRouter = new ServiceRouter(measurement);
            serviceRouter.setUp();
            measurement.serviceRouter = serviceRouter;
            MeasurementUtils utils = measurement.utils;
            // Utils, prefs and identity each throw on a second initialization, so this startup can
            // complete only once for a given context.
            if (utils.initialized) {
                throw new IllegalStateException("Can't initialize twice");
            }
            utils.checkWorkerThread();
            // A zero value is retried once from SecureRandom. If the second draw is also zero,
            // only a warning is logged before the value is stored as the seed.
            Random secureRandom = new SecureRandom();
            long nextLong = secureRandom.nextLong();
            if (nextLong == 0L) {
                nextLong = secureRandom.nextLong();
                if (nextLong == 0L) {
                    utils.logger().warn.log("Utils falling back to Random for random id");
                }
            }
            utils.randomSeed.set(nextLong);
            ((MeasurementContext) utils.host).initializedCount.incrementAndGet();
            utils.initialized = true;
            PrefsStore prefs = measurement.prefsStore;
            if (prefs.initialized) {
                throw new IllegalStateException("Can't initialize twice");
            }
            prefs.preferences = ((MeasurementContext) prefs.host).appContext.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
            prefs.hasBeenOpened = prefs.preferences.getBoolean("has_been_opened", false);
            // has_been_opened is read before it is written, so hasBeenOpened is false only on the
            // first start after install or a data clear. From then on the stored flag reads true.
            if (!prefs.hasBeenOpened) {
                SharedPreferences.Editor edit = prefs.preferences.edit();
                edit.putBoolean("has_been_opened", true);
                edit.apply();
            }
            // A negative flag value is clamped to 0 before the health monitor is built. The
            // monitor's three preference keys share the health_monitor prefix.
            long max = Math.max(0L, ((Long) FeatureFlags.HEALTH_MONITOR_PERIOD.get(null)).longValue());
            HealthMonitor healthMonitor = new HealthMonitor();
            healthMonitor.prefs = prefs;
            Preconditions.e("health_monitor");
            Preconditions.b(max > 0L);
            healthMonitor.startKey = "health_monitor:start";
            healthMonitor.countKey = "health_monitor:count";
            healthMonitor.valueKey = "health_monitor:value";
            healthMonitor.period = max;
            prefs.healthMonitor = healthMonitor;
            ((MeasurementContext) prefs.host).initializedCount.incrementAndGet();
            prefs.initialized = true;
            AppIdentity identity = measurement.appIdentity;
            if (identity.initialized) {
                throw new IllegalStateException("Can't initialize twice");
            }
            MeasurementContext owner = (MeasurementContext) identity.host;
            Context context = owner.appContext;
            String resourcePackage = owner.resourcePackage;
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            // These defaults remain when PackageManager is null or a lookup fails: installer
            // "unknown", version name "Unknown" and versionCode Integer.MIN_VALUE.
            String installer = "unknown";
            String versionName = "Unknown";
            int versionCode = Integer.MIN_VALUE;
            if (packageManager == null) {
                Logger logger = identity.logger();
                AppId appId = Logger.appId(packageName);
                logger.error.logArg("PackageManager is null, app identity information might be inaccurate. appId", appId);
            } else {
                try {
                    installer = packageManager.getInstallerPackageName(packageName);
                } catch (IllegalArgumentException e) {
                    Logger logger = identity.logger();
                    AppId appId = Logger.appId(packageName);
                    logger.error.logArg("Error retrieving app installer package name. appId", appId);
                }
                // A null installer becomes "manual_install" and the com.android.vending installer
                // becomes an empty string. Any other installer name is kept as returned.
                if (installer == null) {
                    installer = "manual_install";
                } else if ("com.android.vending".equals(installer)) {
                    installer = "";
                }
                String appName = "Unknown";
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    if (packageInfo != null) {
                        // An empty label leaves appName at "Unknown", while the version fields
                        // still come from the package info.
                        CharSequence label = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                        if (!TextUtils.isEmpty(label)) {
                            appName = label.toString();
                        }
                        versionName = packageInfo.versionName;
                        versionCode = packageInfo.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logger logger = identity.logger();
                    AppId appId = Logger.appId(packageName);
                    logger.error.logArgs(appId, appName, "Error retrieving package info. appId, appName");
                    versionCode = Integer.MIN_VALUE;
                }
            }
            identity.packageName = packageName;
            identity.installerPackage = installer;
            identity.versionName = versionName;
            identity.versionCode = versionCode;
            identity.appInstanceTime = 0L;
            String customAppId = owner.customAppId;
            // True only when the custom app id is non-empty and the origin equals "am". In that
            // case the custom id pre-fills admobAppId below.
            boolean fromAdMob = !TextUtils.isEmpty(customAppId) && "am".equals(owner.origin);
            int collectionState = owner.collectionState();
            // State 0 is the only enabled state. Codes 1 to 8 each log their own reason, and any
            // other value also logs a fatal message about an invalid state.
            switch (collectionState) {
                case 0:
                    identity.logger().verbose.log("App measurement collection enabled");
                    break;
                case 1:
                    identity.logger().info.log("App measurement deactivated via the manifest");
                    break;
                case 2:
                    identity.logger().verbose.log("App measurement deactivated via the init parameters");
                    break;
                case 3:
                    identity.logger().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                    break;
                case 4:
                    identity.logger().info.log("App measurement disabled via the manifest");
                    break;
                case 5:
                    identity.logger().verbose.log("App measurement disabled via the init parameters");
                    break;
                case 6:
                    identity.logger().notice.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                    break;
                case 7:
                    identity.logger().info.log("App measurement disabled via the global data collection setting");
                    break;
                case 8:
                    identity.logger().info.log("App measurement disabled due to denied storage consent");
                    break;
                default:
                    identity.logger().info.log("App measurement disabled");
                    identity.logger().fatal.log("Invalid scion state in identity");
                    break;
            }
            boolean collectionEnabled = collectionState == 0;

            // Both ids are reset to empty strings before the resource lookup, so a failed lookup
            // never leaves values from an earlier run.
            identity.googleAppId = "";
            identity.admobAppId = "";
            if (fromAdMob) {
                identity.admobAppId = customAppId;
            }
            try {
                Resources resources = context.getResources();
                // Resources are searched in the owner's resourcePackage when it is set, and
                // otherwise in PlatformUtils.resourcePackage(context). An identifier of 0 means
                // the string does not exist.
                int identifier = resources.getIdentifier("google_app_id", "string", !TextUtils.isEmpty(resourcePackage) ? resourcePackage : PlatformUtils.resourcePackage(context));
                String googleAppId = null;
                if (identifier != 0) {
                    try {
                        googleAppId = resources.getString(identifier);
                    } catch (Resources.NotFoundException e) {
                    }
                }
                identity.googleAppId = TextUtils.isEmpty(googleAppId) ? "" : googleAppId;
                // Only when google_app_id is found is admobAppId overwritten from the admob_app_id
                // resource. That overwrite can replace an id taken from the custom app id, and can
                // leave null when the resource is absent.
                if (!TextUtils.isEmpty(googleAppId)) {
                    Resources resources2 = context.getResources();
                    int identifier2 = resources2.getIdentifier("admob_app_id", "string", TextUtils.isEmpty(resourcePackage) ? PlatformUtils.resourcePackage(context) : resourcePackage);
                    String admobAppId = null;
                    if (identifier2 != 0) {
                        try {
                            admobAppId = resources2.getString(identifier2);
                        } catch (Resources.NotFoundException e) {
                        }
                    }
                    identity.admobAppId = admobAppId;
                }
                if (collectionEnabled) {
                    identity.logger().verbose.logArgs(identity.packageName, TextUtils.isEmpty(identity.googleAppId) ? identity.admobAppId : identity.googleAppId, "App measurement enabled for app package, google app id");
                }
            } catch (IllegalStateException e) {
                Logger logger = identity.logger();
                AppId appId = Logger.appId(packageName);
                logger.error.logArgs(appId, e, "Fetching Google App Id failed with exception. appId");
            }
            identity.safelistedEvents = null;

            // The safelist is read as a string-array resource whose id is stored under
            // analytics.safelisted_events in the manifest metadata bundle.
            MetadataReader metadataReader = owner.metadata;
            metadataReader.getClass();
            Preconditions.e("analytics.safelisted_events");
            Integer resourceId = null;
            BaseBundle bundle = metadataReader.metadata();
            if (bundle == null) {
                metadataReader.logger().error.log("Failed to load metadata: Metadata bundle is null");
            } else if (bundle.containsKey("analytics.safelisted_events")) {
                resourceId = bundle.getInt("analytics.safelisted_events");
            }
            List list = null;
            if (resourceId != null) {
                try {
                    String[] stringArray = ((MeasurementContext) metadataReader.host).appContext.getResources().getStringArray(resourceId);
                    if (stringArray != null) {
                        list = Arrays.asList(stringArray);
                    }
                } catch (Resources.NotFoundException e) {
                    metadataReader.logger().error.logArg("Failed to load string array from metadata: resource not found", e);
                }
            }
            // When no list was loaded, safelistedEvents stays null. An empty list is logged and
            // ignored. If any single name fails isValidEventName, the whole list is discarded; for
            // example, with three names where the second fails, none are kept.
            boolean safelistValid = true;
            if (list != null) {
                if (list.isEmpty()) {
                    identity.logger().notice.log("Safelisted event list is empty. Ignoring");
                    safelistValid = false;
                } else {
                    for (Object event : list) {
                        if (!identity.utils().isValidEventName("safelisted event", (String) event)) {
                            safelistValid = false;
                            break;
                        }
                    }
                }
            }
            if (safelistValid) {
                identity.safelistedEvents = list;
            }
            // The instant-app check needs a PackageManager; without one the flag stays 0.
            if (packageManager != null) {
                identity.instantApp = ProcessCheck.isInstantApp(context) ? 1 : 0;
            } else {
                identity.instantApp = 0;
            }
            owner.initializedCount.incrementAndGet();
            identity.initialized = true;
            Logger log = measurement.log;
            MeasurementContext.ensureActive(log);
            Long version = 106000L;
            LogChannel info = log.info;
            info.logArg("App measurement initialized, version", version);
            MeasurementContext.ensureActive(log);
            info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
            // The debug-mode hint is printed only when no custom app id is set. Which of the two
            // hints appears depends on isDebugPackage, comparing the package with the metadata's
            // debugAppPackage.
            String debugPackage = newIdentity.appPackage();
            boolean noCustomAppId = TextUtils.isEmpty(measurement.customAppId);
            MetadataReader metadata = measurement.metadata;
            if (noCustomAppId) {
                if (utils.isDebugPackage(debugPackage, metadata.debugAppPackage)) {
                    MeasurementContext.ensureActive(log);
                    info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                } else {
                    MeasurementContext.ensureActive(log);
                    info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + debugPackage);
                }
            }
            MeasurementContext.ensureActive(log);
            log.debug.log("Debug-level message logging enabled");
            int expectedComponents = measurement.expectedComponents;
            AtomicInteger initializedCount = measurement.initializedCount;
            // A mismatch between expected and initialized components is only logged. Startup
            // continues, and started is still set to true.
            if (expectedComponents != initializedCount.get()) {
                MeasurementContext.ensureActive(log);
                Integer expected = expectedComponents;
                Integer initialized = initializedCount.get();
                log.error.logArgs(expected, initialized, "Not all components initialized");
            }
            measurement.started = true;
            zzdw launchInfo = (zzdw) config.h;
            Lifecycle lifecycle2 = measurement.worker;
            MeasurementContext.ensureActive(lifecycle2);
            lifecycle2.checkWorkerThread();
            b9_2.a();
            // The trigger receiver is registered only when the TRIGGER_URIS flag is on and
            // triggerSupport() returns exactly 1.
            if (metadata.flagEnabled(null, FeatureFlags.TRIGGER_URIS)) {
                MeasurementContext.ensureCreated(utils);
                utils.checkWorkerThread();
                if (utils.triggerSupport() == 1L) {
                    utils.checkWorkerThread();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    MeasurementContext utilsHost = (MeasurementContext) utils.host;
                    j0_2 receiver = new j0_2(utilsHost);
                    ColorCompat.registerReceiver(utilsHost.appContext, receiver, intentFilter, 2);
                    utils.logger().debug.log("Registered app receiver");
                }
            }
            // Consent is chosen in a fixed order. Manifest defaults with source -10 win when
            // either is set and may override the stored consent_source, which defaults to 100 when
            // absent. Otherwise, an app with a GMP app id and a stored source of 0, 10, 30 or 40
            // is reset to source -10 defaults. Otherwise, an app without a GMP app id takes
            // launch-bundle consent with source 30 if any status in it is set.
            MeasurementContext.ensureCreated(prefs);
            ConsentSettings storedConsent = prefs.consentSettings();
            ConsentStatus adStorage = metadata.consentDefault("google_analytics_default_allow_ad_storage", false);
            ConsentStatus analyticsStorage = metadata.consentDefault("google_analytics_default_allow_analytics_storage", false);
            ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
            ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
            long startTime = measurement.startTime;
            ConsentManager consentManager = measurement.consentManager;
            ConsentSettings initialConsent = null;
            if ((adStorage != uninitialized || analyticsStorage != uninitialized) && ConsentSettings.canOverride(-10, prefs.sharedPreferences().getInt("consent_source", 100))) {
                EnumMap enumMap = new EnumMap<>(ConsentType.class);
                enumMap.put(ConsentType.AD_STORAGE, adStorage);
                enumMap.put(analyticsType, analyticsStorage);
                initialConsent = new ConsentSettings(enumMap, -10);
            } else {
                boolean defaultApplied = false;
                if (!TextUtils.isEmpty(measurement.identity().gmpAppId())) {
                    int storedSource = storedConsent.source;
                    if (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40) {
                        MeasurementContext.ensureStarted(consentManager);
                        consentManager.setConsent(new ConsentSettings(-10), startTime, false);
                        defaultApplied = true;
                    }
                }
                if (!defaultApplied && TextUtils.isEmpty(measurement.identity().gmpAppId()) && launchInfo != null) {
                    Bundle launchBundle = launchInfo.G;
                    if (launchBundle != null && ConsentSettings.canOverride(30, prefs.sharedPreferences().getInt("consent_source", 100))) {
                        ConsentSettings launchConsent = ConsentSettings.fromBundle(30, launchBundle);
                        for (Object status : launchConsent.statuses.values()) {
                            if ((ConsentStatus) status != uninitialized) {
                                initialConsent = launchConsent;
                                break;
                            }
                        }
                    }
                }
            }
            // A chosen initial consent is saved with the start time and replaces storedConsent, so
            // applyConsent below always acts on the settings now in effect.
            if (initialConsent != null) {
                MeasurementContext.ensureStarted(consentManager);
                consentManager.setConsent(initialConsent, startTime, true);
                storedConsent = initialConsent;
            }
            MeasurementContext.ensureStarted(consentManager);
            consentManager.applyConsent(storedConsent);
            prefs.checkWorkerThread();
            // The DMA source is read only after general consent is settled. It decides whether
            // each of the DMA defaults below may be written.
            int dmaSource = DmaConsent.parse(prefs.sharedPreferences().getString("dma_consent_settings", null)).source;

            // The ad personalization default from the manifest is only logged here and is not
            // stored.
            ConsentStatus adPersonalization = metadata.consentDefault("google_analytics_default_allow_ad_personalization_signals", true);
            if (adPersonalization != uninitialized) {
                MeasurementContext.ensureActive(log);
                log.verbose.logArg("Default ad personalization consent from Manifest", adPersonalization);
            }
            ConsentStatus adUserData = metadata.consentDefault("google_analytics_default_allow_ad_user_data", true);
            MeasurementContext consentHost = (MeasurementContext) consentManager.host;
            // DMA consent follows the same precedence as general consent. The manifest's
            // ad_user_data default with source -10 comes first. Next, an app with a GMP app id and
            // DMA source 0 or 30 is reset to an empty source -10 value. Otherwise, an app without
            // a GMP app id takes launch-bundle DMA consent with source 30 when any status is set.
            if (adUserData != uninitialized
                    && ConsentSettings.canOverride(-10, dmaSource)) {
                MeasurementContext.ensureStarted(consentManager);
                EnumMap enumMap2 = new EnumMap<>(ConsentType.class);
                enumMap2.put(ConsentType.AD_USER_DATA, adUserData);
                consentManager.setDmaConsent(new DmaConsent(enumMap2, -10, null, null), true);
            } else if (!TextUtils.isEmpty(measurement.identity().gmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                MeasurementContext.ensureStarted(consentManager);
                consentManager.setDmaConsent(new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null), true);
            } else {
                if (TextUtils.isEmpty(measurement.identity().gmpAppId()) && launchInfo != null) {
                    Bundle launchBundle = launchInfo.G;
                    if (launchBundle != null && ConsentSettings.canOverride(30, dmaSource)) {
                        DmaConsent launchDma = DmaConsent.fromBundle(30, launchBundle);
                        for (Object status : launchDma.statuses.values()) {
                            if ((ConsentStatus) status != uninitialized) {
                                MeasurementContext.ensureStarted(consentManager);
                                consentManager.setDmaConsent(launchDma, true);
                                break;
                            }
                        }
                    }
                }
                // allow_personalized_ads is written from the launch bundle only while the
                // preference has no value yet, so later launches do not overwrite it.
                if (TextUtils.isEmpty(measurement.identity().gmpAppId()) && launchInfo != null) {
                    Bundle launchBundle = launchInfo.G;
                    if (launchBundle != null && prefs.personalizedAdsPref.get() == null) {
                        Boolean allowPersonalizedAds = DmaConsent.personalizedAds(launchBundle);
                        if (allowPersonalizedAds != null) {
                            MeasurementContext.ensureStarted(consentManager);
                            String value = allowPersonalizedAds.toString();
                            consentHost.clock.getClass();
                            long currentTimeMillis = System.currentTimeMillis();
                            consentManager.setUserProperty(launchInfo.E, "allow_personalized_ads", value, false, currentTimeMillis);
                        }
                    }
                }
            }
            Boolean tcfEnabled = metadata.readBoolean("google_analytics_tcf_data_enabled");
            // TCF handling is on unless the metadata explicitly says false; a missing value counts
            // as enabled.
            if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                MeasurementContext.ensureActive(log);
                log.debug.log("TCF client enabled.");
                MeasurementContext.ensureStarted(consentManager);
                consentManager.checkWorkerThread();
                consentManager.logger().debug.log("Register tcfPrefChangeListener.");
                // The listener and its task are created only once per consent manager. The
                // registration on the default preferences and the refresh still happen on every
                // start.
                if (consentManager.tcfListener == null) {
                    consentManager.tcfTask = new TcfPrefListenerFactory(consentManager, consentHost, 1);
                    TcfStringListener listener = new TcfStringListener();
                    listener.manager = consentManager;
                    consentManager.tcfListener = listener;
                }
                consentManager.prefs().defaultPreferences().registerOnSharedPreferenceChangeListener(consentManager.tcfListener);
                MeasurementContext.ensureStarted(consentManager);
                consentManager.refreshTcf();
            }
            FirstOpenStore firstOpen = prefs.firstOpenTime;
            // First-open time is stored only while it is still 0, so it keeps the first start's
            // time. An app id change below resets it.
            if (firstOpen.get() == 0L) {
                MeasurementContext.ensureActive(log);
                Long firstOpenTime = startTime;
                log.verbose.logArg("Persisting first open", firstOpenTime);
                firstOpen.set(startTime);
            }
            MeasurementContext.ensureStarted(consentManager);
            InstallReferrerReader referrer = consentManager.referrer;
            // The stored install referrer is cleared only when the referrer reader reports that it
            // is available and should fetch.
            if (referrer.isAvailable() && referrer.shouldFetch()) {
                PrefsStore referrerPrefs = referrer.measurement.prefsStore;
                MeasurementContext.ensureCreated(referrerPrefs);
                referrerPrefs.installReferrerPref.set(null);
            }
            // When not ready but enabled, the missing permissions and components are logged,
            // followed by the upload error. When not enabled, nothing is logged here.
            if (!measurement.isReady()) {
                if (measurement.isEnabled()) {
                    MeasurementContext.ensureCreated(utils);
                    if (!utils.hasPermission("android.permission.INTERNET")) {
                        MeasurementContext.ensureActive(log);
                        log.error.log("App is missing INTERNET permission");
                    }
                    if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                        MeasurementContext.ensureActive(log);
                        log.error.log("App is missing ACCESS_NETWORK_STATE permission");
                    }
                    Context appContext = measurement.appContext;
                    if (!PackageCheck.of(appContext).isCallerInstantApp() && !metadata.isServiceSide()) {
                        if (!MeasurementUtils.isReceiverEnabled(appContext)) {
                            MeasurementContext.ensureActive(log);
                            log.error.log("AppMeasurementReceiver not registered/enabled");
                        }
                        if (!MeasurementUtils.isServiceEnabled(appContext)) {
                            MeasurementContext.ensureActive(log);
                            log.error.log("AppMeasurementService not registered/enabled");
                        }
                    }
                    MeasurementContext.ensureActive(log);
                    log.error.log("Uploading is not possible. App measurement disabled");
                }
            } else {
                boolean noGmpAppId = TextUtils.isEmpty(measurement.identity().gmpAppId());
                ConsentState instanceIdPref = prefs.instanceIdPref;
                boolean checkAppIds = true;
                // The app id comparison is skipped only when both the GMP app id and the AdMob app
                // id are empty.
                if (noGmpAppId) {
                    AppIdentity currentIdentity = measurement.identity();
                    currentIdentity.checkReady();
                    if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                        checkAppIds = false;
                    }
                }
                if (checkAppIds) {
                    measurement.verifyConfig();
                    String gmpAppId = measurement.identity().gmpAppId();
                    prefs.checkWorkerThread();
                    String storedGmpAppId = prefs.sharedPreferences().getString("gmp_app_id", null);
                    AppIdentity currentIdentity = measurement.identity();
                    currentIdentity.checkReady();
                    String admobAppId = currentIdentity.admobAppId;
                    prefs.checkWorkerThread();
                    // When appIdsChanged reports a difference from the stored ids, every
                    // preference is cleared. The local store and service connection are reset,
                    // first-open takes the start time and the instance id is dropped.
                    if (MeasurementUtils.appIdsChanged(gmpAppId, storedGmpAppId, admobAppId, prefs.sharedPreferences().getString("admob_app_id", null))) {
                        MeasurementContext.ensureActive(log);
                        log.info.log("Rechecking which service to use due to a GMP App Id change");
                        prefs.checkWorkerThread();
                        prefs.checkWorkerThread();
                        Boolean measurementEnabled = null;
                        // measurement_enabled is read before the clear and written back after it.
                        // This way the user's choice survives the app id change, while every other
                        // key is lost.
                        if (prefs.sharedPreferences().contains("measurement_enabled")) {
                            measurementEnabled = prefs.sharedPreferences().getBoolean("measurement_enabled", true);
                        }
                        SharedPreferences.Editor clearEditor = prefs.sharedPreferences().edit();
                        clearEditor.clear();
                        clearEditor.apply();
                        if (measurementEnabled != null) {
                            prefs.checkWorkerThread();
                            SharedPreferences.Editor enabledEditor = prefs.sharedPreferences().edit();
                            enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                            enabledEditor.apply();
                        }
                        measurement.localStore().reset();
                        measurement.serviceRouter.resetConnection();
                        measurement.serviceRouter.reconnect();
                        firstOpen.set(startTime);
                        instanceIdPref.set(null);
                    }
                    // The current ids are saved whether or not they changed, so the next start
                    // compares against these values.
                    String newGmpAppId = measurement.identity().gmpAppId();
                    prefs.checkWorkerThread();
                    SharedPreferences.Editor gmpEditor = prefs.sharedPreferences().edit();
                    gmpEditor.putString("gmp_app_id", newGmpAppId);
                    gmpEditor.apply();
                    AppIdentity updatedIdentity = measurement.identity();
                    updatedIdentity.checkReady();
                    String newAdmobAppId = updatedIdentity.admobAppId;
                    prefs.checkWorkerThread();
                    SharedPreferences.Editor admobEditor = prefs.sharedPreferences().edit();
                    admobEditor.putString("admob_app_id", newAdmobAppId);
                    admobEditor.apply();
                }
                // The instance id is dropped when analytics storage consent is missing, before
                // restoreAppInstanceId receives it.
                if (!prefs.consentSettings().isGranted(analyticsType)) {
                    instanceIdPref.set(null);
                }
                MeasurementContext.ensureStarted(consentManager);
                consentManager.restoreAppInstanceId(instanceIdPref.get());
                MeasurementContext.ensureCreated(utils);
                boolean hasRemoteConfig = false;
                // Remote config presence is detected by trying to load its class. If it is absent
                // and a rollouts value is stored, that value is cleared with a warning.
                try {
                    ((MeasurementContext) utils.host).appContext.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    hasRemoteConfig = true;
                } catch (ClassNotFoundException e) {
                }
                if (!hasRemoteConfig) {
                    ConsentState rollouts = prefs.rolloutsPref;
                    if (!TextUtils.isEmpty(rollouts.get())) {
                        MeasurementContext.ensureActive(log);
                        log.warn.log("Remote config removed with active feature rollouts");
                        rollouts.set(null);
                    }
                }
                boolean hasAppId = true;
                if (TextUtils.isEmpty(measurement.identity().gmpAppId())) {
                    AppIdentity currentIdentity = measurement.identity();
                    currentIdentity.checkReady();
                    if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                        hasAppId = false;
                    }
                }
                if (hasAppId) {
                    boolean enabled = measurement.isEnabled();
                    SharedPreferences storedPreferences = prefs.preferences;
                    // The deferred-collection flag is written only when the key is missing and the
                    // metadata does not mark collection as deactivated. The stored value is the
                    // opposite of isEnabled().
                    if (storedPreferences == null ? true : !storedPreferences.contains("deferred_analytics_collection")) {
                        Boolean deactivated = metadata.readBoolean("firebase_analytics_collection_deactivated");
                        if (!(deactivated != null && deactivated.booleanValue())) {
                            prefs.setDeferredCollection(!enabled);
                        }
                    }
                    if (enabled) {
                        MeasurementContext.ensureStarted(consentManager);
                        consentManager.enableCollection();
                    }
                    // With collection set up, the tracker's handler is stopped and an app instance
                    // id is requested. A ServiceCall of kind 26 then carries the app metadata and
                    // the stored event parameters over the connection.
                    LifecycleTracker tracker = measurement.lifecycleTracker;
                    MeasurementContext.ensureStarted(tracker);
                    tracker.handler.stop();
                    measurement.router().requestAppInstanceId(new AtomicReference<>());
                    ServiceRouter router = measurement.router();
                    Bundle eventParameters = prefs.eventParameters.read();
                    router.checkWorkerThread();
                    router.checkReady();
                    zzo appMetadata = router.appMetadata(false);
                    router.runOnConnection(new ServiceCall(router, appMetadata, eventParameters, 26, false));
                }
            }
            b9_2.a();
            // The trigger-related background thread starts only under the same two conditions as
            // the receiver registration above: the TRIGGER_URIS flag is on and triggerSupport()
            // returns 1.
            if (metadata.flagEnabled(null, FeatureFlags.TRIGGER_URIS)) {
                MeasurementContext.ensureCreated(utils);
                utils.checkWorkerThread();
                if (utils.triggerSupport() == 1L) {
                    MeasurementContext.ensureStarted(consentManager);
                    TriggerRunnable triggerTask = new TriggerRunnable(0);
                    triggerTask.manager = consentManager;
                    new Thread(triggerTask).start();
                }
            }
            // openFlag is set as the last step of startup.
            prefs.openFlag.set(true);
            return;
        }
        case 18: {
            // Calls the binder service in arg1 for the package named in the ServiceBinder in arg2.
            // A request Bundle carrying package_name is sent through transact code 1.
            ServiceBinder binder = (ServiceBinder) this.arg2;
            InstallReferrerReader reader = binder.reader;
            MeasurementContext measurement = reader.measurement;
            Lifecycle lifecycle = measurement.worker;
            MeasurementContext.ensureActive(lifecycle);
            lifecycle.checkWorkerThread();
            com.google.android.gms.internal.measurement.j0_2 service = (com.google.android.gms.internal.measurement.j0_2) this.arg1;
            Logger log = measurement.log;
            Bundle request = new Bundle();
            request.putString("package_name", binder.packageName);
            try {
                BinderProxy proxy = (l0_2) service;
                Parcel data = proxy.obtainData();
                g0_2.c(data, request);
                Parcel reply = proxy.transact(1, data);
                Bundle response = (Bundle) g0_2.a(reply, Bundle.CREATOR);
                reply.recycle();
                // A null reply Bundle and any exception thrown by the call are both logged as
                // errors. The exception's message is logged, not the exception itself.
                if (response == null) {
                    MeasurementContext.ensureActive(log);
                    log.error.log("Install Referrer Service returned a null response");
                }
            } catch (Exception e) {
                MeasurementContext.ensureActive(log);
                String message = e.getMessage();
                log.error.logArg("Exception occurred while retrieving the Install Referrer", message);
            }
            Lifecycle readerLifecycle = reader.measurement.worker;
            MeasurementContext.ensureActive(readerLifecycle);
            readerLifecycle.checkWorkerThread();
            throw new IllegalStateException("Unexpected call on client side");
        }
        // Runs the DelayedTask in arg2 on the right thread. When ThreadChecks.shouldPost() is
        // true, this same instance is posted to the service's scheduler and the rest waits for
        // that later run.
        case 17: {
            ManagedService service = (ManagedService) this.arg1;
            service.verify();
            if (ThreadChecks.shouldPost()) {
                ((ManagedService) this.arg1).scheduler().post(this);
                return;
            }
            DelayedTask task = (DelayedTask) this.arg2;
            // pendingSince is cleared before execute(), so only the first of two queued runs
            // executes the task. For example, pendingSince 1500 leads to execute(), and a second
            // run then sees 0 and does nothing.
            boolean pending = task.pendingSince != 0L;
            task.pendingSince = 0L;
            if (pending) {
                task.execute();
                return;
            }
            return;
        }
        case 16: {
            // Stops the activity in arg1 through reflection, with arg2 as the first argument
            // passed along. The variant taking a reason string is preferred, and the older method
            // is used when it is unavailable.
            Method stopWithReason = Recreator.stopMethodWithReason;

            try {
                if (stopWithReason != null) {
                    stopWithReason.invoke(this.arg1, this.arg2, Boolean.FALSE, "AppCompat recreation");
                } else {
                    Recreator.stopMethod.invoke(this.arg1, this.arg2, Boolean.FALSE);
                }
            } catch (RuntimeException e) {
                // Only a plain RuntimeException whose message starts with "Unable to stop" is
                // rethrown. Subclasses, other messages and other exception types are swallowed
                // silently.
                if (e.getClass() == RuntimeException.class
                        && e.getMessage() != null
                        && e.getMessage().startsWith("Unable to stop")) {
                    throw e;
                }
            } catch (Throwable th) {
                // Throwables other than RuntimeException, such as failures from the reflective
                // invoke, are logged and not rethrown.
                Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
            }
            return;
        }
        // Removes the RecreationCallbacks in arg2 from the Application in arg1.
        case 15: {
            ((Application) this.arg1).unregisterActivityLifecycleCallbacks(
                    (RecreationCallbacks) this.arg2);
            return;
        }
        // Stores arg2 as the callbacks' target.
        case 14: {
            ((RecreationCallbacks) this.arg1).target = this.arg2;
            return;
        }
        case 13: {
            // The finally block makes the call on arg1 run under its D lock even when the Runnable
            // in arg2 throws.
            try {
                ((Runnable) this.arg2).run();
            } finally {
                synchronized (((u_2) this.arg1).D) {
                    ((u_2) this.arg1).d();
                }
            }
            return;
        }
        case 12: {
            // Times out the request in arg2. The lookup by id under the client lock makes this a
            // no-op when a response has already removed the request. The request is removed before
            // fail() and checkIdle(), so it cannot be completed twice.
            MessengerClient client = (MessengerClient) this.arg1;
            int i = ((MessengerRequest) this.arg2).requestId;
            synchronized (client) {
                MessengerRequest request = (MessengerRequest) client.pendingRequests.get(i);
                if (request != null) {
                    Log.w("MessengerIpcClient", "Timing out request: " + i);
                    client.pendingRequests.remove(i);
                    request.fail(new rm("Timed out waiting for response", null));
                    client.checkIdle();
                }
            }
            return;
        }
        case 11: {
            // Finishes connecting the MessengerClient in arg1 to the binder in arg2, all under the
            // client lock. A null binder, or a RemoteException while wrapping it, disconnects with
            // code 0. On success the state becomes 2 and a ServiceTask is queued on the host
            // executor.
            MessengerClient client2 = (MessengerClient) this.arg1;
            IBinder iBinder = (IBinder) this.arg2;
            synchronized (client2) {
                if (iBinder == null) {
                    client2.disconnect(0, "Null service connection");
                    return;
                }

                try {
                    client2.messenger = new ServiceMessenger(iBinder);
                } catch (RemoteException e) {
                    client2.disconnect(0, e.getMessage());
                    return;
                }
                client2.state = 2;
                ((ScheduledExecutorService) client2.host.executor).execute(new ServiceTask(client2, 0));
            }
            return;
        }
        case 10: {
            // Looks up the spec whose id is in arg1. Only a spec that exists and has constraints
            // gets a listener. The spec and its listener job are stored under the same id while
            // the dispatcher lock is held, so the two maps change together.
            SpecDispatcher dispatcher = (SpecDispatcher) this.arg2;
            SessionEntry spec = dispatcher.manager.store.find((String) this.arg1);
            if (spec != null && spec.hasConstraints()) {
                synchronized (dispatcher.lock) {
                    dispatcher.specsById.put(WorkSpecs.idOf(spec), spec);
                    ListenerHandle job = RequestBuilder.listen(dispatcher.tracker, spec, (Dispatcher) ((ClientConfig) dispatcher.taskExecutor).dispatcher, dispatcher);
                    dispatcher.jobs.put(WorkSpecs.idOf(spec), job);
                }
            }
            return;
        }
        case 9: {
            // Completes a trigger registration after the future in arg1 has finished. getDone
            // unwraps an ExecutionException to its cause. Other runtime exceptions and errors are
            // passed as they are, and both go to handleFailure.
            MultiTypeHandler response = (MultiTypeHandler) this.arg2;
            ResultValue result = (ResultValue) this.arg1;

            try {
                Helpers.getDone(result);
            } catch (ExecutionException e) {
                response.handleFailure(e.getCause());
                return;
            } catch (RuntimeException | Error e) {
                response.handleFailure(e);
                return;
            }

            ConsentManager consentManager = (ConsentManager) response.owner;
            consentManager.checkWorkerThread();
            boolean registrationEnabled = ((MeasurementContext) consentManager.host).metadata.flagEnabled(null, FeatureFlags.TRIGGER_REGISTRATION);
            zzno trigger = (zzno) response.payload;
            String uri = trigger.A;
            // With the registration flag on, the trigger's C and B are saved into the stored map
            // and triggerState becomes 1. In both paths registeringTrigger is cleared before
            // processTriggers is called.
            if (registrationEnabled) {
                SparseArray sparseArray = consentManager.prefs().loadTriggers();
                Long time = trigger.B;
                sparseArray.put(trigger.C, time);
                consentManager.prefs().saveTriggers(sparseArray);

                consentManager.registeringTrigger = false;
                consentManager.triggerState = 1;
                consentManager.logger().debug.logArg("Successfully registered trigger URI", uri);
                consentManager.processTriggers();
            } else {
                consentManager.registeringTrigger = false;
                consentManager.processTriggers();
                consentManager.logger().debug.logArg("registerTriggerAsync ran. uri", uri);
            }
            return;
        }
        case 8: {
            // Runs the script in arg2 in the WebView held by arg1. Support for evaluateJavascript
            // is probed once with an empty function, under the JsSupport class lock, and the
            // result is cached in a static field for all later calls.
            WebView webView = (WebViewHolder) this.arg1;
            String str = (String) this.arg2;
            boolean supported;
            synchronized (JsSupport.class) {
                if (JsSupport.evaluateSupported == null) {
                    try {
                        webView.evaluateJavascript("(function(){})()", null);
                        JsSupport.evaluateSupported = Boolean.TRUE;
                    } catch (IllegalStateException e) {
                        JsSupport.evaluateSupported = Boolean.FALSE;
                    }
                }
                supported = JsSupport.evaluateSupported;
            }
            if (supported) {
                webView.evaluateJavascript(str, null);
            } else {
                // Without evaluateJavascript, the script is loaded as a javascript: URL; for
                // example, "f()" becomes "javascript:f()".
                webView.loadUrl("javascript:".concat(str));
            }
            return;
        }
        case 7: {
            AtomicHolder states = (AtomicHolder) this.arg1;
            AtomicReference reference = states.reference;
            // A null reference fails here, before fetch() starts, instead of later inside the
            // callback.
            Objects.requireNonNull(reference);
            ((Fetcher) this.arg2).fetch(new ReferenceSetter(reference), new IndexedCallback(7));
            return;
        }
        // The item is marked done before it is removed from the registry's items.
        case 5: {
            ((Pending) this.arg1).done = true;
            ((PendingRegistry) this.arg2).items.remove((Pending) this.arg1);
            return;
        }
        case 4: {
            // Follows up on an animation. Nothing happens unless helper.r is non-null with S set,
            // the animation's k is false and the holder's d() is not -1. When the item animator is
            // absent or its f() is false, and every entry in p has l true, helper.m.f(holder) is
            // called directly.
            z_2 helper = (z_2) this.arg2;
            RecyclerView recyclerView = helper.r;
            if (recyclerView != null && recyclerView.S) {
                androidx.recyclerview.widget.u_2 animation = (androidx.recyclerview.widget.u_2) this.arg1;
                if (!animation.k) {
                    p1_2 holder = animation.e;
                    if (holder.d() != -1) {
                        s0_2 itemAnimator = helper.r.getItemAnimator();
                        if (itemAnimator == null || !itemAnimator.f()) {
                            ArrayList animations = helper.p;
                            int size = animations.size();
                            boolean running = false;
                            for (int i = 0; i < size; i++) {
                                if (!((androidx.recyclerview.widget.u_2) animations.get(i)).l) {
                                    running = true;
                                    break;
                                }
                            }
                            if (!running) {
                                helper.m.f(holder);
                                return;
                            }
                        }
                        // Otherwise, with the item animator's f() true or an entry of p with l
                        // false, this same instance is posted to the RecyclerView, so the check
                        // runs again on a later frame.
                        helper.r.post(this);
                    }
                }
            }
            return;
        }
        case 3: {
            // A null Camera in arg1 passes a null preview to the scanner view; otherwise a
            // CameraPreview is built with the holder's camera id.
            PreviewTask cameraSource = (PreviewTask) this.arg2;
            BarcodeScannerView scannerView = ((ScannerHolder) cameraSource.holder).scannerView;
            Camera cm = (Camera) this.arg1;
            scannerView.setupCameraPreview(cm != null ? new CameraPreview(cm, cameraSource.cameraId) : null);
            return;
        }
        // Enqueues the Request in arg1 on the dispatcher of the queue in arg2.
        case 2: {
            ((RequestQueue) this.arg2).dispatcher.enqueue((Request) this.arg1);
            return;
        }
        case 1: {
            // Provides the app set id through the CompletionSource in arg2. A stored id is reused
            // while it has not expired; otherwise a new one is created and stored. Each failure is
            // reported with setException, and the branch returns without a result.
            ItemBinding binding = (ItemBinding) this.arg1;
            Context context = (Context) binding.context;
            String id = ItemBinding.preferences(context).getString("app_set_id", null);
            long lastUsed = ItemBinding.preferences((Context) binding.context).getLong("app_set_id_last_used_time", -1L);
            // the stored id expires 390 days after it was last used
            long expiry = lastUsed != -1L ? 33696000000L + lastUsed : -1L;
            CompletionSource source = (CompletionSource) this.arg2;

            // A missing last-used time gives an expiry of -1, which the current time always
            // exceeds, so a new id is created. For example, lastUsed 1000 gives an expiry of
            // 33696001000.
            if (id != null && System.currentTimeMillis() <= expiry) {
                try {
                    ItemBinding.touch(context);
                } catch (AppSetIdException e) {
                    source.setException(e);
                    return;
                }
            } else {
                // The new random UUID is saved with commit(), which waits for the write. A failed
                // commit is logged and turned into an AppSetIdException, which the catch below
                // passes to the source.
                id = UUID.randomUUID().toString();
                try {
                    if (!context.getSharedPreferences("app_set_id_storage", 0)
                            .edit().putString("app_set_id", id).commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", "Failed to store app set ID generated for App ".concat(packageName));
                        throw new AppSetIdException("Failed to store the app set ID.");
                    }
                    ItemBinding.touch(context);
                    SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The creation time is stored only after the id itself was saved. A failure
                    // here also reaches the source as an exception.
                    if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", "Failed to store app set ID creation time for App ".concat(packageName));
                        throw new AppSetIdException("Failed to store the app set ID creation time.");
                    }
                } catch (AppSetIdException e) {
                    source.setException(e);
                    return;
                }
            }
            // Both the reused path and the new-id path end here, returning the id with scope 1.
            source.setResult(new AppSetIdInfo(id, 1));
            return;
        }
        case 0: {
            // Logs and then schedules the spec in arg1 on the scheduler of the WorkScheduler in
            // arg2.
            WorkLogger logger = WorkLogger.get();
            String tag = WorkScheduler.TAG;
            SessionEntry spec = (SessionEntry) this.arg1;
            logger.debug(tag, "Scheduling work " + spec.id);
            ((WorkScheduler) this.arg2).scheduler.schedule(spec);
            return;
        }
        default: {
            // Queues the Runnable in arg2 on the UploadManager in arg1, on its worker thread. The
            // list is created on first use, and runPending() is called right after every addition.
            UploadManager uploader = (UploadManager) this.arg1;
            uploader.ensureInitialized();
            uploader.scheduler().checkWorkerThread();
            if (uploader.pendingTasks == null) {
                uploader.pendingTasks = new ArrayList<>();
            }
            uploader.pendingTasks.add((Runnable) this.arg2);
            uploader.runPending();
            return;
        }
        }
    }
}
