/*
 * Works as a zero-argument Kotlin function whose result is fixed by the index given at
 * construction, so one class can serve many separate values. Each call to invoke() looks the view
 * or array up again; nothing is cached here. Indexes 0 to 11 map to distinct items, and any other
 * index, including a negative one, returns the port field.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.AttrIds;
import app.resources.ViewIds;
import com.belvetec.ang.ui.ServerActivity;

// Supplies further views and string arrays of ServerActivity by index
public final class ServerResourceProvider implements Function0 {
    /**
     * Picks the branch in invoke() and stays the same for the life of the instance.
     */
    public final int index;
    public final ServerActivity activity;

    public ServerResourceProvider(ServerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AppCompatActivity appCompatActivity = this.activity;
        switch (index) {
            case 0: {
                // findViewById returns null when the view is not in the current layout, so this is
                // only useful after the activity's content view has been set.
                LinearLayout linearLayout = appCompatActivity.findViewById(ViewIds.lay_spider_x);
                return linearLayout;
            }
            case 1: {
                // The arrays come from the activity's resources, so they follow its current
                // configuration, such as its locale.
                return appCompatActivity.getResources().getStringArray(AttrIds.securitys);
            }
            case 2: {
                return appCompatActivity.getResources().getStringArray(AttrIds.ss_securitys);
            }
            case 3: {
                return appCompatActivity.getResources().getStringArray(AttrIds.allowinsecures);
            }
            case 4: {
                return appCompatActivity.getResources().getStringArray(AttrIds.networks);
            }
            case 5: {
                return appCompatActivity.getResources().getStringArray(AttrIds.header_type_tcp);
            }
            case 6: {
                return appCompatActivity.getResources().getStringArray(AttrIds.header_type_kcp_and_quic);
            }
            case 7: {
                return appCompatActivity.getResources().getStringArray(AttrIds.streamsecurity_utls);
            }
            case 8: {
                return appCompatActivity.getResources().getStringArray(AttrIds.streamsecurity_alpn);
            }
            case 9: {
                return appCompatActivity.getResources().getStringArray(AttrIds.xhttp_mode);
            }
            case 10: {
                EditText remarksText = (EditText) appCompatActivity.findViewById(ViewIds.et_remarks);
                return remarksText;
            }
            case 11: {
                EditText addressText = (EditText) appCompatActivity.findViewById(ViewIds.et_address);
                return addressText;
            }
            default: {
                EditText editText = (EditText) appCompatActivity.findViewById(ViewIds.et_port);
                return editText;
            }
        }
    }

}
