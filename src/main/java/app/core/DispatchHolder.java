/*
 * Bundles many unrelated helper roles into one class: the kind field, fixed by the constructor,
 * says which role an instance plays, and the two untyped slots primary and secondary hold the
 * collaborators that role's methods cast them to. The roles include caching fetched
 * crash-reporting settings, chaining a messaging request, building permission-request streams,
 * deserializing annotation arguments from metadata name and string tables, discovering transport
 * backends from service metadata, keeping per-row slots relative to a bounds' minimum Y, querying
 * work dependencies, counting references on named locks, and assembling a consent request. Each
 * method reads the slots only as its own role expects, so calling it on an instance built for
 * another kind fails with a ClassCastException or null access.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.j0_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.w_2;
import androidx.recyclerview.widget.y1;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.util.ClassFinder;
import app.util.ObjectWrapper;
import app.util.RequestOptions;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.ads.km0;
import com.belvetec.ang.ui.MainActivity;

import consent.ConsentError;

import constants.TypedArrayConstant;
import constants.UnsignedConstant;

import descriptors.ModuleInfo;
import descriptors.SourceElements;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

import members.ValueParameter;
import members.Variable;

import org.json.JSONObject;

import proto.NameKind;
import proto.QualifiedNameTable;
import proto.StringTable;

import resolving.NameResolution;

import runtime.Intrinsics;

import types.SimpleTypeRef;

import utils.Lookups;

/**
 * Implements several callback interfaces so one instance can be handed to whichever API matches
 * its kind; only the methods of that role are meaningful for a given instance.
 */
public class DispatchHolder implements imaging.DecodeCallbacks, androidx.preference.m_2, tasks.SuccessStep, deserialization.ClassDataLookup, tasks.ContinuationStep, naming.NameTable, functional.Mapper {
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * First collaborator; its type depends on kind, for example a StringTable for kind 10, a
     * ModuleInfo for kind 20, a Context for kind 16 and the copied Bounds for kind 13.
     */
    public Object primary;
    /**
     * Second collaborator; some roles fill it lazily and replace it in place, as
     * createBackendFactory does with its backend map and getOrCreateList does with its
     * GroupValues.
     */
    public Object secondary;

    /**
     * Leaves primary null; since the field is public, a role that needs it must have it assigned
     * before its methods run.
     */
    public DispatchHolder(int kind, Object secondary) {
        this.kind = kind;
        this.secondary = secondary;
    }

