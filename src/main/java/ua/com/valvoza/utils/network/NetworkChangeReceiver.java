/*
 * Turns connectivity-change broadcasts into bus events. On each broadcast it asks NetworkUtil for
 * the current status code. If the intent's action is the connectivity-change action, it posts a
 * NetworkChangeEvent carrying that code to the default EventBus, where subscribers receive it.
 */
package ua.com.valvoza.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import ua.com.valvoza.utils.bus_events.NetworkChangeEvent;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public static final String TAG = "NetworkChangeReceiver"; //$NON-NLS$
    /**
     * Action string matched in onReceive; intents with any other action post nothing.
     */
    public static final String CONNECTIVITY_CHANGE_INTENT_FILTER = "android.net.conn.CONNECTIVITY_CHANGE"; //$NON-NLS$

    @Override
    public void onReceive(Context context, Intent intent) {
        // The status comes from the live connectivity service, not from intent extras. It is read
        // before the action check, so it is queried even for intents that are then ignored.
        int status = NetworkUtil.getNetworkStatus(context);
        Log.e(TAG, "onReceive");
        if (intent != null && intent.getAction() != null && intent.getAction().equals(CONNECTIVITY_CHANGE_INTENT_FILTER)) {
            // There is no default branch. NetworkUtil only returns these four codes, so each
            // matching broadcast posts exactly one event.
            switch (status) {
                case NetworkUtil.NETWORK_STATUS_NOT_CONNECTED:
                    Log.e(TAG, "NETWORK_STATUS_NOT_CONNECTED");
                    // Each case posts the same code it matched, so the event carries the status
                    // value unchanged.
                    EventBus.getDefault().post(new NetworkChangeEvent(NetworkUtil.NETWORK_STATUS_NOT_CONNECTED));
                    break;
                case NetworkUtil.NETWORK_STATUS_WIFI:
                    Log.e(TAG, "NETWORK_STATUS_WIFI");
                    EventBus.getDefault().post(new NetworkChangeEvent(NetworkUtil.NETWORK_STATUS_WIFI));
                    break;
                case NetworkUtil.NETWORK_STATUS_MOBILE:
                    Log.e(TAG, "NETWORK_STATUS_MOBILE");
                    EventBus.getDefault().post(new NetworkChangeEvent(NetworkUtil.NETWORK_STATUS_MOBILE));
                    break;
                case NetworkUtil.NETWORK_STATUS_POOR_LINK:
                    Log.e(TAG, "NETWORK_STATUS_POOR_LINK");
                    EventBus.getDefault().post(new NetworkChangeEvent(NetworkUtil.NETWORK_STATUS_POOR_LINK));
                    break;
            }
        }
    }
}
