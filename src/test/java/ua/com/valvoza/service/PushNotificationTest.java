/*
 * OneSignal payloads are fed through OneSignalNotificationService, and the tests check how the app
 * answers each one. While MainActivity is visible a push shows an alert dialog. Once the activity
 * is stopped, a push posts a system notification instead. Each test gets a fresh, resumed
 * MainActivity, and tearDown dismisses any leftover dialog and destroys the activity.
 */
package ua.com.valvoza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubservers.StubServers;
import ua.com.valvoza.R;
import ua.com.valvoza.ValvozaApp;
import ua.com.valvoza.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * Sent as additionalData.url and expected back as the data of the ACTION_VIEW intent.
     */
    private static final String URL = "http://www.radio.example/news";
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        StubServers.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // BaseActivity's notification dialog is static: one left showing would swallow later pushes
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        // Pause and stop are skipped when the test has already stopped the activity.
        if (ValvozaApp.isMainActivityVisible()) controller.pause().stop();
        controller.destroy();
    }

    /** Runs a push through the app's OneSignal service and returns the dialog shown last. */
    private static AlertDialog push(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneSignalNotificationService.class)
                .putExtra("json_payload", json);
        // Runs the whole service lifecycle synchronously for one push. The returned dialog may be
        // an older one if this push created none, which the assertSame check below relies on.
        Robolectric.buildService(OneSignalNotificationService.class, intent).create().startCommand(0, 1).destroy();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void pushShowsDialogWhileVisibleElseGreyNotification() {
        String json = "{\"title\":\"Ефір\",\"body\":\"Слухайте нас\"}";
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        AlertDialog dialog = push(json);
        assertTrue(dialog.isShowing());
        assertEquals("Ефір", text(dialog, R.id.alertTitle));
        assertEquals("Слухайте нас", text(dialog, android.R.id.message));
        // While the dialog is shown, no notification is posted.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // Rotation closes it with its activity, and the next push shows on the new one.
        controller.recreate();
        assertFalse(dialog.isShowing());
        dialog = push(json);
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        controller.pause().stop();
        // Because the push made no new dialog while the activity was stopped, the latest dialog is
        // still the one dismissed above.
        assertSame(dialog, push(json));
        assertFalse(dialog.isShowing());
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("Ефір", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Слухайте нас", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's accent colour must be opaque grey.
        assertEquals(0xFF808080, n.color);
        assertEquals(R.drawable.cluberfm_logo, n.getSmallIcon().getResId());
        assertNotNull(n.getLargeIcon());
    }

    @Test
    public void dialogHasGoToAndCancelOnlyWithUrl() {
        AlertDialog dialog = push("{\"title\":\"T\",\"body\":\"B\",\"additionalData\":{\"url\":\"" + URL + "\"}}");
        // With a url the positive button reads go_to, and the cancel button is visible.
        Button goTo = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(controller.get().getString(R.string.go_to), goTo.getText().toString());
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals(controller.get().getString(R.string.cancel), cancel.getText().toString());
        goTo.performClick();
        // Runs the click handling posted to the main looper, including the activity start checked
        // next.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(URL), view.getData());
        assertFalse(dialog.isShowing());

        // additionalData without a url leaves only an OK button; the negative button is GONE.
        dialog = push("{\"title\":\"T\",\"body\":\"B\",\"additionalData\":{\"id\":\"7\"}}");
        assertTrue(dialog.isShowing());
        assertEquals(controller.get().getString(R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.dismiss();
    }
}
