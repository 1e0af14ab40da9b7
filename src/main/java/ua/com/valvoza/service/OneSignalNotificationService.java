package ua.com.valvoza.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

import org.greenrobot.eventbus.EventBus;

import ua.com.valvoza.ValvozaApp;
import ua.com.valvoza.R;
import ua.com.valvoza.utils.bus_events.ShowNotificationDialogEvent;

/**
 * This service invoked when received OneSignal notification
 * <p/>
 * Tuning customization - put what action need to perform
 * when receive notification via OneSignal
 * <p/>
 * Example: letting ValvozaApp show a pop-up dialog when it's running,
 * or showing standard small notification icon for receiving and handling this notification
 */
public class OneSignalNotificationService extends NotificationExtenderService {

    public static final String TAG = OneSignalNotificationService.class.getSimpleName();

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        // The extender is only used when the system notification is displayed below, not for the
        // in-app dialog.
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {

                // Sets the notification color to grey.
                int color = new BigInteger("FF808080", 16).intValue();
                builder.setColor(color);
                builder.setSmallIcon(R.drawable.cluberfm_logo);

                Bitmap largeIcon = BitmapFactory.decodeResource(OneSignalNotificationService.this.getResources(),
                        R.mipmap.ic_launcher);
                // decodeResource returns null when the resource can't be decoded as a bitmap; then
                // no large icon is set.
                if (largeIcon != null) {
                    builder.setLargeIcon(largeIcon);
                }

                return builder;
            }
        };

        Log.d(TAG, "isMainActivityVisible = " + ValvozaApp.isMainActivityVisible());
        // While the main activity is visible, the payload goes to BaseActivity as an in-app dialog
        // instead of a system notification.
        if (ValvozaApp.isMainActivityVisible()) {
            EventBus.getDefault().post(new ShowNotificationDialogEvent(receivedResult.payload));
            Log.d(TAG, "ShowNotificationDialogEvent posted");
        } else {
            OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);
            Log.d(TAG, "Notification displayed with id: " + displayedResult.androidNotificationId);
        }

        return false;
    }
}
