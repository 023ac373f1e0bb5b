/*
 * One adapter class implements many callback, listener and factory interfaces; each instance holds
 * an integer kind and an Object target, and every method casts target to the type it needs, so an
 * instance works only through the methods that match what it was built with. Constructors choose
 * the target: the int-only constructor allocates a fresh container picked by kind, while the
 * others take a supplied object or a header list. Only the constructors, createLoader, onSuccess
 * and toString look at kind; the rest rely on target's runtime type. Besides forwarding callbacks,
 * the class scans a BitGrid for QR alignment marks, keeps a bounded buffer pool in a locked deque,
 * and converts a Trace into a TraceMetric.
 */
package app.util;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.c4_2;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.v1.TraceMetric;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import analytics.AnalyticsBridge;
import androidx.appcompat.widget.t3_2;
import bindings.BindingFactory;
import bitimage.BitGrid;
import boundary.BoundaryReflection;
import callbacks.CompletionCallback;
import cancellation.CancelHandle;
import collect.CompactMap;
import com.bumptech.glide.load.data.a_2;
import com.bumptech.glide.load.data.e_2;
import com.bumptech.glide.load.data.j_2;
import crashes.CrashController;
import crashes.ReportSendTask;
import defaults.DefaultValues;
import descriptors.ClassSymbol;
import descriptors.Classifier;
import disposal.DisposalHelper;
import display.DisplayLog;
import display.TimerCallback;
import encoding.Base64Codec;
import errors.HttpStatusException;
import futures.FutureHelper;
import graph.NeighborSource;
import http.BodyConverter;
import http.HttpCall;
import http.HttpResponse;
import http.ResponseCallback;
import http.ResultFuture;
import inapp.DismissType;
import inapp.DisplayCallbacks;
import inappdisplay.DisplaySession;
import inappdisplay.MessageDisplay;
import inject.CachedProvider;
import loaders.AssetLoader;
import loaders.AssetStreamFactory;
import loaders.ContentUriLoader;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.UriStreamFactory;
import mapping.ClassMapper;
import modules.DisplayModule;
import modules.ModuleProvider;
import net.HeadersBuilder;
import net.ResponseContent;
import observers.ObserverLink;
import perfproto.TraceRecordBuilder;
import pool.PooledBuffer;
import providers.ValueProvider;
import qrdetect.AlignmentFinder;
import qrdetect.AlignmentMark;
import qrdetect.FinderMark;
import reactive.ResultObserver;
import reporting.AnalyticsEventListener;
import rpc.RequestHeaders;
import scan.PatternNotFoundException;
import tasks.AsyncResult;
import tasks.AsyncResultImpl;
import tasks.CancelListener;
import tasks.FailureListener;
import tasks.ResultContinuation;
import tasks.SuccessListener;
import taskutil.TaskUtils;
import tracing.Tracing;
import transport.OutboundStream;
import transport.StreamStarter;
import types.TypeRef;
import drataren.ProviderFactory;

