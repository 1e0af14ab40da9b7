/*
 * Taps on the player row of MainActivity's home list make the app start BackgroundPlayMusicService
 * with intents. Robolectric only records those intents, so deliver feeds them to one
 * ServiceController in order, as the system would. Static service fields and BaseFragment's
 * observables outlive a test, so setUp resets them. PlaybackStartedEvents are counted over
 * EventBus, and private service fields are read by reflection. Wait.until pumps the main looper
 * for work from player and network threads. idleFor(300 ms) moves the paused clock past the row's
 * 200 ms delay.
 */
package ua.com.valvoza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stubservers.StubServers;
import ua.com.valvoza.R;
import ua.com.valvoza.Wait;
import ua.com.valvoza.databinding.FragmentHomeBinding;
import ua.com.valvoza.databinding.FragmentHomeVideoItemBinding;
import ua.com.valvoza.ui.activity.MainActivity;
import ua.com.valvoza.ui.fragments.BaseFragment;
import ua.com.valvoza.utils.audiostream_metadata_manager.AudiostreamMetadataManager;
import ua.com.valvoza.utils.audiostream_metadata_manager.OnNewMetadataListener;
import ua.com.valvoza.utils.bus_events.PlaybackStartedEvent;

/** The radio: MainActivity's player row driving BackgroundPlayMusicService over the radio stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> activity;
    private ServiceController<BackgroundPlayMusicService> service;
    /**
     * Incremented for each delivered intent, so each startCommand gets a new id as it would from
     * the system.
     */
    private int startId;
    /**
     * volatile because the Wait.until lambdas read it on the test thread, while EventBus calls
     * onStarted on whichever thread posts the event.
     */
    private volatile int started;

    @Subscribe
    public void onStarted(PlaybackStartedEvent event) {
        started++;
    }

    @Before
    public void setUp() throws Exception {
        StubServers.start();
        // Both static URLs point at the playlist on the test host before each test.
        setStatic("radioStreamUrl", "http://stream.station.example:8000/live.m3u");
        setStatic("radioPlaylistUrl", "http://stream.station.example:8000/live.m3u");
        // Cleared in case an earlier test left it true.
        setStatic("isPlayingNow", false);
        // These static observables keep their values across tests and activities, so each test
        // starts from not started and empty track data.
        BaseFragment.isPlaybackStarted.set(false);
        BaseFragment.streamCurrentTrackTitle.set("");
        BaseFragment.streamCurrentTrackImage.set("");
        BaseFragment.streamCurrentTrackBitrate.set("");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Resetting the radio failure keeps it from leaking into the next test.
        StubServers.failRadio(false);
        // Stops the metadata reader, which would otherwise keep posting titles after the service
        // is gone.
        AudiostreamMetadataManager.getInstance().stop();
        // Either may be null: some tests never deliver an intent, and one test nulls activity
        // after destroying it.
        if (service != null) service.destroy();
        if (activity != null) activity.pause().stop().destroy();
    }

    @Test
    public void playShowsPlayingAndStopEndsIt() {
        FragmentHomeVideoItemBinding row = play();
        // The played stream is the /live one, not the playlist URL itself.
        assertTrue(BackgroundPlayMusicService.getUsedRadioStreamUrl().endsWith("/live"));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // The notification channel must exist with an importance other than NONE, or the
        // foreground notification would not be shown.
        assertNotEquals(NotificationManager.IMPORTANCE_NONE,
                app.getSystemService(NotificationManager.class).getNotificationChannel("valvoza").getImportance());
        assertTrue(BaseFragment.isMusicPlaying.get());
        // While playing, the play button shows the pause drawable.
        assertEquals(R.drawable.pause_white, shadowOf(row.playBtn.getDrawable()).getCreatedFromResId());
        // Buffering showed the progress dialog, READY hid it.
        Dialog buffering = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
        // The ProgressDialog was shown once during buffering and must now be hidden.
        assertFalse(buffering.isShowing());

        // A second tap queues a STOP intent, which deliver then runs.
        row.playBtn.performClick();
        deliver("STOP");
        Wait.until(() -> !BaseFragment.isPlaybackStarted.get());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Stopping also takes the service out of the foreground.
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertFalse(BaseFragment.isMusicPlaying.get());
    }

    @Test
    public void nowPlayingFillsRowAndNotification() throws Exception {
        FragmentHomeVideoItemBinding row = play();
        // Each line is in "Artist - Title" form, so the row text joined the same way must equal
        // one of them.
        var tracks = Files.readAllLines(Paths.get("stubs/data/tracks.txt"));
        // Title, observable and artwork are updated separately, so the wait lasts until all three
        // agree.
        Wait.until(() -> tracks.contains(row.songArtist.getText() + " - " + row.songTitle.getText())
                && BaseFragment.streamCurrentTrackTitle.get().contentEquals(row.songTitle.getText())
                && BaseFragment.streamCurrentTrackImage.get().endsWith("/300x300bb.jpg"));
        // The bitrate comes from the stream headers.
        assertEquals("128 kbps", BaseFragment.streamCurrentTrackBitrate.get());
        assertTrue(BaseFragment.streamCurrentTrackImage.get().startsWith("https://itunes.apple.com/image/"));
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The foreground notification carries the song title as its title and the artist as its
        // text.
        assertEquals(row.songTitle.getText().toString(), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(row.songArtist.getText().toString(), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // One track twice: Glide answers the second time from its cache, and the artwork stays usable.
        AudiostreamMetadataManager.getInstance().stop();
        // Pumping the looper for 2 s after stopping lets work already posted settle before the
        // listener is called by hand.
        long settled = System.currentTimeMillis() + 2000;
        Wait.until(() -> System.currentTimeMillis() > settled);
        OnNewMetadataListener listener = (OnNewMetadataListener) field("metaDataListener");
        // Object identity, not content, is compared below to see when a new bitmap is assigned.
        Object before = field("currentTrackImageBitmap");
        listener.onNewStreamTitle("", "Field Band - First Song");
        Wait.until(() -> field("currentTrackImageBitmap") != before);
        Bitmap first = (Bitmap) field("currentTrackImageBitmap");
        listener.onNewStreamTitle("", "Field Band - First Song");
        // The second, identical title either replaces the bitmap or recycles the first. Either
        // way, the bitmap the service holds afterwards must not be recycled.
        Wait.until(() -> field("currentTrackImageBitmap") != first || first.isRecycled());
        assertFalse(((Bitmap) field("currentTrackImageBitmap")).isRecycled());
    }

    @Test
    public void noNetworkOrFailingRadioShowsTheErrorDialog() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Kept so the real active network can be restored for the second case.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, tapping play must end in the error dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapPlay();
        deliver("PLAY");
        assertErrorDialog();

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back but the radio failing, play must also end in the error dialog.
        StubServers.failRadio(true);
        tapPlay();
        deliver("PLAY");
        assertErrorDialog();
    }

    @Test
    public void volumeBarsSetPlayerAndSystemVolume() throws Exception {
        FragmentHomeVideoItemBinding row = play();
        // For example, a max of 100 gives 33, so the player volume must be 0.33.
        int level = row.volumeSeekBar.getMax() / 3;
        row.volumeSeekBar.setProgress(level);
        deliver("SET_VOLUME");
        assertEquals((float) level / row.volumeSeekBar.getMax(), player().getVolume(), 1e-6f);
        // The level is saved in default preferences under this key; -1 shows that nothing was
        // saved.
        assertEquals(level, PreferenceManager.getDefaultSharedPreferences(app).getInt("MUSIC_SEEKBAR_VOLUME_LEVEL", -1));
        // Destroying the activity and nulling it makes playerRow build a new one, whose bar must
        // restore the saved level.
        activity.pause().stop().destroy();
        activity = null;
        assertEquals(level, playerRow().volumeSeekBar.getProgress());

        // The deprecated HomeFragment's bar sets the system music volume.
        MainActivity main = activity.get();
        Fragment home = main.getHomeFragment();
        // commitNow attaches the fragment at once, so its view and binding exist on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, home).commitNow();
        FragmentHomeBinding homeBinding = DataBindingUtil.getBinding(home.getView());
        homeBinding.volumeSeekBar.setProgress(2);
        // Progress 2 becomes system music volume 2, one to one.
        assertEquals(2, main.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void switchToMobileRestartsOnLive64() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Starting on Wi-Fi makes the service pick the /live stream.
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        play();
        assertTrue(BackgroundPlayMusicService.getUsedRadioStreamUrl().endsWith("/live"));
        // Wi-Fi again: the stream already fits, so it plays on untouched.
        SimpleExoPlayer player = player();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Lets the connectivity receiver and anything it posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(BackgroundPlayMusicService.isMusicPlaying());
        // The same player instance shows that the stream was not restarted.
        assertSame(player, player());
        // The current count of PlaybackStartedEvents, so the wait below needs a new start after
        // the switch.
        int before = started;
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The change to mobile must restart playback on the /live64 stream.
        Wait.until(() -> started > before && BackgroundPlayMusicService.getUsedRadioStreamUrl().endsWith("/live64"));
        assertTrue(BackgroundPlayMusicService.isMusicPlaying());
        // The bitrate shown comes from the new stream's header.
        Wait.until(() -> "64 kbps".equals(BaseFragment.streamCurrentTrackBitrate.get()));
    }

    @Test
    public void focusLossPausesAndGainResumes() {
        FragmentHomeVideoItemBinding row = play();
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(service.get().getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        // Focus loss must pause playback, and a later gain must resume it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        Wait.until(() -> !BaseFragment.isPlaybackStarted.get());
        assertFalse(BackgroundPlayMusicService.isMusicPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        Wait.until(() -> BaseFragment.isPlaybackStarted.get());
        assertTrue(BackgroundPlayMusicService.isMusicPlaying());
        // Gain played again; one stop still lets the CPU sleep.
        row.playBtn.performClick();
        deliver("STOP");
        Wait.until(() -> !BaseFragment.isPlaybackStarted.get());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void delayedFocusPlaysOnceGranted() {
        tapPlay();
        deliver("PLAY");
        ShadowAudioManager audio = shadowOf(service.get().getSystemService(AudioManager.class));
        // Every focus request from now on is answered DELAYED.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_DELAYED);
        Wait.until(BackgroundPlayMusicService::isMusicPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The player runs, yet playback does not count as started while focus is delayed.
        assertFalse(BaseFragment.isPlaybackStarted.get());
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        // Calling the recorded listener with GAIN plays the role of the system granting the
        // delayed request.
        audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        Wait.until(() -> BaseFragment.isPlaybackStarted.get());
    }

    /** Waits for the error dialog, then lets the row's 200 ms delay pass: play must stay off. */
    private void assertErrorDialog() {
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Runs past the row's 200 ms delay, so anything that would turn play back on has run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.error_couldnt_play_radio_please_check_internet_try_again),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(BaseFragment.isMusicPlaying.get());
        // The positive button must close the dialog once its posted work runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** The player row of MainActivity's home list, starting MainActivity first if needed. */
    private FragmentHomeVideoItemBinding playerRow() {
        if (activity == null) activity = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = activity.get().findViewById(R.id.list);
        // Position 0 is the player row; the view holder exists only because setup() laid the list
        // out.
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
    }

    private FragmentHomeVideoItemBinding tapPlay() {
        FragmentHomeVideoItemBinding row = playerRow();
        row.playBtn.performClick();
        return row;
    }

    /** Taps play, runs the PLAY intent and waits until the stream plays and the row's 200 ms delay passed. */
    private FragmentHomeVideoItemBinding play() {
        FragmentHomeVideoItemBinding row = tapPlay();
        deliver("PLAY");
        Wait.until(() -> BaseFragment.isPlaybackStarted.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return row;
    }

    /** Runs the intents the app started in the service, as the system would, up to one with this action. */
    private void deliver(String action) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
            // Passing the action as the message names the awaited action if the queue empties
            // before it arrives.
            assertNotNull(action, intent);
            // The first intent creates the controller; later ones reuse it through withIntent, so
            // one service instance receives every command.
            service = service == null ? Robolectric.buildService(BackgroundPlayMusicService.class, intent).create()
                    : service.withIntent(intent);
            service.startCommand(0, ++startId);
        } while (!action.equals(intent.getAction()));
    }

    private SimpleExoPlayer player() {
        return (SimpleExoPlayer) field("exoPlayer");
    }

    private Object field(String name) {
        try {
            Field field = BackgroundPlayMusicService.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(service.get());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static NetworkInfo network(int type) {
        // Detailed and coarse state are both CONNECTED; only the network type varies.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    /**
     * Package-private so RadioRulesTest can use it too; the null target is accepted because the
     * field is static.
     */
    static void setStatic(String name, Object value) throws Exception {
        Field field = BackgroundPlayMusicService.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
