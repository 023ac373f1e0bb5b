/*
 * One adapter class that implements many unrelated callback interfaces, where the int mode fixed
 * at construction selects which role an instance plays and target holds the object that role works
 * on. Constructors set both fields, and some build target themselves, for example a store chosen
 * by API level or a GestureDetector. Each interface method then casts target to the type its role
 * expects and delegates: menu events go to toolbars, lock calls to a Lock, install results to a
 * receiver, web messages to an ad session host, and header properties to a header visitor. A
 * method that casts target when the instance was built for another role throws ClassCastException,
 * so callers must pair each instance only with the methods of its mode.
 */
package app.drataren;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import androidx.appcompat.app.u0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.l3_2;
import androidx.appcompat.widget.p_2;
import androidx.core.view.e0_2;
import androidx.core.view.e1;
import androidx.core.view.h0_2;
import androidx.core.view.n2_2;
import androidx.core.view.p2_2;
import androidx.core.view.s_2;
import androidx.core.view.y_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.z0_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import accessibility.ViewCommand;

import app.util.InitState;
import app.util.InitStates;
import app.util.LoggingComponent;
import app.util.SettingsContext;
import app.util.SwitchMapHolder;

import com.google.android.gms.internal.ads.fn0;
import com.google.android.gms.internal.ads.o70;
import com.google.android.gms.internal.ads.sq;
import com.google.android.gms.internal.ads.zo0;
import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.o1_2;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationView;

import listeners.StateListener;

import providers.ApplicationHolder;
import providers.Checks;
import providers.Dependency;
import providers.InstanceProvider;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;