    /**
     * Blocks on a settings fetch; when JSON arrives, it parses it, writes it with an expiry to the
     * cache file, records the instance id in shared preferences, publishes it as the current
     * settings and completes the pending task. The returned task always holds null, whether or not
     * settings arrived.
     */
    @Override
    public tasks.TaskImpl loadAndCacheSettings(Object result) {
        try {
            // get() waits on the calling thread; an interruption or a failure inside the fetch
            // surfaces here and is rethrown unchecked by the outer catch.
            JSONObject settingsJson = (JSONObject) ((crash.SettingsLoader) this.primary).worker.executor
                    .submit(new settings.FetchTask(0, this)).get();
            // A null result from the fetch skips caching and publishing entirely, and the pending
            // task is left uncompleted.
            if (settingsJson != null) {
                settings.SettingsRecord controller = (settings.SettingsRecord) this.secondary;
                settings.SettingsData fetched = ((parsing.SettingsParser) controller.parser).parse(settingsJson);
                long expiresAt = fetched.expiresAtMillis;
                cache.CacheFile cacheFile = (cache.CacheFile) controller.store;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                }
                FileWriter writer = null;
                try {
                    // The expiry is put into the same JSON object before it is written, so both
                    // the cached file and the log line below include expires_at.
                    settingsJson.put("expires_at", expiresAt);
                    writer = new FileWriter((File) cacheFile.file);
                    writer.write(settingsJson.toString());
                    writer.flush();
                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                } finally {
                    // The writer may still be null if the FileWriter constructor threw; the helper
                    // is given it in that case too.
                    ioutil.Closeables.closeOrLog(writer, "Failed to close settings writer.");
                }
                settings.SettingsRecord.logSettings(settingsJson, "Loaded settings: ");
                String instanceId = ((settings.SettingsRequest) controller.request).instanceId;
                // Mode 0 is Context.MODE_PRIVATE; apply() writes asynchronously, so the identifier
                // may not be on disk when this method returns.
                SharedPreferences.Editor editor = ((Context) controller.source)
                        .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
                editor.putString("existing_instance_identifier", instanceId);
                editor.apply();
                ((AtomicReference) controller.current).set(fetched);
                ((tasks.TaskSource) ((AtomicReference) controller.pending).get()).setResult(fetched);
            }
            // The result is an already completed task, so continuations chained on it run without
            // waiting for anything else.
            return tasking.TaskFactory.forResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * When the previous task succeeded and its bundle carries the "google.messenger" key, sends
     * the original request bundle from secondary again and returns that new task, unwrapped by
     * ResultUnwrapper; in every other case, failed tasks included, the incoming task is returned
     * unchanged.
     */
    @Override
    public Object continueAfter(tasks.PendingTask task) {
        messaging.RpcClient rpc = (messaging.RpcClient) this.primary;
        // Calling getClass() makes a null primary fail with NullPointerException before the task
        // is inspected.
        rpc.getClass();
        if (task.isSuccessful()) {
            Bundle bundle = (Bundle) task.getResult();
            if (bundle != null && bundle.containsKey("google.messenger")) {
                task = rpc.sendRequest((Bundle) this.secondary).onSuccessTask(messaging.DirectExecutor.INSTANCE, messaging.ResultUnwrapper.INSTANCE);
            }
        }
        return task;
    }

    /**
     * Sets the group's s0 to the largest int, then re-posts the adapter's runnable; removing it
     * first leaves at most one pending copy in the handler queue. Always returns true.
     */
    @Override
    public boolean a(Preference preference) {
        ((PreferenceGroup) this.primary).s0 = Integer.MAX_VALUE;
        w_2 adapter = (w_2) this.secondary;
        Handler handler = adapter.h;
        runner.TaskRunnable syncRunnable = adapter.i;
        handler.removeCallbacks(syncRunnable);
        handler.post(syncRunnable);
        return true;
    }

    /**
     * Builds one source per requested permission, in input order, and concatenates them. Granted
     * permissions, and every permission below API 23, yield a single granted value; a permission
     * revoked by policy yields a single denied value; any other permission gets a shared
     * Broadcaster stored by name in the fragment. For ["A","B"] with A granted and B never asked,
     * the list holds just(A granted) and a new subject for B, and only "B" is passed to
     * requestPermissions.
     */
    @Override
    public Object apply(Object value) {
        permissions.PermissionRequester requester = (permissions.PermissionRequester) this.secondary;
        requester.getClass();
        String[] requested = (String[]) this.primary;
        ArrayList list = new ArrayList<>(requested.length);
        ArrayList unrequested = new ArrayList<>();
        km0 fragmentProvider = requester.fragmentProvider;
        for (String permission : requested) {
            fragmentProvider.p().getClass();
            int sdk = Build.VERSION.SDK_INT;
            // Below API 23 no runtime check is made and control falls through to the granted value
            // at the end of the loop.
            if (sdk >= 23) {
                Activity activity = fragmentProvider.p().getActivity();
                if (activity == null) {
                    throw new IllegalStateException("This fragment must be attached to an activity.");
                }
                // A non-zero result means the permission is not granted (0 is
                // PackageManager.PERMISSION_GRANTED).
                if (activity.checkSelfPermission(permission) != 0) {
                    if (sdk >= 23) {
                        j0_2 fragment = fragmentProvider.p();
                        Context host = fragment.getActivity();
                        if (host == null) {
                            throw new IllegalStateException("This fragment must be attached to an activity.");
                        }
                        if (host.getPackageManager()
                                .isPermissionRevokedByPolicy(permission, fragment.getActivity().getPackageName())) {
                            // Policy-revoked permissions cannot be granted by the user, so a
                            // denied value is emitted and no request is made for them.
                            list.add(reactive.Stream.just(new permissions.Permission(permission, false, false)));
                            continue;
                        }
                    }
                    subjects.Broadcaster subject = (subjects.Broadcaster) fragmentProvider.p().subjects.get(permission);
                    // An existing subject for this name is reused and the permission is not added
                    // to the request again; only a newly created subject triggers a request.
                    if (subject == null) {
                        unrequested.add(permission);
                        subject = new subjects.Broadcaster();
                        fragmentProvider.p().subjects.put(permission, subject);
                    }
                    list.add(subject);
                    continue;
                }
            }
            list.add(reactive.Stream.just(new permissions.Permission(permission, true, false)));
        }
        // requestPermissions runs once for all new subjects together, and only when at least one
        // was created; the code 42 goes with that request.
        if (!unrequested.isEmpty()) {
            String[] toRequest = (String[]) unrequested.toArray(new String[unrequested.size()]);
            permissions.PermissionsFragment fragment = fragmentProvider.p();
            TextUtils.join(", ", toRequest);
            fragment.getClass();
            fragmentProvider.p().requestPermissions(toRequest, 42);
        }
        operators.IterableSource source = new operators.IterableSource(1, list);
        int bufferSize = reactive.FlowBase.BUFFER_SIZE;
        // The shared buffer size is checked to be positive before the concat source is built
        // around the per-permission sources.
        guards.ValueGuards.verifyPositive(bufferSize, "bufferSize");
        return new operators.ConcatSource(source, bufferSize);
    }

    /**
     * Checks whether the stream recorded an IOException while decoding; if so, any decoded bitmap
     * is returned to the pool before the exception is rethrown unchecked, so a failed decode does
     * not leave the bitmap with the caller. With no recorded exception, nothing happens.
     */
    @Override
    public void deliverBitmap(Bitmap bitmap, pool.BitmapStore bitmapPool) {
        try {
            IOException exception = ((support.PassthroughStream) this.secondary).exception;
            if (exception != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Finds the binary class for the id through the ClassFinder in primary, using the current
     * metadata version; an unknown id gives null, otherwise the deserializer in secondary reads
     * its class data.
     */
    @Override
    public deserialization.ClassData findClassByClassId(names.ClassKey classId) {
        Intrinsics.f("classId", classId);
        classes.ClassDeserializerFacade deserializer = (classes.ClassDeserializerFacade) this.secondary;
        Intrinsics.f("<this>", deserializer.getComponents().classFinder);
        metadata.MetadataVersion version = metadata.MetadataVersion.CURRENT;
        kotlinclass.ReflectClass kotlinClass = Lookups.findBinaryClass((ClassFinder) this.primary, classId, version);
        if (kotlinClass == null) {
            return null;
        }
        reflectids.ClassIds.classIdOf(kotlinClass.klass).equals(classId);
        return deserializer.readClassData(kotlinClass);
    }

    /**
     * Indexes the string table's list directly, so an index outside its range throws from the
     * list.
     */
    @Override
    public String getString(int index) {
        String value = (String) ((StringTable) this.primary).strings.get(index);
        Intrinsics.e("getString(...)", value);
        return value;
    }

    /**
     * Returns the third part of the name walk: true when any segment on the path from index to the
     * root is a local class.
     */
    @Override
    public boolean getBoolean(int index) {
        return (Boolean) readNameHierarchy(index).third;
    }

    /**
     * Joins class segments with dots and puts package segments, joined with slashes, in front.
     * Packages [kotlin, collections] with classes [Map, Entry] give
     * "kotlin/collections/Map.Entry"; with no packages the result is just "Map.Entry".
     */
    @Override
    public String getQualifiedName(int index) {
        tuples.TripleValue hierarchy = readNameHierarchy(index);
        List packageParts = (List) hierarchy.first;
        String className = collections.IterableOps.joinToString((Iterable) (List) hierarchy.second, ".", null, null, null, 62);
        if (packageParts.isEmpty()) {
            return className;
        }
        return collections.IterableOps.joinToString((Iterable) packageParts, "/", null, null, null, 62) + '/' + className;
    }

    /**
     * Resolves the annotation's class through the module in primary, with secondary passed for
     * classes that cannot be found. Arguments are mapped only when there are any, the class is not
     * an error class, it is an annotation class and it has exactly one constructor; otherwise the
     * result has an empty argument map. The returned info always carries the class's default type
     * and no source element.
     */
    public annotations.AnnotationInfo readAnnotation(proto.AnnotationProto annotation, naming.NameTable nameResolver) {
        Intrinsics.f("proto", annotation);
        Intrinsics.f("nameResolver", nameResolver);
        names.ClassKey classId = NameResolution.classIdOf(nameResolver, annotation.id);
        descriptors.ClassInfo annotationClass = descriptors.ClassLookup.findClass((ModuleInfo) this.primary, classId, (SharedHolder) this.secondary);
        Map map = collections.EmptyMapHolder.INSTANCE;
        if (annotation.arguments.size() != 0 && !errors.ErrorTypes.isError(annotationClass) && resolve.DescriptorChecks.isKindOf(annotationClass, descriptors.ClassKind.ANNOTATION_CLASS)) {
            Collection constructors = annotationClass.getConstructors();
            Intrinsics.e("getConstructors(...)", constructors);
            members.Constructor constructor = (members.Constructor) collections.IterableOps.singleOrNull((Iterable) constructors);
            if (constructor != null) {
                List parameters = ((members.FunctionImpl) constructor).getValueParameters();
                Intrinsics.e("getValueParameters(...)", parameters);
                // The map is sized from the parameter count but never below 16.
                int capacity = collections.MapOps.capacityFor(collections.SizeOps.sizeOrDefault((Iterable) parameters));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap parametersByName = new LinkedHashMap(capacity);
                for (Object parameter : parameters) {
                    // Parameters are keyed by name, so each argument is matched by name rather
                    // than by position.
                    parametersByName.put(((members.NamedMember) (ValueParameter) parameter).getName(), parameter);
                }
                List<proto.ArgumentProto> arguments = annotation.arguments;
                Intrinsics.e("getArgumentList(...)", arguments);
                ArrayList pairs = new ArrayList();
                for (proto.ArgumentProto argument : arguments) {
                    Intrinsics.c(argument);
                    // An argument whose name matches no constructor parameter gets no pair and is
                    // dropped from the result.
                    ValueParameter parameter = (ValueParameter) parametersByName.get(NameResolution.nameOf(nameResolver, argument.nameId));
                    tuples.PairValue pair = null;
                    if (parameter != null) {
                        names.SimpleName name = NameResolution.nameOf(nameResolver, argument.nameId);
                        types.TypeRef type = ((Variable) parameter).getType();
                        Intrinsics.e("getType(...)", type);
                        proto.ValueProto value = argument.value;
                        Intrinsics.e("getValue(...)", value);
                        constants.ConstantValue resolved = resolveAnnotationValue(type, value, nameResolver);
                        // A value whose resolved type does not fit the parameter type is replaced
                        // by an error constant that names both the actual value type and the
                        // expected type, so the argument stays present but marked as wrong.
                        if (!isValidArgument(resolved, type, value)) {
                            resolved = null;
                        }
                        if (resolved == null) {
                            resolved = new constants.ErrorConstant("Unexpected argument value: actual type " + value.type + " != expected type " + type);
                        }
                        pair = new tuples.PairValue(name, resolved);
                    }
                    if (pair != null) {
                        pairs.add(pair);
                    }
                }
                map = collections.MapOps.toMap(pairs);
            }
        }
        return new annotations.AnnotationInfo(annotationClass.getDefaultType(), map, SourceElements.NONE);
    }

    /**
     * Sets markLimit to the buffer length while holding the stream's monitor, so the change cannot
     * interleave with the stream's other synchronized code.
     */
    @Override
    public void resetIndex() {
        imaging.BufferedStream stream = (imaging.BufferedStream) this.primary;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    /**
     * Checks a resolved constant against the declared parameter type. Case 10 (class values)
     * passes unless the expected type is a class other than KClass; case 13 (arrays) checks each
     * element recursively against the array's element type; every other case needs the constant's
     * type in the module to equal the expected type.
     */
    public boolean isValidArgument(constants.ConstantValue constant, types.TypeRef expectedType, proto.ValueProto value) {
        proto.ValueType valueType = value.type;
        // The switch map turns the enum ordinal into the same case numbers resolveAnnotationValue
        // uses, so 10 is a class value and 13 an array; a null type gives -1 and reaches the
        // type-equality check.
        int caseIndex = valueType == null ? -1 : deserialization.WhenMappings.$SwitchMap$proto$ValueType[valueType.ordinal()];
        if (caseIndex == 10) {
            descriptors.Classifier classifier = expectedType.getConstructor().getDeclarationDescriptor();
            descriptors.ClassInfo classInfo = classifier instanceof descriptors.ClassInfo ? (descriptors.ClassInfo) classifier : null;
            // An expected type whose classifier is not a class, such as a type parameter, accepts
            // any class value.
            if (classInfo != null) {
                names.SimpleName rootName = builtins.BuiltinChecks.ROOT_NAME;
                if (!builtins.BuiltinChecks.isClassWithName(classInfo, builtins.KnownNames.KCLASS)) {
                    return false;
                }
            }
            return true;
        }
        ModuleInfo module = (ModuleInfo) this.primary;
        if (caseIndex != 13) {
            return Intrinsics.a(constant.getType(module), expectedType);
        }
        if (!(constant instanceof constants.ArrayConstant)) {
            throw new IllegalStateException(("Deserialized ArrayValue should have the same number of elements as the original array value: " + constant).toString());
        }
        constants.ConstantValue array = (constants.ArrayConstant) constant;
        // The resolved array must have exactly as many elements as the raw value; a mismatch is a
        // broken invariant and throws rather than returning false.
        if (((List) array.value).size() != value.arrayElements.size()) {
            throw new IllegalStateException("Deserialized ArrayValue should have the same number of elements as the original array value: " + constant);
        }
        types.TypeRef elementType = module.getBuiltIns().getArrayElementType(expectedType);
        // An expected type with no array element type rejects the value.
        if (elementType == null) {
            return false;
        }
        // Runs over indices 0 to size-1; an empty array gives the empty span 0..-1 and returns
        // true.
        ranges.Progression indices = new ranges.IntSpan(0, ((Collection) array.value).size() - 1, 1);
        if ((indices instanceof Collection) && ((Collection) indices).isEmpty()) {
            return true;
        }
        Iterator it = indices.iterator();
        while (((ranges.ProgressionIterator) it).hasMore) {
            int elementIndex = ((ranges.ProgressionIterator) it).nextInt();
            constants.ConstantValue element = (constants.ConstantValue) ((List) array.value).get(elementIndex);
            proto.ValueProto elementValue = (proto.ValueProto) value.arrayElements.get(elementIndex);
            Intrinsics.e("getArrayElement(...)", elementValue);
            // The first element that fails stops the walk; for Array<Int> holding [1, "x"], the
            // second element fails the equality check and the whole array is rejected.
            if (!isValidArgument(element, elementType, elementValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps a backend name to a factory class name and instantiates that class through its
     * no-argument constructor. The name-to-class map is built from service metadata on the first
     * call and cached in secondary; any reflective failure is logged and gives null, while a class
     * that does not extend CctBackendFactory makes asSubclass throw ClassCastException.
     */
    public CctBackendFactory createBackendFactory(String name) {
        // A null secondary marks the map as not yet built; an empty map from a failed lookup is
        // cached too, so later calls do not read the metadata again.
        if (((Map) this.secondary) == null) {
            Context context = (Context) this.primary;
            BaseBundle metaData;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metaData = null;
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be null.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metaData = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                metaData = null;
            }
            Map map;
            if (metaData == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.emptyMap();
            } else {
                HashMap hashMap = new HashMap();
                for (String key : metaData.keySet()) {
                    Object entry = metaData.get(key);
                    // Only string entries whose key starts with "backend:" count; the key, minus
                    // that 8-character prefix, is the class name and the value lists backend
                    // names. Key "backend:a.b.F" with value "x, y" maps both x and y to "a.b.F".
                    if ((entry instanceof String) && key.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty pieces, and the emptiness check after
                        // trimming drops them, so "x,,y," yields only x and y.
                        for (String backend : ((String) entry).split(",", -1)) {
                            String trimmed = backend.trim();
                            if (!trimmed.isEmpty()) {
                                hashMap.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                map = hashMap;
            }
            this.secondary = map;
        }
        // A name not in the map, including any name when the metadata was missing, gives null.
        String className = (String) ((Map) this.secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(null).newInstance(null);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        }
    }

    /**
     * Returns the slot for the row if filled; otherwise it searches outward up to four rows, at
     * each distance checking the earlier row before the later one. With row index 10 and 9 both
     * empty but 11 filled, offset 1 returns slot 11; if nothing is filled within four rows, the
     * result is null.
     */
    public y1 findNearestSlot(int row) {
        y1 codeword = ((y1[]) this.secondary)[toIndex(row)];
        if (codeword != null) {
            return codeword;
        }
        for (int offset = 1; offset < 5; offset++) {
            int before = toIndex(row) - offset;
            // Neighbours past either end of the array are skipped rather than wrapped.
            if (before >= 0) {
                y1 previous = ((y1[]) this.secondary)[before];
                if (previous != null) {
                    return previous;
                }
            }
            int after = toIndex(row) + offset;
            if (after < ((y1[]) this.secondary).length) {
                y1 next = ((y1[]) this.secondary)[after];
                if (next != null) {
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals id, in cursor
     * order; an id with no dependents gives an empty list.
     */
    public ArrayList getDependentWorkIds(String id) {
        sqlite.QueryHandle query = sqlite.QueryHandle.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        query.bindString(1, id);
        WorkDatabase database = (WorkDatabase_Impl) this.primary;
        database.b();
        Cursor cursor = Lookups.query(database, query, false);
        try {
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            // The finally block closes the cursor and releases the query handle even when reading
            // throws, so both are freed on every path.
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Creates the GroupValues view, bound to this holder, only on first use and keeps it in
     * secondary, so every call returns the same instance.
     */
    public List getOrCreateList() {
        if (((lists.GroupValues) this.secondary) == null) {
            this.secondary = new lists.GroupValues(this);
        }
        lists.GroupValues groupValues = (lists.GroupValues) this.secondary;
        Intrinsics.c(groupValues);
        return groupValues;
    }

    /**
     * Converts an absolute row to a slot index: with minY 5, row 7 maps to 2. Rows below minY give
     * negative indices, which array access on the slots rejects.
     */
    public int toIndex(int row) {
        return row - ((detection.Bounds) this.primary).minY;
    }

    /**
     * Posts the outcome on the handler in secondary rather than calling back directly: status 0
     * posts the loaded typeface, any other status posts that status code, both with the callback
     * from primary.
     */
    public void dispatchResult(fontload.LoadResult result) {
        int status = result.status;
        Handler handler = (Handler) this.secondary;
        callbacks.FontCallback callback = (callbacks.FontCallback) this.primary;
        if (status == 0) {
            handler.post(new dispatch.PostedTask(callback, 14, result.typeface));
        } else {
            handler.post(new relay.CodeTask(status, 9, callback));
        }
    }

    /**
     * Decrements the interested-thread count of the named lock under this holder's monitor; when
     * it drops to zero, the lock is removed from the map and handed back to the pool in secondary.
     * With a count of 2, one release leaves 1 and the lock stays mapped; the next removes and
     * recycles it. Releasing a name with no count left, or finding a different lock under the key,
     * throws.
     */
    public void releaseLock(String safeKey) {
        locks.WriteLock writeLock;
        synchronized (this) {
            Object found = ((HashMap) this.primary).get(safeKey);
            // An unknown key fails here, before any count changes.
            support.Guard.notNull("Argument must not be null", found);
            writeLock = (locks.WriteLock) found;
            int held = writeLock.interestedThreads;
            if (held < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + writeLock.interestedThreads);
            }
            int remaining = held - 1;
            writeLock.interestedThreads = remaining;
            if (remaining == 0) {
                locks.WriteLock removed = (locks.WriteLock) ((HashMap) this.primary).remove(safeKey);
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ((ObjectWrapper) this.secondary).recycleBuffer(removed);
            }
        }
        // The lock itself is unlocked only after the bookkeeping, outside the monitor, so this
        // holder's monitor is not held while unlocking.
        writeLock.lock.unlock();
    }

    /**
     * Builds a constant from a raw value by its type. Integral kinds narrow the 64-bit intValue;
     * with the UNSIGNED flag set, byte, short, int and long give an unsigned constant instead of
     * the signed one. Strings, class ids and enum names are read through the resolver, nested
     * annotations go back through readAnnotation, and an unknown or null type throws.
     */
    public constants.ConstantValue resolveAnnotationValue(types.TypeRef expectedType, proto.ValueProto value, naming.NameTable nameResolver) {
        Intrinsics.f("value", value);
        Intrinsics.f("nameResolver", nameResolver);
        boolean isUnsigned = naming.FlagSet.UNSIGNED.isSet(value.flags);
        proto.ValueType valueType = value.type;
        switch (valueType == null ? -1 : deserialization.WhenMappings.$SwitchMap$proto$ValueType[valueType.ordinal()]) {
            case 1:
                // Narrowing keeps the low bits: an intValue of 300 becomes the byte 44.
                byte byteValue = (byte) (int) value.intValue;
                return isUnsigned ? new UnsignedConstant(byteValue) : new constants.ByteConstant(byteValue);
            case 2:
                // A char keeps the low 16 bits of intValue.
                Character character = (char) (int) value.intValue;
                return new constants.CharConstant(character);
            case 3:
                short shortValue = (short) (int) value.intValue;
                return isUnsigned ? new UnsignedConstant(shortValue) : new constants.ShortConstant(shortValue);
            case 4:
                int intValue = (int) value.intValue;
                return isUnsigned ? new UnsignedConstant(intValue) : new constants.IntConstant(intValue);
            case 5:
                long longValue = value.intValue;
                return isUnsigned ? new UnsignedConstant(longValue) : new constants.LongConstant(longValue);
            case 6:
                float floatValue = value.floatValue;
                return new constants.PrimitiveConstant(floatValue);
            case 7:
                double doubleValue = value.doubleValue;
                return new constants.PrimitiveConstant(doubleValue);
            case 8:
                // Any non-zero value is true, so both 1 and -1 give true.
                Boolean booleanValue = value.intValue != 0L;
                return new constants.PrimitiveConstant(booleanValue);
            case 9:
                return new constants.StringConstant(nameResolver.getString(value.stringValue));
            case 10:
                // The class constant keeps the array dimension count, so a class value and an
                // array of that class stay distinct.
                return new constants.ClassConstant(NameResolution.classIdOf(nameResolver, value.classId), value.arrayDimensionCount);
            case 11:
                return new constants.EnumConstant(NameResolution.classIdOf(nameResolver, value.classId), NameResolution.nameOf(nameResolver, value.enumValueId));
            case 12:
                proto.AnnotationProto annotation = value.annotation;
                Intrinsics.e("getAnnotation(...)", annotation);
                return new constants.AnnotationConstant((Object) readAnnotation(annotation, nameResolver));
            case 13:
                List list = value.arrayElements;
                Intrinsics.e("getArrayElementList(...)", list);
                Iterable iterable = (Iterable) list;
                ArrayList elements = new ArrayList(collections.SizeOps.sizeOrDefault(iterable));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    proto.ValueProto element = (proto.ValueProto) it.next();
                    // Each element is resolved against the built-in Any type rather than the
                    // element type; the array constant is then tagged with the expected type, and
                    // isValidArgument checks the elements later.
                    SimpleTypeRef anyType = ((ModuleInfo) this.primary).getBuiltIns().getAnyType();
                    Intrinsics.c(element);
                    elements.add(resolveAnnotationValue(anyType, element, nameResolver));
                }
                return new TypedArrayConstant(elements, expectedType);
            default:
                throw new IllegalStateException(("Unsupported annotation argument type: " + value.type + " (expected " + expectedType + ')').toString());
        }
    }

    /**
     * Stores the four values in the card's D rect, then passes them plus the matching sides of its
     * C rect to CardView.a; a left of 4 with C.left 2 passes 6.
     */
    public void setCardPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.secondary;
        cardView.D.set(left, top, right, bottom);
        Rect rect = cardView.C;
        CardView.a(cardView, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
    }

    /**
     * Follows parent indices from index until -1, prepending each segment so both lists come out
     * root first. Ordinal 0 adds a class segment, 1 a package segment and 2 a local class segment
     * that also sets the flag; any other kind throws. A chain Entry, Map, collections, kotlin
     * gives packages [kotlin, collections] and classes [Map, Entry]. The parent chain must end at
     * -1, since nothing here stops on a repeated index.
     */
    public tuples.TripleValue readNameHierarchy(int index) {
        StringTable strings = (StringTable) this.primary;
        QualifiedNameTable qualifiedNames = (QualifiedNameTable) this.secondary;
        LinkedList packageParts = new LinkedList();
        LinkedList classParts = new LinkedList();
        boolean isLocal = false;
        while (index != -1) {
            proto.QualifiedNameProto entry = (proto.QualifiedNameProto) qualifiedNames.names.get(index);
            String shortName = (String) strings.strings.get(entry.shortName);
            NameKind nameKind = entry.kind;
            Intrinsics.c(nameKind);
            int ordinal = nameKind.ordinal();
            if (ordinal == 0) {
                classParts.addFirst(shortName);
            } else if (ordinal == 1) {
                packageParts.addFirst(shortName);
            } else {
                if (ordinal != 2) {
                    throw new imaging.StateError(12, false);
                }
                classParts.addFirst(shortName);
                isLocal = true;
            }
            index = entry.parentIndex;
        }
        return new tuples.TripleValue(packageParts, classParts, isLocal);
    }

    /**
     * Assembles a consent request record from the Application in primary and the stored values in
     * secondary: app id from manifest metadata, debug flags, stored values, locale tag, device
     * data, screen data with display cutouts, app package, label and version, and an SDK record.
     * Any exception, including the ConsentError for a missing app id, is rethrown unchecked.
     */
    public settings.SettingsRecord buildConsentRequest(MainActivity activity, RequestOptions options) {
        try {
            ArrayList testDeviceIds = new ArrayList<>();
            Context context = (Application) this.primary;
            Context applicationContext = context.getApplicationContext();
            // With testDeviceIds empty, the contains check is always false, so debug mode is 1
            // exactly when the device is an emulator.
            int debugMode = !consent.DeviceInfo.isEmulator() && !testDeviceIds.contains(consent.DeviceInfo.hashedDeviceId(applicationContext)) ? 0 : 1;
            settings.SettingsRecord consentRequest = new settings.SettingsRecord(0);
            consentRequest.store = Collections.emptyMap();
            consentRequest.pending = Collections.emptyList();
            String missingLabel = null;
            String appId;
            if (!TextUtils.isEmpty(null)) {
                appId = null;
            } else {
                BaseBundle metaData = null;
                try {
                    // Flag 128 is PackageManager.GET_META_DATA; a missing package leaves metaData
                    // null, which then ends in the missing-id error below.
                    metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (metaData != null) {
                    appId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                } else {
                    appId = null;
                }
                // An absent or empty application id stops the build with a ConsentError of code 3.
                if (TextUtils.isEmpty(appId)) {
                    throw new ConsentError(3,
                            "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
                }
            }
            consentRequest.source = appId;
            List debugFlags;
            // Debug mode adds the preview flag; otherwise the flags are an immutable empty list.
            if (debugMode == 0) {
                debugFlags = Collections.emptyList();
            } else {
                ArrayList flags = new ArrayList<>();
                debugFlags = flags;
                flags.add(consent.DebugFlag.PREVIEWING_DEBUG_MESSAGES);
            }
            consentRequest.pending = debugFlags;
            consentRequest.store = ((consent.StoredValues) this.secondary).readAll();
            consentRequest.flag = Boolean.FALSE;
            // Stores the locale as a BCP 47 tag, such as "en-US".
            consentRequest.parser = Locale.getDefault().toLanguageTag();
            holders.DeviceRecord device = new holders.DeviceRecord(11, (short) 0);
            device.platform = 1;
            int sdk = Build.VERSION.SDK_INT;
            device.apiLevel = sdk;
            device.model = Build.MODEL;
            device.platform = 2;
            consentRequest.request = device;
            Configuration configuration = context.getResources().getConfiguration();
            context.getResources().getConfiguration();
            SharedHolder screen = new SharedHolder();
            screen.cutouts = Collections.emptyList();
            // Width and height come in dp from the configuration, and density is the display scale
            // factor used to convert them.
            screen.width = configuration.screenWidthDp;
            screen.height = configuration.screenHeightDp;
            screen.density = (double) context.getResources().getDisplayMetrics().density;
            List cutoutRects;
            // Display cutouts exist only from API 28, so older devices report none.
            if (sdk < 28) {
                cutoutRects = Collections.emptyList();
            } else {
                Window window = activity.getWindow();
                View view;
                // Any missing link from window to decor view to insets to cutout gives an empty
                // cutout list instead of failing.
                if (window == null) {
                    view = null;
                } else {
                    view = window.getDecorView();
                }
                WindowInsets insets;
                if (view == null) {
                    insets = null;
                } else {
                    insets = view.getRootWindowInsets();
                }
                DisplayCutout cutout;
                if (insets == null) {
                    cutout = null;
                } else {
                    cutout = insets.getDisplayCutout();
                }
                if (cutout == null) {
                    cutoutRects = Collections.emptyList();
                } else {
                    imaging.Helpers.noteCutout(cutout);
                    ArrayList rects = new ArrayList<>();
                    for (Rect rect : cutout.getBoundingRects()) {
                        // Null bounding rects are skipped; each remaining one is copied side by
                        // side into a consent rect.
                        if (rect != null) {
                            consent.CutoutRect cutoutRect = new consent.CutoutRect();
                            cutoutRect.left = rect.left;
                            cutoutRect.right = rect.right;
                            cutoutRect.top = rect.top;
                            cutoutRect.bottom = rect.bottom;
                            rects.add(cutoutRect);
                        }
                    }
                    cutoutRects = rects;
                }
            }
            screen.cutouts = cutoutRects;
            consentRequest.display = screen;
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            appinfo.AppRecord app = new appinfo.AppRecord(16);
            app.packageName = context.getPackageName();
            CharSequence applicationLabel = context.getPackageManager()
                    .getApplicationLabel(context.getApplicationInfo());
            // A null application label leaves the label null.
            app.label = applicationLabel != null ? applicationLabel.toString() : missingLabel;
            // The version stays unset when the package info could not be read.
            if (info != null) {
                // From API 28 the full long version code is used; older releases have only the int
                // versionCode.
                app.version = Long.toString(Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
            }
            consentRequest.appInfo = app;
            consentRequest.current = new sdkinfo.SdkRecord(7);
            return consentRequest;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Kind 13 prints one line per slot: the row number, then the slot's f and e values in
        // three-wide columns, or blanks for an empty slot. A filled row 2 prints as "  2:  f|  e"
        // with those numbers right-aligned. Every other kind uses Object.toString.
        switch (this.kind) {
            case 13: {
                Formatter formatter = new Formatter();
                y1[] codewords = (y1[]) this.secondary;
                int row = 0;
                for (y1 codeword : codewords) {
                    if (codeword == null) {
                        formatter.format("%3d:    |   %n", Integer.valueOf(row));
                        row++;
                    } else {
                        formatter.format("%3d: %3d|%3d%n", Integer.valueOf(row), Integer.valueOf(codeword.f),
                                Integer.valueOf(codeword.e));
                        row++;
                    }
                }
                String text = formatter.toString();
                formatter.close();
                return text;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Assigns kind and both slots; the boolean plays no part in the stored state.
     */
    public DispatchHolder(int kind, Object secondary, Object primary, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public DispatchHolder(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Seeds both slots with defaults by kind: two Rects for kind 5, two lists for kind 6, a
     * HashMap of locks and a pool of 24 for kind 18 (the state releaseLock uses), and otherwise a
     * SparseIntArray paired with the availability checker.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
            case 6:
                this.primary = new ArrayList<>();
                this.secondary = new ArrayList<>();
                return;
            case 18:
                this.primary = new HashMap<>();
                this.secondary = new ObjectWrapper(24);
                return;
            default: {
                availability.AvailabilityChecker checker = availability.AvailabilityChecker.INSTANCE;
                this.primary = new SparseIntArray();
                this.secondary = checker;
                return;
            }
        }
    }

    /**
     * Kind 10, the name-table role: getString, getBoolean and getQualifiedName read these two
     * tables.
     */
    public DispatchHolder(StringTable strings, QualifiedNameTable qualifiedNames) {
        this.kind = 10;
        Intrinsics.f("strings", strings);
        Intrinsics.f("qualifiedNames", qualifiedNames);
        this.primary = strings;
        this.secondary = qualifiedNames;
    }

    /**
     * Kind 0 pairs the database with a BoundAdapter over the same database.
     */
    public DispatchHolder(WorkDatabase_Impl workDatabase) {
        this.kind = 0;
        this.primary = workDatabase;
        this.secondary = new BoundAdapter(workDatabase, 0);
    }

    /**
     * Kind 13 copies the corners and image into a new Bounds and recalculates it, then sizes the
     * slot array from the given bounds: minY 10 and maxY 19 give 10 slots.
     */
    public DispatchHolder(detection.Bounds bounds) {
        this.kind = 13;
        detection.Bounds copy = new detection.Bounds();
        imagegrid.BitGrid image = bounds.image;
        points.Point firstCorner = bounds.firstCorner;
        points.Point secondCorner = bounds.secondCorner;
        points.Point thirdCorner = bounds.thirdCorner;
        points.Point fourthCorner = bounds.fourthCorner;
        copy.image = image;
        copy.firstCorner = firstCorner;
        copy.secondCorner = secondCorner;
        copy.thirdCorner = thirdCorner;
        copy.fourthCorner = fourthCorner;
        copy.calculate();
        this.primary = copy;
        this.secondary = new y1[bounds.maxY - bounds.minY + 1];
    }

    /**
     * Kind 20, the annotation role: module lookups use primary and missing classes go through
     * secondary.
     */
    public DispatchHolder(ModuleInfo module, SharedHolder notFoundClasses) {
        this.kind = 20;
        Intrinsics.f("module", module);
        Intrinsics.f("notFoundClasses", notFoundClasses);
        this.primary = module;
        this.secondary = notFoundClasses;
    }

    /**
     * Kind 16; secondary starts null so the first createBackendFactory call reads the metadata and
     * builds the backend map.
     */
    public DispatchHolder(Context context) {
        this.kind = 16;
        this.secondary = null;
        this.primary = context;
    }

    /**
     * Kind 14; only the matcher is stored, and input is checked but not kept, so secondary stays
     * null.
     */
    public DispatchHolder(Matcher matcher, CharSequence input) {
        this.kind = 14;
        Intrinsics.f("input", input);
        this.primary = matcher;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable escapes; callers
        // write "throw sneakyThrow(x)" only to satisfy the compiler, since this method never
        // returns.
        throw (T) thrown;
    }
}