public final class ObjectWrapper implements ServiceCallback, ServiceListener, ResultObserver, NeighborSource,
        SuccessListener, FailureListener, CancelListener,
        TimerCallback, AnalyticsEventListener,
        ResponseCallback, BodyConverter,
        ResultContinuation,
        ProviderFactory,
        LoaderFactory, AssetStreamFactory, UriStreamFactory,
        CompletionCallback {

    /**
     * Selects the target container in the int constructor and the branch taken in createLoader,
     * onSuccess and toString.
     */
    public final int kind;
    /**
     * Each method casts this to the type it expects, so calling a method that does not match the
     * wrapped object throws ClassCastException.
     */
    public Object target;

    public ObjectWrapper(ReportSendTask target, String key) {
        this.kind = 22;
        this.target = target;
    }

    /**
     * Kind 16 stores the builder's alternating name and value entries as a String array, which
     * toString prints as header lines.
     */
    public ObjectWrapper(HeadersBuilder target) {
        this.kind = 16;
        this.target = (String[]) target.namesAndValues.toArray(new String[0]);
    }

    /**
     * Any kind without its own case gets an empty HashSet; kind 8 gets a one-count latch that
     * onSuccess, onTaskFailed and onTaskCanceled count down.
     */
    public ObjectWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.target = new CompactMap(16);
                break;
            case 8: // CountDownLatch
                this.target = new CountDownLatch(1);
                break;
            case 9:
                this.target = DefaultValues.DEFAULT;
                break;
            case 13: // AtomicLong
                this.target = new AtomicLong();
                break;
            case 21: // HashMap pair
                this.target = new HashMap<>();
                new HashMap<>();
                break;
            case 24: // ArrayDeque
                this.target = new ArrayDeque<>();
                break;
            default: // HashSet<>()
                this.target = new HashSet<>();
                break;
        }
    }

    public ObjectWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ObjectWrapper(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Runs once app settings are available: null settings log a warning and yield a task already
     * completed with null; otherwise it passes two tasks to whenAll, the app-exception logging
     * task and a report send on the controller's background executor.
     */
    @Override
    public AsyncResultImpl then(Object settings) {
        AsyncResultImpl result;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            result = TaskUtils.forResult(null);
        } else {
            ReportSendTask task = (ReportSendTask) target;
            AsyncResultImpl appExceptionEvents = CrashController.logAppExceptionEvents(task.controller);
            CrashController controller = task.controller;
            result = TaskUtils.whenAll((List) Arrays.asList(new AsyncResult[]{appExceptionEvents,
                    controller.reportingCoordinator.sendReports(null, controller.backgroundWorker.executor)}));
        }
        return result;
    }

    /**
     * Wraps the delegate converter's result in an Optional, so a null result comes back as
     * Optional.empty rather than null.
     */
    @Override
    public Object findOptional(Object key) {
        return Optional.ofNullable(((BodyConverter) target).findOptional((ResponseContent) key));
    }

    @Override
    public void onComplete() {
        ((ResultObserver) ((ObserverLink) target).downstream).onComplete();
    }

    @Override
    public void subscribeTo(CancelHandle observer) {
        DisposalHelper.setOnce((ObserverLink) target, observer);
    }

    /**
     * TextUtils.isEmpty treats null as empty, so only a null or empty origin is recorded, as an
     * _err event with origin auto stamped with the current wall-clock time; a non-empty origin
     * throws.
     */
    @Override
    public void logEvent(String origin, Bundle extras, String name) {
        if (!TextUtils.isEmpty(origin)) {
             ((ServiceContext) ((EventRecorder) target).context).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        } else {
            ((ServiceContext) ((EventRecorder) target).context).clock.getClass();
            ((EventRecorder) target).logEventInternal("auto", "_err", extras, true, true, System.currentTimeMillis());
        }
    }

    /**
     * Adapts the object returned by the wrapped factory to the WebView provider boundary interface
     * through BoundaryReflection.castTo.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webview) {
        WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) target;
        return (WebViewProviderBoundaryInterface) BoundaryReflection.castTo(WebViewProviderBoundaryInterface.class, factory.createWebView(webview));
    }

    /**
     * Callbacks get an AUTO dismissal only when a message is showing and callbacks are set; the
     * displayed view is then always removed and both fields cleared, so a second call sends no
     * second notification.
     */
    @Override
    public void dismissInAppMessage() {
        DisplaySession context = (DisplaySession) target;
        MessageDisplay managerImpl = context.display;
        if (managerImpl.currentMessage != null) {
            DisplayCallbacks callback = managerImpl.callbacks;
            if (callback != null) {
                ((c4_2) callback).f(DismissType.AUTO);
            }
        }
        MessageDisplay current = ((DisplaySession) target).display;
        current.getClass();
        DisplayLog.info("Dismissing fiam");
        current.removeDisplayed(((DisplaySession) target).activity);
        current.currentMessage = null;
        current.callbacks = null;
    }

    @Override
    public String[] getSupportedFeatures() {
        WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) target;
        String[] features = factory.getSupportedFeatures();
        return features;
    }

    /**
     * Gathers class symbols for the given class's supertypes, mapping each through the wrapped
     * mapper and keeping the unmapped symbol when the mapper returns null. Example: for supertypes
     * [class A, type parameter T], T is skipped and the list holds mapClass(A), or A itself.
     */
    @Override
    public Iterable getSupertypes2(Object object) {
        ClassSymbol descriptor = (ClassSymbol) object;
        Collection types = descriptor.getTypeConstructor().getSupertypes();

        Iterable iterable = (Iterable) types;
        ArrayList list = new ArrayList<>();

        for (TypeRef type : (Iterable<TypeRef>) iterable) {
            Classifier currentType = type.getConstructor().getDeclarationDescriptor();
            ClassSymbol classDescriptor = null;
            // The declaration is reduced to its original before the ClassSymbol test, so only
            // original class declarations are mapped.
            Classifier currentDescriptor = currentType != null ? currentType.getOriginal() : null;

            ClassSymbol currentDescriptor2;
            if (currentDescriptor instanceof ClassSymbol) {
                currentDescriptor2 = (ClassSymbol) currentDescriptor;
            } else {
                currentDescriptor2 = null;
            }

            if (currentDescriptor2 != null) {
                classDescriptor = ((ClassMapper) target).mapClass(currentDescriptor2);
                if (classDescriptor == null) {
                    classDescriptor = currentDescriptor2;
                }
            }

            if (classDescriptor != null) {
                list.add(classDescriptor);
            }
        }

        return list;
    }


    @Override
    public e_2 openUriStream(Uri model) {
        ContentResolver resolver = (ContentResolver) target;
        return new a_2(resolver, model, 1);
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) target;
        return (StaticsBoundaryInterface) BoundaryReflection.castTo(StaticsBoundaryInterface.class, factory.getStatics());
    }

    /**
     * Cancellation, failure, and success on any kind other than 2 all count the latch down, so a
     * thread waiting on a kind 8 latch wakes however the task ends.
     */
    @Override
    public void onTaskCanceled() {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Ignores target and builds the fetcher from the arguments alone.
     */
    @Override
    public e_2 openAssetStream(AssetManager assetManager, String assetPath) {
        return new j_2(assetManager, assetPath, 0);
    }

    @Override
    public void onCallFailure(HttpCall call, Throwable error) {
        FutureHelper.completeWithFailure((ResultFuture) target, error);
    }


    /**
     * A response that is not successful still completes the future, but with an
     * HttpStatusException holding the response instead of the body.
     */
    @Override
    public void handleResult(HttpCall call, HttpResponse response){
        if (response.raw.isSuccessful()) {
            FutureHelper.complete((ResultFuture) target, response.body);
        } else {
            FutureHelper.completeWithError((ResultFuture) target, new HttpStatusException(response));
        }
    }

    @Override
    public void onAnalyticsEvent(Bundle params) {
        ((AnalyticsBridge) target).logEvent("clx", params, "_ae");
    }

    @Override
    public void onTaskFailed(Exception e) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void reportFailure(String param, int code, IOException e, byte[] body, Map map) {
        ((TaskHost) target).handleNetworkResponse(param, code, e, body, map);
    }

    /**
     * Kind 27 yields an AssetLoader over the wrapped AssetManager; every other kind yields a
     * ContentUriLoader. Both receive this as their stream factory.
     */
    @Override
    public Loader createLoader(LoaderRegistry factory) {
        switch (kind) {
            case 27:
                return new AssetLoader((AssetManager) target, 0, this);
            default:
                return new ContentUriLoader(this);
        }
    }

    /**
     * Builds a t3_2 from the wrapped module: the module providers for indices 0 and 2 are cached
     * and index 1 is not, and four cached BindingFactory instances, with variants 2, 3, 0 and 1,
     * share those three providers.
     */
    public t3_2 buildComponents() {
        DisplayModule mod = (DisplayModule) target;
        if (mod == null) {
            throw new IllegalStateException(DisplayModule.class.getCanonicalName() + " must be set");
        }
        t3_2 component = new t3_2(3);
        component.B = CachedProvider.of(new ModuleProvider(mod, 0));

        ValueProvider a = CachedProvider.of(new ModuleProvider(mod, 2));
        component.C = a;

        ModuleProvider b = new ModuleProvider(mod, 1);
        component.D = b;

        // The locals a and b are the same objects stored in C and D, so E shares its providers
        // with F, G and H.
        component.E = CachedProvider.of(new BindingFactory((ValueProvider) component.B, a, b, 2));
        component.F = CachedProvider.of(new BindingFactory((ValueProvider) component.B, (ValueProvider) component.C, (ModuleProvider) component.D, 3));
        component.G = CachedProvider.of(new BindingFactory((ValueProvider) component.B, (ValueProvider) component.C, (ModuleProvider) component.D, 0));
        component.H = CachedProvider.of(new BindingFactory((ValueProvider) component.B, (ValueProvider) component.C, (ModuleProvider) component.D, 1));

        return component;
    }

    @Override
    public void onError(Throwable e) {

        ((ResultObserver) ((ObserverLink) target).downstream).onError(e);
    }

    /**
     * Kind 2 forwards the value downstream; any other kind treats target as a latch, counts it
     * down and discards the value.
     */
    @Override
    public void onSuccess(Object t) {
        switch (kind) {
            case 2:
                ((ResultObserver) ((ObserverLink) target).downstream).onSuccess(t);
                break;
            default:
                ((CountDownLatch) target).countDown();
                break;
        }
    }

    /**
     * Copies the wrapped Trace's name, start time, duration and every counter's current value into
     * the builder, then adds converted subtraces, custom attributes and non-null perf sessions
     * before building.
     */
    public TraceMetric toTraceMetric() {
        TraceRecordBuilder traceMetric = TraceMetric.newBuilder();
        traceMetric.setName(((Trace) target).D);
        traceMetric.setClientStartTimeUs(((Trace) target).K.A);
        traceMetric.setDurationUs(((Trace) target).K.b(((Trace) target).L));

        for (Counter counter : (Collection<Counter>) ((Trace) target).E.values()) {
            String counterName = counter.A;
            traceMetric.putCounter(counter.B.get(), counterName);
        }

        ArrayList subtraces = ((Trace) target).H;
        if (!subtraces.isEmpty()) {
            // Each subtrace gets a fresh wrapper and is converted recursively, so recursion depth
            // equals subtrace nesting depth; kind 11 is never consulted by this method.
            subtraces.iterator().forEachRemaining(subtrace -> traceMetric.addSubtrace(new ObjectWrapper(11, subtrace).toTraceMetric()));
        }

        Map attributes = ((Trace) target).getAttributes();
        // copyOnWrite readies the builder's instance for direct mutation; it is repeated before
        // the sessions are added.
        traceMetric.copyOnWrite();
        ((TraceMetric)traceMetric.instance).getMutableCustomAttributesMap().putAll(attributes);

        List perfSessions;
        // The session list is copied while holding its monitor and nulls are dropped, so the
        // conversion works on a fixed snapshot.
        synchronized (((Trace) target).G) {
            ArrayList sessionCopy = new ArrayList();
            for (PerfSession session : (List<PerfSession>) ((Trace) target).G) {
                if (session != null) {
                    sessionCopy.add(session);
                }
            }
            perfSessions = Collections.unmodifiableList(sessionCopy);
        }

        com.google.firebase.perf.v1.PerfSession[] sessionArray = PerfSession.b(perfSessions);
        // A null array from PerfSession.b leaves the metric with no sessions.
        if (sessionArray != null) {
            traceMetric.copyOnWrite();
            ((TraceMetric)traceMetric.instance).addAllPerfSessions(Arrays.asList(sessionArray));
        }

        return (TraceMetric) traceMetric.build();
    }

    /**
     * Kind 16 prints one name: value line per pair; the count is halved, so an odd trailing entry
     * is dropped. Example: [A, 1, B, 2, C] prints "A: 1" and "B: 2".
     */
    @Override
    public String toString() {
        if (kind != 16) {
            return super.toString();
        } else {
            StringBuilder result = new StringBuilder();
            String[] items = (String[]) target;
            int length = items.length / 2;
            for (int i = 0; i < length; i++) {
                result.append(i * 2 >= 0 && i * 2 < items.length ? items[i * 2] : null);
                result.append(": ");
                result.append((i * 2 + 1) >= 0 && (i * 2 + 1) < items.length ? items[i * 2 + 1] : null);
                result.append("\n");
            }
            return result.toString();
        }
    }

    /**
     * Walks from (x2,y2) toward (x3,y3) with Bresenham steps and measures a black-white-black run:
     * the first white pixel, then the next black pixel, then the next white pixel. It returns the
     * Euclidean distance from the start to that last white pixel. Example: along B B W W B B W it
     * stops at the seventh pixel and returns 6. If the walk ends after exactly two changes, it
     * returns the distance to one step past the end; otherwise it returns NaN.
     */
    public float computeLineDistance(int x2, int y2, int x3, int y3) {
        int x0 = x2;
        int y0 = y2;
        int x1 = x3;
        int y1 = y3;

        // Bresenham's line algorithm
        boolean steep = Math.abs(y3 - y0) > Math.abs(x3 - x0);
        // For steep lines x and y are swapped so the loop always steps one unit along the major
        // axis; realX and realY undo the swap when reading pixels.
        if (steep) {
            int temp = x0;
            x0 = y0;
            y0 = temp;
            temp = x1;
            x1 = y1;
            y1 = temp;
        }

        int dx = Math.abs(x1 - x0);
        int dy = Math.abs(y1 - y0);
        // Starting the error at minus half of dx makes the minor coordinate advance at the
        // midpoints, the usual integer rounding.
        int error = -dx / 2;
        int xStep = x0 < x1 ? 1 : -1;
        int yStep = y0 < y1 ? 1 : -1;

        int transitions = 0;
        boolean inBlack = false;
        int loopXEnd = x1 + xStep;

        for (int x = x0, y = y0; x != loopXEnd; x += xStep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;

            if (inBlack == ((BitGrid)target).get(realX, realY)) {
                if (transitions == 2) {
                    return (float) Math.sqrt((x - x0) * (x - x0) + (y - y0) * (y - y0));
                }
                transitions++;
                inBlack = !inBlack;
            }

            error += dy;
            if (error > 0) {
                // Once y reaches the end row the walk stops rather than step past it.
                if (y == y1) break;
                y += yStep;
                error -= dx;
            }
        }

        if (transitions == 2) {
            return (float) Math.sqrt((loopXEnd - x0) * (loopXEnd - x0) + (y1 - y0) * (y1 - y0));
        }

        return Float.NaN;
    }

    /**
     * Adds the run measured toward (x3,y3) to the run measured in the mirrored direction, then
     * subtracts 1. A NaN from either half makes the sum NaN.
     */
    public float computeBidirectionalDistance(int x2, int y2, int x3, int y3) {
        float firstHalfDist = computeLineDistance(x2, y2, x3, y3);

        // Extend in opposite direction
        int x4 = x2 - (x3 - x2);
        BitGrid image = (BitGrid) target;
        int y4 = 0;

        // Clamp x4
        float scaleX;
        // A mirrored point off the image is pulled onto the border, and the other axis is scaled
        // by the same ratio. Example: x2=3, x3=10 gives x4=-4, scaleX=3/7, and x4 becomes 0.
        if (x4 < 0) {
            scaleX = (float) x2 / (x2 - x4);
            x4 = 0;
        } else if (x4 >= image.width) {
            scaleX = (float) (image.width - 1 - x2) / (x4 - x2);
            x4 = image.width - 1;
        } else {
            scaleX = 1.0f;
        }

        // Clamp y4, scaled by the x4 clamp
        int y4Val = (int) (y2 - (y3 - y2) * scaleX);
        float scaleY;
        // When y falls below the image, y4 keeps its initial 0 and the end x is scaled instead.
        // Example: y2=5, y3=12, scaleX=1 gives y4Val=-2 and scaleY=5/7.
        if (y4Val < 0) {
            scaleY = (float) y2 / (y2 - y4Val);
        } else if (y4Val >= image.height) {
            scaleY = (float) (image.height - 1 - y2) / (y4Val - y2);
            y4 = image.height - 1;
        } else {
            y4 = y4Val;
            scaleY = 1.0f;
        }

        float secondHalfDist = computeLineDistance(x2, y2, (int) ((x4 - x2) * scaleY + x2), y4);
        return firstHalfDist + secondHalfDist - 1.0f;
    }

    /**
     * Runs measured in both directions between the two marks are averaged, dividing each by 7, so
     * by 14 for the sum. Example: out 70 and in 77 give 147/14 = 10.5; if out is NaN the result is
     * 77/7 = 11, and if both are NaN it is NaN.
     */
    public float getPatternScore(FinderMark p1, FinderMark p2) {
        int left = (int) p1.x;
        int top = (int) p1.y;
        int right = (int) p2.x;
        int bottom = (int) p2.y;

        float scoreOut = computeBidirectionalDistance(left, top, right, bottom); // out
        float scoreIn = computeBidirectionalDistance((int)p2.x, bottom, (int)p1.x, top); // in

        if (Float.isNaN(scoreOut)) {
            return scoreIn / 7.0f;
        } else if (Float.isNaN(scoreIn)) {
            return scoreOut / 7.0f;
        }
        return (scoreOut + scoreIn) / 14.0f;
    }

    /**
     * Searches a window of half-width moduleSize*allowanceFactor around the estimate, clamped to
     * the image; a window under three modules wide or tall throws. Example: moduleSize 4,
     * allowance 5 and estimatedX 10 give a range of 0 to 30, which passes because 30 is at least
     * 12.
     */
    public AlignmentMark detectPattern(float moduleSize, float allowanceFactor, int estimatedX, int estimatedY) throws PatternNotFoundException {
        int floor = (int) (moduleSize * allowanceFactor);
        int areaLeft = estimatedX - floor;
        int areaRight = estimatedX + floor;

        if (areaLeft < 0) areaLeft = 0;
        BitGrid image = (BitGrid) target;
        if (areaRight >= image.width) areaRight = image.width - 1;
        if (areaRight - areaLeft < moduleSize * 3.0f) throw PatternNotFoundException.INSTANCE;

        int areaTop = estimatedY - floor;
        int areaBottom = estimatedY + floor;
        if (areaTop < 0) areaTop = 0;
        if (areaBottom >= image.height) areaBottom = image.height - 1;
        if (areaBottom - areaTop < moduleSize * 3.0f) throw PatternNotFoundException.INSTANCE;

        AlignmentFinder finder = new AlignmentFinder(image, areaLeft, areaTop, areaRight - areaLeft, areaBottom - areaTop, moduleSize);
        int startX = finder.width;
        int midX = finder.startX;
        // endX is the finder's left edge plus its width and serves as the exclusive right bound of
        // every row scan.
        int endX = midX + startX;

        int center = finder.height;
        int centerY = (finder.startY + center / 2);

        int[] counts = new int[3];
        for (int rowIndex = 0; rowIndex < center; rowIndex++) {
            // Rows are visited outward from the middle, at offsets 0, -1, +1, -2, +2 and so on.
            int offset = (rowIndex & 1) == 0 ? (rowIndex + 1) / 2 : -((rowIndex + 1) / 2);
            int realY = centerY + offset;
            
            counts[0] = 0;
            counts[1] = 0;
            counts[2] = 0;
            
            int state = 0;
            int scanX = midX;
            // Leading white pixels are skipped, so each row's counting starts on a black pixel.
            while (scanX < endX && !finder.image.get(scanX, realY)) {
                scanX++;
            }
            
            // counts holds the run lengths white, black, white, and state is the index being
            // filled. A black pixel in state 2 closes a triple, which is tested and then shifted
            // so its trailing white becomes the next leading white. Example: B B W W B gives
            // [0,2,2] at the last pixel, then [2,1,0].
            while (scanX < endX) {
                boolean isBlack = finder.image.get(scanX, realY);
                if (isBlack) {
                    if (state == 1) {
                        counts[1]++;
                    } else if (state == 2) {
                        if (finder.matchesRatio(counts)) {
                            AlignmentMark result = finder.tryCenter(realY, scanX, counts);
                            if (result != null) {
                                return result;
                            }
                        }
                        counts[0] = counts[2];
                        counts[1] = 1;
                        counts[2] = 0;
                        state = 1;
                    } else {
                        counts[++state]++;
                    }
                } else {
                    if (state == 1) {
                        state++;
                    }
                    counts[state]++;
                }
                scanX++;
            }
            
            // A triple still open at the row's end is tested with endX as its right edge.
            if (finder.matchesRatio(counts)) {
                AlignmentMark result = finder.tryCenter(realY, endX, counts);
                if (result != null) {
                    return result;
                }
            }
        }
        // If no row returns a mark directly, the first entry of finder.candidates is used; an
        // empty list throws.
        ArrayList list = finder.candidates;
        if (list.isEmpty()) {
            throw PatternNotFoundException.INSTANCE;
        }
        return (AlignmentMark) list.get(0);
    }

    /**
     * Holds a pool of at most 10 idle buffers in the wrapped deque (kind 24). Obtaining takes one
     * or allocates when the pool is empty, and recycling keeps a buffer only while fewer than 10
     * are held. Both lock the deque itself.
     */
    public PooledBuffer obtainBuffer() {
         synchronized (target) {
            PooledBuffer p = (PooledBuffer) ((ArrayDeque) target).poll();
            return p == null ? new PooledBuffer() : p;
        }
    }

    public void recycleBuffer(PooledBuffer p) {
         synchronized (target) {
            if (((ArrayDeque) target).size() < 10) {
                ((ArrayDeque) target).offer(p);
            }
        }
    }

    /**
     * The path is a slash plus the method's full name; when a fragment is given, the stream
     * switches to GET and the fragment is appended Base64-encoded as the query.
     */
    public void writeRequest(RequestHeaders headers, byte[] headerBlockFragment) {
        Tracing.begin();
        try {
            String path = "/" + ((OutboundStream) target).method.fullName;
            if (headerBlockFragment != null) {
                ((OutboundStream) target).useGet = true;
                path = path + "?" + Base64Codec.DEFAULT.encode(headerBlockFragment);
            }
            // The stream is started while holding its state's lock.
            synchronized (((OutboundStream) target).state.lock) {
                StreamStarter.start(((OutboundStream) target).state, headers, path);
            }
        } catch (Throwable e) {
            // Any throwable from the closing trace step is attached as suppressed, so the original
            // error is the one rethrown.
            try {
                Tracing.impl.getClass();
            } catch (Throwable e2) {
                e.addSuppressed(e2);
            }
            throw e;
        }
        Tracing.impl.getClass();
    }
}
