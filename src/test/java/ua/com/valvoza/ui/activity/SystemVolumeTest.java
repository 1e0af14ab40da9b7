/*
 * Checks that a started MainActivity turns a music stream volume change into one
 * ChangedSystemVolumeEvent carrying the new level. The change is signalled through a
 * Settings.System content notification. A notification without a volume change posts nothing, and
 * the activity's content observer is gone after stop. Events are collected by this test's own
 * EventBus subscriber.
 */
package ua.com.valvoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubservers.StubServers;
import ua.com.valvoza.ValvozaApp;
import ua.com.valvoza.utils.bus_events.ChangedSystemVolumeEvent;

@RunWith(RobolectricTestRunner.class)
public class SystemVolumeTest {

    /**
     * Holds each event's volume in delivery order, compared whole against a List.of.
     */
    private final List<Integer> volumes = new ArrayList<>();
    private ActivityController<MainActivity> controller;

    @Subscribe
    public void onEvent(ChangedSystemVolumeEvent event) {
        volumes.add(event.volume);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The test itself may already have stopped the activity, so pause and stop run only while
        // the app still reports it visible.
        if (ValvozaApp.isMainActivityVisible()) controller.pause().stop();
        // Destroy runs in either case.
        controller.destroy();
    }

    @Test
    public void musicVolumeChangePostsEventWhileStarted() {
        StubServers.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Registering after setup records only the changes made below.
        EventBus.getDefault().register(this);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        ContentResolver resolver = activity.getContentResolver();
        // The chosen value always differs from the current one: 5 becomes 6, and any other level,
        // for example 3, becomes 5.
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 5 ? 6 : 5;

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // The notification goes to the same URI the activity's observer is checked on at the end.
        resolver.notifyChange(Settings.System.CONTENT_URI, null);
        // Idling lets the observer callback and the bus delivery run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(volume), volumes);

        // another setting changed, the music volume did not
        resolver.notifyChange(Settings.System.CONTENT_URI, null);
        // A second notification with an unchanged level must not add another event.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(volume), volumes);

        controller.pause().stop();
        // After stop, no observer is left on the Settings.System URI.
        assertTrue(shadowOf(resolver).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }
}
