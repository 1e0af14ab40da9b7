// Stand-in for the OneSignal 3.x SDK, whose Google Play dependencies are not served at the needed versions.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}
