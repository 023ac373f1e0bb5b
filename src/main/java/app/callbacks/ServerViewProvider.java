/*
 * Works as a zero-argument Kotlin function that returns one value of the server editing screen,
 * chosen by index: a view found by id, a string array from resources, or a value read from the
 * launching intent. Nothing is cached, so each invoke() repeats the lookup. The intent cases read
 * the keys guid, isRunning, createConfigType and subscriptionId, and case 2 also compares the
 * activity's guid with the selected server saved in preferences.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.widget.EditText;

import prefs.PrefUtils;
import app.resources.AttrIds;
import app.resources.ViewIds;
import com.belvetec.ang.dto.EConfigType;
import com.belvetec.ang.ui.ServerActivity;

// Supplies the views and intent values of ServerActivity by index
public final class ServerViewProvider implements Function0 {
    /**
     * index selects the value that invoke() returns. Any index outside 0–28 falls through to the
     * spider-x field.
     */
    public final int index;
    /**
     * Supplies the intent, resources and views for every case.
     */
    public final ServerActivity activity;

    public ServerViewProvider(ServerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ServerActivity serverActivity = this.activity;
        switch (index) {
            case 0: {
                String stringExtra = serverActivity.getIntent().getStringExtra("guid");
                // A missing guid becomes the empty string, so this case never returns null.
                return (stringExtra == null ? "" : stringExtra);
            }
            case 1: {
                EditText id = serverActivity.findViewById(ViewIds.et_id);
                return id;
            }
            case 2: {
                // True only when the intent reports a running service, the guid is non-empty and
                // it equals the selected server. Because && short-circuits, isRunning=true with an
                // empty guid gives false before preferences are read.
                return serverActivity.getIntent().getBooleanExtra("isRunning", false)
                        && serverActivity.getGuid().length() > 0
                        && Intrinsics.areEqual(serverActivity.getGuid(), PrefUtils.getSelectedServer());
            }
            case 3: {
                return serverActivity.findViewById(ViewIds.sp_flow);
            }
            case 4: {
                return serverActivity.findViewById(ViewIds.sp_security);
            }
            case 5: {
                return serverActivity.findViewById(ViewIds.sp_stream_security);
            }
            case 6: {
                return serverActivity.findViewById(ViewIds.sp_allow_insecure);
            }
            case 7: {
                return serverActivity.findViewById(ViewIds.lay_allow_insecure);
            }
            case 8: {
                return serverActivity.findViewById(ViewIds.et_sni);
            }
            case 9: {
                return serverActivity.findViewById(ViewIds.lay_sni);
            }
            case 10: {
                return serverActivity.findViewById(ViewIds.sp_stream_fingerprint);
            }
            case 11: {
                return serverActivity.getResources().getStringArray(AttrIds.mode_type_grpc);
            }
            case 12: {
                return serverActivity.findViewById(ViewIds.lay_stream_fingerprint);
            }
            case 13: {
                // A missing extra defaults to VMESS's value. An int that fromInt cannot map yields
                // null, which also falls back to VMESS, so this case never returns null.
                EConfigType fromInt = EConfigType.Companion.fromInt(
                        serverActivity.getIntent().getIntExtra("createConfigType", EConfigType.VMESS.getValue())
                );
                if(fromInt == null){
                   fromInt = EConfigType.VMESS;
                }
                return fromInt;
            }
            case 14: {
                return serverActivity.findViewById(ViewIds.sp_network);
            }
            case 15: {
                return serverActivity.findViewById(ViewIds.sp_header_type);
            }
            case 16: {
                return serverActivity.findViewById(ViewIds.sp_header_type_title);
            }
            case 17: {
                return serverActivity.findViewById(ViewIds.tv_request_host);
            }
            case 18: {
                return serverActivity.findViewById(ViewIds.et_request_host);
            }
            case 19: {
                return serverActivity.findViewById(ViewIds.tv_path);
            }
            case 20: {
                return serverActivity.findViewById(ViewIds.et_path);
            }
            case 21: {
                return serverActivity.findViewById(ViewIds.sp_stream_alpn);
            }
            case 22: {
                return serverActivity.getResources().getStringArray(AttrIds.streamsecurityxs);
            }
            case 23: {
                return serverActivity.findViewById(ViewIds.lay_stream_alpn);
            }
            case 24: {
                return serverActivity.findViewById(ViewIds.et_public_key);
            }
            case 25: {
                // Unlike the guid case, a missing subscriptionId is returned as null.
                return serverActivity.getIntent().getStringExtra("subscriptionId");
            }
            case 26: {
                return serverActivity.findViewById(ViewIds.lay_public_key);
            }
            case 27: {
                return serverActivity.findViewById(ViewIds.et_short_id);
            }
            case 28: {
                return serverActivity.findViewById(ViewIds.lay_short_id);
            }
            default: {
                EditText spiderX = serverActivity.findViewById(ViewIds.et_spider_x);
                return spiderX;
            }

        }
    }

}
