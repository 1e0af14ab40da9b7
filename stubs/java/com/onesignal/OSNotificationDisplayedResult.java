// Stand-in for the OneSignal 3.x SDK, whose Google Play dependencies are not served at the needed versions.
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
