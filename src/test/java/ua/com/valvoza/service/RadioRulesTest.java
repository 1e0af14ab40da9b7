/*
 * The service is created but never started, and the test registers on the default EventBus to keep
 * the last AudioMetadataChangedEvent. The private metaDataListener and fetchTrackImage are reached
 * by reflection. NetworkUtil is checked by swapping the active network on the shadow
 * ConnectivityManager.
 */
package ua.com.valvoza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import stubservers.StubServers;
import ua.com.valvoza.utils.audiostream_metadata_manager.OnNewMetadataListener;
import ua.com.valvoza.utils.bus_events.AudioMetadataChangedEvent;
import ua.com.valvoza.utils.network.NetworkUtil;

/** The rules under the radio: the metadata listener, the artwork lookup and the network status. */
@RunWith(RobolectricTestRunner.class)
public class RadioRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<BackgroundPlayMusicService> service;
    /**
     * EventBus delivers by default on the posting thread, so this is set before the listener call
     * returns and can be asserted right after it.
     */
    private AudioMetadataChangedEvent last;

    @Subscribe
    public void onMetadata(AudioMetadataChangedEvent event) {
        last = event;
    }

    @Before
    public void setUp() {
        StubServers.start();
        service = Robolectric.buildService(BackgroundPlayMusicService.class).create();
        // The default EventBus is process-wide, so tearDown must unregister this instance or it
        // would go on receiving events in later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        service.destroy();
    }

    @Test
    public void metadataListenerSplitsTitlesAndReadsBitrate() throws Exception {
        RadioServiceTest.setStatic("isPlayingNow", true); // titles count only while playing
        Field field = BackgroundPlayMusicService.class.getDeclaredField("metaDataListener");
        field.setAccessible(true);
        OnNewMetadataListener listener = (OnNewMetadataListener) field.get(service.get());

        assertTitle(listener, "Artist - Title", "Artist", "Title");
        // More than one " - " separator yields an empty artist and an empty title.
        assertTitle(listener, "A - B - C", "", "");
        // Without a separator, the whole text becomes the title and the artist is empty.
        assertTitle(listener, "Plain title", "", "Plain title");
        // A trailing file extension is stripped from the title.
        assertTitle(listener, "Artist - Song.mp3", "Artist", "Song");

        // The bitrate header value 128 is posted as "128 kbps".
        listener.onNewHeaders("uri", List.of("Station"), List.of("128"), List.of("Pop"));
        assertEquals("128 kbps", last.getBitrate());
        last = null;
        // last is cleared first so the check can show that an empty bitrate list posts no event at
        // all.
        listener.onNewHeaders("uri", List.of("Station"), List.of(), List.of("Pop"));
        assertNull(last);
    }

    @Test
    public void fetchTrackImageAsksFor300x300OrGivesNull() throws Exception {
        Method fetch = BackgroundPlayMusicService.class.getDeclaredMethod("fetchTrackImage", String.class);
        fetch.setAccessible(true);
        // Invoking the private method performs the lookup against the servers started in setUp.
        // The resulting artwork URL must request the 300x300 size.
        String image = (String) fetch.invoke(service.get(), "Blue Harbour Paper Boats");
        // Passing the image as the assertion message makes a failure show the URL that came back.
        assertTrue(image, image.startsWith("https://itunes.apple.com/image/") && image.endsWith("/300x300bb.jpg"));
        // A blank query gives null.
        assertNull(fetch.invoke(service.get(), " "));
    }

    @Test
    public void networkStatusFollowsTheActiveNetwork() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Expected codes: 1 for connected Wi-Fi, 2 for connected mobile, 4 for a detailed state
        // other than CONNECTED, and 0 for other network types or no network.
        shadowOf(connectivity).setActiveNetworkInfo(network(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI));
        assertEquals(1, NetworkUtil.getNetworkStatus(app));
        shadowOf(connectivity).setActiveNetworkInfo(network(DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE));
        assertEquals(2, NetworkUtil.getNetworkStatus(app));
        // The coarse state below stays CONNECTED, so only the detailed state is what turns this
        // case into 4.
        shadowOf(connectivity).setActiveNetworkInfo(network(DetailedState.VERIFYING_POOR_LINK, ConnectivityManager.TYPE_WIFI));
        assertEquals(4, NetworkUtil.getNetworkStatus(app));
        shadowOf(connectivity).setActiveNetworkInfo(network(DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET));
        assertEquals(0, NetworkUtil.getNetworkStatus(app));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, NetworkUtil.getNetworkStatus(app));
    }

    private void assertTitle(OnNewMetadataListener listener, String streamTitle, String artist, String title) {
        listener.onNewStreamTitle("uri", streamTitle);
        assertEquals(artist, last.getArtist());
        assertEquals(title, last.getTitle());
    }

    private static NetworkInfo network(DetailedState state, int type) {
        // Arguments are detailed state, network type, subtype 0, available true, and coarse state
        // CONNECTED.
        return ShadowNetworkInfo.newInstance(state, type, 0, true, NetworkInfo.State.CONNECTED);
    }
}
