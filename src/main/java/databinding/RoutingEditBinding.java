/*
 * Inflates the rule editor's layout and looks up its eight input views by id once, so the editor
 * reads and fills fields through these final references. The private constructor leaves inflate as
 * the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.belvetec.ang.R;

/**
 * The views of activity_routing_edit that RoutingEditActivity uses.
 */
public final class RoutingEditBinding {
    public final ScrollView root;
    public final EditText etRemarks;
    public final CheckBox chkLocked;
    public final EditText etDomain;
    public final EditText etIp;
    public final EditText etPort;
    public final EditText etProtocol;
    public final EditText etNetwork;
    public final Spinner spOutboundTag;

    private RoutingEditBinding(View root) {
        // The cast fails at once if the layout's root is not a ScrollView.
        this.root = (ScrollView) root;
        // findViewById gives null for an id the layout lacks, so a missing view leaves its field
        // null here instead of raising an error.
        this.etRemarks = root.findViewById(R.id.et_remarks);
        this.chkLocked = root.findViewById(R.id.chk_locked);
        this.etDomain = root.findViewById(R.id.et_domain);
        this.etIp = root.findViewById(R.id.et_ip);
        this.etPort = root.findViewById(R.id.et_port);
        this.etProtocol = root.findViewById(R.id.et_protocol);
        this.etNetwork = root.findViewById(R.id.et_network);
        this.spOutboundTag = root.findViewById(R.id.sp_outbound_tag);
    }

    public static RoutingEditBinding inflate(LayoutInflater inflater) {
        // With no parent the root comes back detached.
        return new RoutingEditBinding(inflater.inflate(R.layout.activity_routing_edit, null, false));
    }
}
