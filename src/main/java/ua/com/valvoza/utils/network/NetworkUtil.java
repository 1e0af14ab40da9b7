/*
 * Reduces Android's active network info to one of four int status codes. getConnectivityStatus
 * reads ConnectivityManager and classifies the active network. getNetworkStatus(Context) passes
 * that code through to a NETWORK_STATUS_ value, and the no-argument overload supplies the
 * application context from ValvozaApp.
 */
package ua.com.valvoza.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ua.com.valvoza.ValvozaApp;

public class NetworkUtil {

    public static final int NETWORK_STATUS_NOT_CONNECTED = 0;
    public static final int NETWORK_STATUS_WIFI = 1;
    public static final int NETWORK_STATUS_MOBILE = 2;
    public static final int NETWORK_STATUS_POOR_LINK = 4;
    private static int TYPE_WIFI = 1;
    private static int TYPE_MOBILE = 2;
    private static int TYPE_NOT_CONNECTED = 0;
    private static int TYPE_POOR_LINK = 4;

    /**
     * Returns TYPE_NOT_CONNECTED when the manager is missing, when there is no active network, or
     * when the active network is neither Wi-Fi nor mobile, so an ethernet connection, for example,
     * counts as not connected.
     */
    private static int getConnectivityStatus(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null)
            return TYPE_NOT_CONNECTED;
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        if (info != null) {

            // The poor-link check comes before the type checks, so a Wi-Fi network still verifying
            // a poor link reports TYPE_POOR_LINK rather than TYPE_WIFI.
            if (info.getDetailedState() == NetworkInfo.DetailedState.VERIFYING_POOR_LINK) {
                return TYPE_POOR_LINK;
            } else {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return TYPE_WIFI;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return TYPE_MOBILE;
                }
            }
        }
        return TYPE_NOT_CONNECTED;
    }

    public static int getNetworkStatus(Context context) {
        int conn = getConnectivityStatus(context);
        // Each TYPE_ value equals its NETWORK_STATUS_ value, so this maps codes to themselves. An
        // unmatched code would yield NETWORK_STATUS_NOT_CONNECTED.
        int status = NETWORK_STATUS_NOT_CONNECTED;
        if (conn == TYPE_WIFI) {
            status = NETWORK_STATUS_WIFI;
        } else if (conn == TYPE_MOBILE) {
            status = NETWORK_STATUS_MOBILE;
        } else if (conn == TYPE_NOT_CONNECTED) {
            status = NETWORK_STATUS_NOT_CONNECTED;
        } else if (conn == TYPE_POOR_LINK) {
            status = NETWORK_STATUS_POOR_LINK;
        }
        return status;
    }

    public static int getNetworkStatus() {
        // Stays -1 when getting the context or the status throws. -1 is not one of the four status
        // codes, so a caller comparing against them matches none.
        int status = -1;
        try {
            status = getNetworkStatus(ValvozaApp.getInstance().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }
}
