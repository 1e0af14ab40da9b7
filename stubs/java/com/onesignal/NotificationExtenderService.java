// Stand-in for the OneSignal 3.x SDK, whose Google Play dependencies are not served at the needed versions.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A started service that receives a push: the intent extra "json_payload" holds
 * {"title": "...", "body": "...", "additionalData": {...}}. onStartCommand hands it, on the main
 * thread, to onNotificationProcessing, then stops itself.
 */
public abstract class NotificationExtenderService extends Service {
    public static final String EXTRA_PAYLOAD = "json_payload";
    private static final String CHANNEL_ID = "onesignal";
    private static int lastNotificationId;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    private OSNotificationPayload currentPayload;

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA_PAYLOAD);
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                OSNotificationPayload payload = new OSNotificationPayload();
                payload.title = object.optString("title", null);
                payload.body = object.optString("body", null);
                payload.additionalData = object.optJSONObject("additionalData");
                OSNotificationReceivedResult result = new OSNotificationReceivedResult();
                result.payload = payload;
                currentPayload = payload;
                // The return value is ignored in this stub, so nothing is shown unless the
                // subclass calls displayNotification; the OneSignal SDK displays the notification
                // itself when this returns false.
                onNotificationProcessing(result);
            } catch (JSONException e) {
                Log.e("NotificationExtender", "bad payload", e);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Posts the payload being processed as a system notification, under a new id. */
    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(currentPayload.title != null ? currentPayload.title
                        : getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(currentPayload.body)
                .setSmallIcon(getApplicationInfo().icon)
                .setAutoCancel(true);
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        OSNotificationDisplayedResult result = new OSNotificationDisplayedResult();
        result.androidNotificationId = ++lastNotificationId;
        NotificationManagerCompat.from(this).notify(result.androidNotificationId, builder.build());
        return result;
    }
}
