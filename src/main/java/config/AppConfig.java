package config;

import com.belvetec.ang.api.model.AdsModel;
import com.belvetec.ang.api.model.VPNModel;
import com.belvetec.ang.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Values shared by the screens, the services and the API clients.
 */
public final class AppConfig {
    public static final String APP_TAG = "Belvetec";
    public static final String PACKAGE_NAME = "com.belvetec.ang";
    /** Extra that carries a routing rule's index to RoutingEditActivity. */
    public static final String POSITION = "position";
    public static final String[] OUTBOUND_LIST = {"proxy", "direct", "block"};

    /** Broadcast actions: commands to the VPN service and its reports to the screens. */
    public static final String BROADCAST_ACTION_SERVICE = "com.belvetec.ang.action.service";
    public static final String BROADCAST_ACTION_ACTIVITY = "org.example.vpn.action.activity";

    /** Commands to the service (the "key" extra) and its reports to the screens. */
    public static final int MSG_REGISTER_CLIENT = 1;
    public static final int MSG_STOP_V2RAY = 4;
    public static final int MSG_MEASURE_DELAY = 6;
    public static final int MSG_STATE_RUNNING = 11;
    public static final int MSG_STATE_NOT_RUNNING = 12;
    public static final int MSG_STATE_START_SUCCESS = 31;
    public static final int MSG_STATE_START_FAILURE = 32;
    public static final int MSG_STATE_STOP_SUCCESS = 41;
    public static final int MSG_MEASURE_DELAY_SUCCESS = 61;

    /**
     * The backend's address. It is a setting: the system properties ang.base.url and ang.api.url,
     * else this machine.
     */
    public static String baseUrl = System.getProperty("ang.base.url", "http://127.0.0.1:8181/");
    public static String apiUrl = System.getProperty("ang.api.url", baseUrl + "api/");

    public static OkHttpClient appClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    public static OkHttpClient loginClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public static MainActivity mainActivity;
    /** Set when the user asked for a connection; the connected event then opens the after-connect screen. */
    public static boolean pendingConnect;
    public static boolean activityPaused;
    public static boolean serverChanged;
    public static boolean premiumMode;
    public static boolean freeVpnEnabled;
    public static String configId = "";
    public static String lastConnectResult;

    public static List<AdsModel> adItems = new ArrayList<>();
    public static List<VPNModel> vpnModels = new ArrayList<>();

    public static String interstitialAdUnitId = "interstitial";
    public static String rewardedAdUnitId = "rewarded";

    private AppConfig() {
    }
}