import scopes.ScopeHolder;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class CompatDispatcher implements WebMessageListenerBoundaryInterface, menu.MenuCallback, ViewCommand, locks.LockHandle, com.google.android.material.internal.f_2, y_2, profiles.InstallCallback, futures.CompleterResolver, InstanceProvider, parsing.SettingsParser, ScopeHolder, metadata.ArgumentVisitor, rx.Mapper {
	// Selects which of the wrapped roles this instance plays.
	public final int mode;
	/**
	 * Holds whatever object the current mode works on; its runtime type must match the cast made
	 * by each method used with this mode.
	 */
	public Object target;

	/**
	 * No check ties mode to target's type; the caller must pass a target that fits the methods it
	 * will call.
	 */
	public CompatDispatcher(int i, Object obj) {
		mode = i;
		target = obj;
	}
	/**
	 * Only modes 27, 23 and 24 get a target built here; any other mode leaves target null. Mode
	 * 23's set backs unregister, and mode 24's handler over the default field backs applyFilter.
	 */
	public CompatDispatcher(int i) {
		mode = i;
		switch (i) {
			case 27:
				// API 24 and later get ConcurrentStore; earlier releases fall back to LegacyStore
				// with 10 as its argument.
				if (Build.VERSION.SDK_INT >= 24) {
					target = new storage.ConcurrentStore();
				} else {
					target = new compat.LegacyStore(10);
				}
				break;
			case 23:
				target = new LinkedHashSet();
				break;
			case 24:
				target = new common.SharedHandler(galois.FieldSpec.DEFAULT_FIELD);
		}
	}
	public CompatDispatcher(View view) {
		mode = 5;
		// From API 30 the h0_2 wrapper also keeps the view in H; older releases use e0_2.
		if (Build.VERSION.SDK_INT >= 30) {
			h0_2 impl = new h0_2(view);
			impl.H = view;
			target = impl;
		}
		else target = new e0_2(view);
	}
	public CompatDispatcher(WindowInsetsController windowInsetsController) {
		mode = 5;
		// Shares mode 5 with the View constructor but starts with no view and keeps the controller
		// in I.
		h0_2 impl = new h0_2(null);
		impl.I = windowInsetsController;
		target = impl;
	}
	public CompatDispatcher(com.bumptech.glide.g_2 source) {
		mode = 9;
		// new HashMap copies the entries, so later changes to source.a do not show through this
		// read-only map.
		target = Collections.unmodifiableMap(new HashMap(source.a));
	}
	public CompatDispatcher(functions.UnaryFunction function) {
		mode = 16;
		// Mode 16 serves resolve, which invokes this function.
		target = (runtime.LambdaBase) function;
	}
	public CompatDispatcher(Context context, GestureDetector.OnGestureListener onGestureListener) {
		mode = 4;
		target = new GestureDetector(context, onGestureListener, null);
	}
	public CompatDispatcher(Lock lock) {
		mode = 7;
		zf.h_2.f("lock", lock);
		target = lock;
	}
	public CompatDispatcher(packages.PackageFragment packageFragment) {
		mode = 20;
		zf.h_2.f("packageFragment", packageFragment);
		target = packageFragment;
	}

	private void ignoreCallback(menu.MenuModel menuModel) {}

	/**
	 * Null, empty or multi-character labels give UNINITIALIZED; only a single character is mapped.
	 * For example, "ab" yields UNINITIALIZED, while "x" yields whatever InitStates.fromChar
	 * returns for 'x'. The result is wrapped in mode 28.
	 */
	public static CompatDispatcher ofLabel(String str) {
		InitState state;
		if (TextUtils.isEmpty(str) || str.length() > 1) state = InitState.UNINITIALIZED;
		else {
			state = InitStates.fromChar(str.charAt(0));
		}
		return new CompatDispatcher(28, state);
	}

	@Override
	public void onChannelClosed(names.Identifier name, names.ClassRef classRef, names.Identifier entryName) {
	}

	@Override
	public void visitClassLiteral(names.Identifier name, constants.ClassLiteral literal) {
	}

	/**
	 * The completer is passed to the stored function, and whatever it returns becomes the
	 * resolver's result.
	 */
	@Override
	public Object resolve(futures.ResultCompleter completer) {
		return ((functions.UnaryFunction) (runtime.LambdaBase) target).invoke(completer);
	}

	// apply (marks and sorts the per-app proxy list) moved to com.belvetec.ang.ui.PerAppProxyActivity.markAndSort.

	public synchronized void unregister(StateListener listener) {
		((LinkedHashSet) target).remove(listener);
	}

	// Runs error correction over the block; a non-zero parity takes every other byte only.
	public void applyFilter(byte[] codewords, int offset, int dataCount, int ecCount, int parity) throws barcode.ChecksumFailure {
		int total = dataCount + ecCount;
		// With parity 1 or 2 the block is read as interleaved: parity 1 keeps even indices and
		// parity 2 keeps odd ones, which halves both the array and the error-correction count. For
		// example, dataCount 10, ecCount 6 and parity 1 give total 16; indices 0, 2 … 14 fill
		// values[0..7], and decode receives 3 as the error-correction count.
		int[] values = new int[total / (parity == 0 ? 1 : 2)];
		for (int i = 0; i < total; i++) {
			if (parity == 0 || (i % 2) == parity - 1) {
				values[i / (parity == 0 ? 1 : 2)] = codewords[i + offset] & 255;
			}
		}
		try {
			((common.SharedHandler) target).decode(values, ecCount / (parity == 0 ? 1 : 2));
			// Only data positions are written back, using the same index mapping; error-correction
			// bytes in codewords stay as they were.
			for (int i = 0; i < dataCount; i++) {
				if (parity == 0 || (i % 2) == parity - 1) {
					codewords[i + offset] = (byte) values[i / (parity == 0 ? 1 : 2)];
				}
			}
		} catch (galois.DecodeFailure failure) {
			// Any decode failure surfaces as the shared ChecksumFailure instance.
			throw barcode.ChecksumFailure.getInstance();
		}
	}

	@Override
	public boolean onViewTapped(View view) {
		int i = this.mode;
		Object obj = this.target;
		switch (i) {
			// Mode 6 asks the pager to move one page past the view's current item, but only while
			// pager.R is set; the tap counts as handled either way.
			case 6:
				ViewPager2 viewPager2 = (ViewPager2) view;
				int currentItem = viewPager2.getCurrentItem() + 1;
				ViewPager2 pager = (ViewPager2) ((app.core.PagerController) obj).pager;
				if (pager.R) {
					pager.c(currentItem);
				}
				return true;
			default:
				// Every other mode treats target as a DrawerLayout; b is called on the view only
				// when k accepts it and g does not return 2, and the result reports whether that
				// happened.
				DrawerLayout drawerLayout = (DrawerLayout) obj;
				drawerLayout.getClass();
				boolean closed = DrawerLayout.k(view) && drawerLayout.g(view) != 2;
				if (closed) {
					drawerLayout.b(view, true);
				}
				return closed;
		}
	}

	@Override
	public void onInstallResult(int i, Serializable serializable) {
		String str;
		// Codes 9 and any unknown code get an empty label, so they are logged at debug with an
		// empty message.
		switch (i) {
			case 1:
				str = "RESULT_INSTALL_SUCCESS";
				break;
			case 2:
				str = "RESULT_ALREADY_INSTALLED";
				break;
			case 3:
				str = "RESULT_UNSUPPORTED_ART_VERSION";
				break;
			case 4:
				str = "RESULT_NOT_WRITABLE";
				break;
			case 5:
				str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
				break;
			case 6:
				str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
				break;
			case 7:
				str = "RESULT_IO_EXCEPTION";
				break;
			case 8:
				str = "RESULT_PARSE_EXCEPTION";
				break;
			case 9:
			default:
				str = "";
				break;
			case 10:
				str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
				break;
			case 11:
				str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
				break;
		}
		// Only codes 6, 7 and 8 log at error level, and for those the payload is cast to
		// Throwable, so it must be a Throwable or null.
		if (i == 6 || i == 7 || i == 8) {
			Log.e("ProfileInstaller", str, (Throwable) serializable);
		} else {
			Log.d("ProfileInstaller", str);
		}
		((ProfileInstallReceiver) target).setResultCode(i);
	}

	@Override
	public void onDiagnostic() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
	}

	@Override
	public int getHeight() {
		return ((ExtendedFloatingActionButton) target).getMeasuredHeight();
	}

	@Override
	public ViewGroup.LayoutParams getLayoutParams() {
		// -2 is WRAP_CONTENT for both width and height.
		return new ViewGroup.LayoutParams(-2, -2);
	}

	@Override
	public String[] getSupportedFeatures() {
		return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
	}

	@Override
	public int getWidth() {
		ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) target;
		// This is the measured width minus collapsed padding on both sides, plus the values p()
		// and l() return. For example, width 200, padding 16, d0 8 and e0 8 give 200 − 32 + 16 =
		// 184.
		return button.getMeasuredWidth() - (button.getCollapsedPadding() * 2) + button.d0 + button.e0;
	}

	@Override
	public void visitEnd() {}

	/**
	 * A missing settings_version throws JSONException. Only version 3 gets VersionThreeTransform,
	 * and any other version is logged and parsed with the default transform; both transforms
	 * receive 4 and require a SettingsContext target.
	 */
	public settings.SettingsData getSettings(JSONObject json) throws JSONException {
		settings.SettingsTransform transform;
		int i = json.getInt("settings_version");
		if (i != 3) {
			Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
			transform = new defaults.DefaultSettingsTransform(4);
		} else {
			transform = new transforms.VersionThreeTransform(4);
		}
		return transform.parse((SettingsContext) this.target, json);
	}

	@Override
	public metadata.ArrayVisitor createHandler(names.Identifier name) {
		String key = name.asString();
		if ("d1".equals(key)) {
			return new header.ArrayCollector(this, 0);
		}
		if ("d2".equals(key)) {
			return new header.ArrayCollector(this, 1);
		}
		return null;
	}

	@Override
	public void setProperty(names.Identifier name, Object obj) {
		String key = name.asString();
		boolean equals = "k".equals(key);
		Object obj2 = this.target;
		if (equals) {
			if (obj instanceof Integer) {
				Integer num = (Integer) obj;
				header.Kind.Companion.getClass();
				header.Kind kind = (header.Kind) header.Kind.BY_ID.get(num);
				if (kind == null) {
					kind = header.Kind.UNKNOWN;
				}
				((header.HeaderVisitor) obj2).kind = kind;
				return;
			}
			return;
		}
		if ("mv".equals(key)) {
			if (obj instanceof int[]) {
				((header.HeaderVisitor) obj2).metadataVersion = (int[]) obj;
				return;
			}
			return;
		}
		if ("xs".equals(key)) {
			if (!(obj instanceof String)) return;
			String str = (String) obj;
			if (!str.isEmpty()) {
				((header.HeaderVisitor) obj2).extraString = str;
				return;
			}
			return;
		}
		if ("xi".equals(key)) {
			if (!(obj instanceof Integer)) return;
			((header.HeaderVisitor) obj2).extraInt = (Integer) obj;
			return;
		}
		if (!"pn".equals(key)) return;
		if (!(obj instanceof String) || ((String) obj).isEmpty()) return;
		((header.HeaderVisitor) obj2).getClass();
	}

	@Override
	public int l() {
		return ((ExtendedFloatingActionButton) target).e0;
	}

	@Override
	public void lock() {
		((Lock) target).lock();
	}

	public void addEventListener(analytics.MeasurementListener listener) {
		f1_2 measurement = (f1_2) target;
		measurement.getClass();
		ArrayList registered = measurement.e;
		d1_2 wrapper;
		// The duplicate scan and the add happen under the list's monitor, so two threads cannot
		// register the same listener twice; a listener equal to one already registered is only
		// warned about and then dropped.
		synchronized (registered) {
			int i = 0;
			while (i < measurement.e.size()) {
				if (!listener.equals(((Pair) measurement.e.get(i)).first)) {
					i++;
				} else {
					Log.w(measurement.a, "OnEventListener already registered.");
					return;
				}
			}
			d1_2 created = new d1_2(listener);
			measurement.e.add(new Pair(listener, created));
			wrapper = created;
		}
		// Direct registration is tried only when i is set; any listed exception falls through to
		// the queued o1_2 task, which is also the path taken when i is null.
		if (measurement.i != null) {
			try {
				if (false) {
					throw (RemoteException) null;
				}
				measurement.i.registerOnMeasurementEventListener(wrapper);
				return;
			} catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
				Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
			}
		}
		measurement.f(new o1_2(measurement, wrapper, 2));
	}

	// Picks the log channel for the level and flags, then logs with up to three arguments.
	public void logAtLevel(int level, String message, List args, boolean internal, boolean known) {
		// The level's ordinal is looked up in the switch map to choose the channel family: 1
		// debug, 2 error, 3 warning, 4 info, anything else verbose. For errors and warnings,
		// internal takes precedence over known; for example, a level mapping to 2 with internal
		// false and known false goes to unknownErrorLog.
		int index = SwitchMapHolder.levelMap[enums.Ordinals.indexOf(level)];
		logs.LogOwner owner = (LoggingComponent) target;
		logging.LogChannel channel;
		switch (index) {
			case 1:
				channel = owner.getLogger().debugLog;
				break;
			case 2:
				if (internal) {
					channel = owner.getLogger().internalErrorLog;
					break;
				}
				if (!known) {
					channel = owner.getLogger().unknownErrorLog;
					break;
				}
				channel = owner.getLogger().errorLog;
				break;
			case 3:
				if (internal) {
					channel = owner.getLogger().internalWarningLog;
					break;
				}
				if (!known) {
					channel = owner.getLogger().unknownWarningLog;
					break;
				}
				channel = owner.getLogger().warningLog;
				break;
			case 4:
				channel = owner.getLogger().infoLog;
				break;
			default:
				channel = owner.getLogger().verboseLog;
				break;
		}
		// Only one to three arguments are passed through; with zero or more than three, the
		// message is logged alone and the arguments are dropped.
		int size = args.size();
		if (size != 1) {
			if (size != 2) {
				if (size != 3) {
					channel.log(message);
					return;
				}
				channel.log(message, args.get(0), args.get(1), args.get(2));
				return;
			}
			channel.log(message, args.get(0), args.get(1));
			return;
		}
		channel.log(message, args.get(0));
	}

	@Override
	public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean isMainFrame, InvocationHandler invocationHandler2) {
		webview.MessagePayload payload;
		WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) boundary.ServiceController.castTo(WebMessageBoundaryInterface.class, invocationHandler);
		InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
		// Each incoming port handler is wrapped as a mode-5 PortHandle holding its boundary
		// interface.
		messaging.PortHandle[] portHandles = new messaging.PortHandle[ports.length];
		for (int i2 = 0; i2 < ports.length; i2++) {
			InvocationHandler invocationHandler3 = ports[i2];
			messaging.PortHandle portHandle = new messaging.PortHandle(5);
			portHandle.port = (WebMessagePortBoundaryInterface) boundary.ServiceController.castTo(WebMessagePortBoundaryInterface.class, invocationHandler3);
			portHandles[i2] = portHandle;
		}
		// When typed payloads are available, type 0 is read as a string and type 1 as an array
		// buffer; any other type leaves payload null and the message is ignored. Otherwise the raw
		// data string is used.
		if (WebFeatures.MESSAGE_PAYLOAD.isEnabledOnDevice()) {
			WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) boundary.ServiceController.castTo(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
			int type = webMessagePayloadBoundaryInterface.getType();
			if (type != 0) {
				if (type != 1) {
					payload = null;
				} else {
					payload = new webview.MessagePayload(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
				}
			} else {
				payload = new webview.MessagePayload(webMessagePayloadBoundaryInterface.getAsString());
			}
		} else {
			payload = new webview.MessagePayload(webMessageBoundaryInterface.getData());
		}
		if (payload != null) {
			IsomorphicObjectBoundaryInterface replyProxyInterface = (JsReplyProxyBoundaryInterface) boundary.ServiceController.castTo(JsReplyProxyBoundaryInterface.class, invocationHandler2);
			ReplyProxy replyProxy = (ReplyProxy) replyProxyInterface.getOrCreatePeer(new peers.PeerFactory(4, replyProxyInterface));
			o70 sessionHost = (o70) this.target;
			int accessorType = payload.type;
			// Only string payloads are accepted here; an array-buffer payload throws
			// IllegalStateException instead of being parsed.
			if (accessorType != 0) {
				StringBuilder sb = new StringBuilder();
				sb.append("Wrong data accessor type detected. ");
				sb.append(accessorType != 0 ? accessorType != 1 ? "Unknown" : "ArrayBuffer" : "String");
				sb.append(" expected, but got ");
				sb.append("String");
				throw new IllegalStateException(sb.toString());
			}
			String text = payload.text;
			// The JSON must carry "method" and "data.adSessionId"; a missing key or bad JSON is
			// caught and logged. "startSession" starts a session, "finishSession" calls a() on the
			// stored session and removes it if one exists, and any other method is ignored.
			try {
				JSONObject jSONObject = new JSONObject(text);
				String string = jSONObject.getString("method");
				String string2 = jSONObject.getJSONObject("data").getString("adSessionId");
				boolean equals = string.equals("startSession");
				sq sessions = (sq) sessionHost.B;
				if (equals) {
					sq.t(sessions, string2);
				} else if (string.equals("finishSession")) {
					zo0 session = (zo0) ((HashMap) sessions.D).get(string2);
					if (session != null) {
						session.a();
						((HashMap) sessions.D).remove(string2);
					}
				}
			} catch (JSONException e) {
				fn0.q("Error parsing JS message in JavaScriptSessionService.", e);
			}
		}
	}

	@Override
	public int p() {
		return ((ExtendedFloatingActionButton) target).d0;
	}

	@Override
	public p2_2 s(View view, p2_2 insets) {
		ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) target;
		// The Rect is created on the first call and reused afterwards.
		if (scrimInsetsFrameLayout.B == null) scrimInsetsFrameLayout.B = new Rect();
		scrimInsetsFrameLayout.B.set(insets.b(), insets.d(), insets.c(), insets.a());
		scrimInsetsFrameLayout.e(insets);
		n2_2 insetsImpl = insets.a;
		// Drawing is turned off when the insets equal EMPTY or A is null.
		scrimInsetsFrameLayout.setWillNotDraw(insetsImpl.j().equals(graphics.InsetValues.EMPTY) || scrimInsetsFrameLayout.A == null);
		WeakHashMap weakHashMap = e1.a;
		scrimInsetsFrameLayout.postInvalidateOnAnimation();
		return insetsImpl.c();
	}

	@Override
	public String toString() {
		int i = this.mode;
		Object obj = this.target;
		// Only mode 20 prints the fragment together with the keys of its parts map; other modes
		// use Object's default text.
		if (i != 20) {
			return super.toString();
		}
		packages.PackageFragment packageFragment = (packages.PackageFragment) obj;
		return packageFragment + ": " + ((Map) binding.ViewBinder.getValue(packageFragment.partsMap, packages.PackageFragment.PROPERTIES[0])).keySet();
	}

	@Override
	public boolean onItemSelected(menu.MenuModel menuModel, MenuItem menuItem) {
		boolean handled = false;
		switch (mode) {
			// The toolbar's j0 handler gets the item first; if it does not consume it, the l0
			// listener's owner is asked with feature id 0. Without a presenter, the item is not
			// handled.
			case 2:
				p_2 presenter = ((ActionMenuView) target).d0;
				if (presenter != null) {
					Toolbar toolbar = (Toolbar) ((app.core.CallbackHub) presenter).owner;
					boolean consumed = false;
					if (toolbar.j0.a(menuItem)) {
						consumed = true;
					} else {
						l3_2 listener = toolbar.l0;
						if (listener != null) {
							u0_2 appCompat = (u0_2) ((common.SharedHandler) listener).owner;
							consumed = appCompat.b.A.onMenuItemSelected(0, menuItem);
						}
					}
					if (consumed) handled = true;
				}
				return handled;
			case 3:
				// Mode 3 forwards to the toolbar's r0 callbacks and reports false when none are
				// set.
				app.core.CallbackHub callbacks = ((Toolbar) target).r0;
				return callbacks != null && ((menu.MenuCallback) callbacks).onItemSelected(menuModel, menuItem);
			default:
				((NavigationView) target).getClass();
		}
		// Other modes report the item as not handled.
		return false;
	}

	@Override
	public void unlock() {
		((Lock) target).unlock();
	}

	@Override
	public void onModeChanged(menu.MenuModel menuModel) {
		switch (mode) {
			case 2:
				menu.MenuCallback callback = ((ActionMenuView) target).V;
				if (callback != null) callback.onModeChanged(menuModel);
				return;
			case 3:
				Toolbar toolbar = (Toolbar) target;
				androidx.appcompat.widget.m_2 menuPresenter = toolbar.A.T;
				// Providers are notified only when there is no presenter or f() returns false; the
				// loop walks a snapshot of the CopyOnWriteArrayList, so providers added during it
				// are not visited.
				if (menuPresenter == null || !menuPresenter.f()) {
					for (s_2 provider : (CopyOnWriteArrayList<s_2>) toolbar.j0.b) {
						((z0_2) provider).a.t(menuModel);
					}
				}
				// The r0 callbacks are notified whether or not the providers were.
				app.core.CallbackHub callbacks = toolbar.r0;
				if (callbacks != null) {
					callbacks.onModeChanged(menuModel);
				}
				return;
			default:
				return;
		}
	}

	@Override
	public metadata.ArgumentVisitor visitAnnotation(names.ClassRef classRef, names.Identifier name) {
		// Nested annotations get no visitor.
		return null;
	}

	@Override
	public Object get() {
		// Each call builds a new module, and nothing is cached. Mode 17 wraps the holder's
		// application, while any other mode pairs the target hub with the default dependency after
		// a null check.
		switch (mode) {
			case 17:
				Application application = (Application) ((ApplicationHolder) target).application;
				return new providers.ApplicationModule(application);
			default:
				Dependency dependency = providers.Dependencies.DEFAULT;
				Checks.checkNotNull(dependency);
				return new providers.CallbackModule((app.core.CallbackHub) target, dependency);
		}
	}
}
