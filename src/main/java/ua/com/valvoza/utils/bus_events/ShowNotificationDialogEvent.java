/*
 * Wraps a OneSignal notification payload in a public field and passes it along unchanged.
 */
package ua.com.valvoza.utils.bus_events;

import com.onesignal.OSNotificationPayload;

public class ShowNotificationDialogEvent {
    public OSNotificationPayload payload;

    public ShowNotificationDialogEvent(OSNotificationPayload payload){
        this.payload = payload;
    }
}
