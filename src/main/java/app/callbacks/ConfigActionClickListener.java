/*
 * Handles three kinds of taps, chosen by mode, using three untyped arguments that each branch
 * casts. Mode 0 opens the editor for a server profile. Mode 1 shows a loading dialog and starts a
 * rewarded-unlock coroutine on the default dispatcher. Any other mode opens an ad's link according
 * to its link type and then reports the click with AdClickTask on the IO dispatcher. Nothing is
 * shared between taps; each call reads only the constructor arguments.
 */
package app.callbacks;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.View;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.belvetec.ang.api.model.AdsModel;
import com.belvetec.ang.dto.EConfigType;
import com.belvetec.ang.dto.ProfileItem;
import com.belvetec.ang.ui.ServerActivity;
import com.belvetec.ang.ui.ServerCustomConfigActivity;
import com.belvetec.ang.ui.ServerListActivity;

import app.config.AdClickTask;
import com.belvetec.ang.R;
import app.serverlist.ServerListAdapter;
import app.serverlist.RewardedUnlockCoroutine;

public final class ConfigActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the casts there throw ClassCastException if the arguments do
     * not match the mode.
     */
    public final int mode;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public ConfigActionClickListener(Object firstArg, Object secondArg, Object thirdArg, int mode) {
        this.mode = mode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void onClick(View view) {
        Object third = thirdArg;
        Object second = secondArg;
        Object first = firstArg;
        // Mode 0 takes a String guid, the main ServerListAdapter and its ProfileItem. Mode 1 takes a
        // ServerListActivity, an AlertDialog or null, and a ServerListAdapter. Any other mode
        // takes an AdsModel first and a Context third, and ignores the second argument.
        switch (mode) {
            case 0:
                // The intent carries the guid, the adapter's isRunning flag and the profile's
                // config type value. The fully qualified app.callbacks.ServerListAdapter is needed
                // because the single-type import of app.serverlist.ServerListAdapter shadows the
                // same-package class for the simple name.
                Intent serverIntent = new Intent().putExtra("guid", (String) first).putExtra("isRunning", ((app.callbacks.ServerListAdapter) second).isRunning).putExtra("createConfigType", ((ProfileItem) third).getConfigType().getValue());
                // Custom configs open ServerCustomConfigActivity and every other type opens
                // ServerActivity; both are started from the adapter's activity.
                if (((ProfileItem) third).getConfigType() == EConfigType.CUSTOM) {
                    ((app.callbacks.ServerListAdapter) second).activity.startActivity(
                            serverIntent.setClass(((app.callbacks.ServerListAdapter) second).activity, ServerCustomConfigActivity.class)
                    );
                } else {
                    ((app.callbacks.ServerListAdapter) second).activity.startActivity(serverIntent.setClass(((app.callbacks.ServerListAdapter) second).activity, ServerActivity.class));
                }
                return;
            case 1:
                // The wait dialog goes up before the old dialog is dismissed and the coroutine
                // starts, and this branch never closes it.
                WaitDialog.show(((ServerListActivity) first).getString(R.string.loading_ads));
                AlertDialog dialog = (AlertDialog) second;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ServerListAdapter listAdapter = (ServerListAdapter) third;
                // The coroutine is launched in a fresh scope on the default dispatcher, so onClick
                // returns at once and the unlock work runs off the main thread.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardedUnlockCoroutine(listAdapter, null));
                return;
            default:
                AdsModel model = (AdsModel) first;
                Context context = (Context) third;
                // Link types are compared exactly and case-sensitively; an unknown type falls
                // through to the last branch, which treats the link as a complete URI.
                if (model.getLinkType().equals("insta")) {
                    String link = model.getLink();
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/".concat(link)));
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/".concat(link)));
                    // The explicit component targets the app's URL handler. If that app is not
                    // installed, startActivity throws ActivityNotFoundException and the web
                    // profile URL opens instead.
                    appIntent.setComponent(new ComponentName("com.instagram.android",
                            "com.instagram.android.activity.UrlHandlerActivity"));
                    try {
                        context.startActivity(appIntent);
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(webIntent);
                    }
                } else if (model.getLinkType().equals("telegram")) {
                    String link = model.getLink();
                    Intent intent;
                    try {
                        // the app link is used only when Telegram is installed
                        context.getPackageManager().getPackageInfo("org.telegram.messenger", 0);
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("tg://resolve?domain=".concat(link)));
                    } catch (Exception e) {
                        // getPackageInfo throws when the package is absent, which lands here and
                        // switches to the web link.
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.telegram.me/".concat(link)));
                    }
                    context.startActivity(intent);
                } else if (model.getLinkType().equals("whatsapp")) {
                    String link = model.getLink();
                    try {
                        String number = link.replace(" ", "").replace("+", "");
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                        intent.putExtra("jid", PhoneNumberUtils.stripSeparators(number) + "@s.whatsapp.net");
                        // The conversation intent is wrapped in a chooser with
                        // FLAG_ACTIVITY_NEW_TASK. A failure here is only logged, and the click
                        // report below still runs.
                        context.startActivity(Intent.createChooser(intent, "Compartir en").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception e) {
                        Log.e("WS", "ERROR_OPEN_MESSANGER" + e);
                    }
                } else if (model.getLinkType().equals("gplay")) {
                    String link = model.getLink();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=".concat(link)));
                    // The store intent opens in a new task and document with no history; when
                    // nothing resolves the market scheme, the web details page opens instead.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        context.startActivity(intent, null);
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=".concat(link))), null);
                    }
                } else if (model.getLinkType().equals("bazaar")) {
                    String link = model.getLink();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("bazaar://details?id=".concat(link)));
                    // Restricting the package makes the launch throw ActivityNotFoundException
                    // when that store app is missing, which triggers the web fallback.
                    intent.setPackage("com.farsitel.bazaar");
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://cafebazaar.ir/app/".concat(link))), null);
                    }
                } else {
                    // This launch has no catch, so if nothing handles the URI the exception leaves
                    // onClick and the click report is not sent.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getLink())));
                }
                // Reached after every link type unless a fallback launch throws. The ad id is then
                // handed to AdClickTask.
                int id = model.getId();
                // The report runs in its own scope on the IO dispatcher, after the link has been
                // opened.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdClickTask(id, null));
                return;
        }
    }
}
