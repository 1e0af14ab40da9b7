/*
 * Plays an internet radio stream in the background with ExoPlayer and keeps a foreground
 * notification showing the current track. Callers use the static play, stop, setVolume and
 * resendMetadata helpers, which send action intents to onStartCommand. The first PLAY downloads a
 * playlist on an IO thread, takes its first line as the stream address, then builds, prepares and
 * starts the player and points the stream metadata manager at that address. Metadata callbacks
 * fill static artist, title and bitrate fields, which are posted over EventBus, shown in the
 * notification and used for an iTunes artwork lookup. Audio focus changes pause or resume
 * playback, and network events from EventBus switch between two playlist addresses, each switch
 * reloading the stream.
 */
package ua.com.valvoza.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import ua.com.valvoza.R;
import ua.com.valvoza.api.ItunesApiClient;
import ua.com.valvoza.models.MusicInfo;
import ua.com.valvoza.ui.activity.MainActivity;
import ua.com.valvoza.utils.PreferencesHelper;
import ua.com.valvoza.utils.audiostream_metadata_manager.AudiostreamMetadataManager;
import ua.com.valvoza.utils.audiostream_metadata_manager.OnNewMetadataListener;
import ua.com.valvoza.utils.bus_events.AudioMetadataChangedEvent;
import ua.com.valvoza.utils.bus_events.GotRealStreamUrlEvent;
import ua.com.valvoza.utils.bus_events.MusicPlayerErrorEvent;
import ua.com.valvoza.utils.bus_events.MusicPlayerPrepareEvent;
import ua.com.valvoza.utils.bus_events.NetworkChangeEvent;
import ua.com.valvoza.utils.bus_events.PlaybackPausedEvent;
import ua.com.valvoza.utils.bus_events.PlaybackStartedEvent;
import ua.com.valvoza.utils.network.NetworkChangeReceiver;
import ua.com.valvoza.utils.network.NetworkUtil;

/**
 * Acts as its own audio focus listener, both for the focus request built on API 26 and later and
 * for the older requestAudioFocus call, so every focus change arrives in onAudioFocusChange.
 */
public class BackgroundPlayMusicService extends Service implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = BackgroundPlayMusicService.class.getSimpleName();

    /**
     * Hands bound clients the running service instance itself, so they call its public methods
     * directly rather than through intents.
     */
    public class PlayMusicServiceBinder extends Binder {
        public BackgroundPlayMusicService getService(){
            return BackgroundPlayMusicService.this;
        }
    }

    /**
     * The four action strings are shared by the static helpers that build intents and by the
     * switch in onStartCommand, so both sides must change together.
     */
    private static final String PLAY = "PLAY";
    private static final String STOP = "STOP";
    private static final String SET_VOLUME = "SET_VOLUME";
    private static final String RESEND_METADATA = "RESEND_METADATA";
    /**
     * Static so isMusicPlaying can answer without a bound instance. It means playback was
     * requested, not that sound is heard: playMusic sets it even when focus is only granted later.
     * After onCreate, every write goes through changeIsPlayingNowValue, which also saves it to
     * preferences.
     */
    private static boolean isPlayingNow = false;
    private AudioManager audioManager;

    private IBinder playMusicServiceBinder = new PlayMusicServiceBinder();
    /**
     * One meter drives adaptive track selection and the other is handed to the data source
     * factory; both are rebuilt on each initializeExoPlayer call.
     */
    private BandwidthMeter bandwidthMeter;
    private DefaultBandwidthMeter defaultBandwidthMeter;
    private ExtractorsFactory extractorsFactory;
    private TrackSelection.Factory trackSelectionFactory;
    private TrackSelector trackSelector;
    private DataSource.Factory dataSourceFactory;
    /**
     * Stays null until the first playlist download succeeds; onStartCommand uses that null to
     * choose between resolving the playlist and replaying the existing source.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Kept so playMusic can prepare the same source again after stop(true) has reset the player.
     */
    private MediaSource mediaSource;
    private NetworkChangeReceiver networkReceiver;

    private PowerManager.WakeLock wakeLock;
    /**
     * Last metadata seen, shared by all instances and sent as one event by broadcastMetadata;
     * stopMusic clears title, artist and image but keeps the bitrate.
     */
    private static String currentArtist = "";
    private static String currentBitrate = "";
    private static String currentTitle = "";
    private static String currentTrackImage = "";

    private ItunesApiClient itunesApiClient;
    /**
     * Built only on API 26 and later and null before, which is why playMusic and stopMusic pick
     * their focus call by SDK version.
     */
    private AudioFocusRequest focusRequest;
    /**
     * Starts as a playlist address and is overwritten in onNext of loadDataFromUrlStream with the
     * first line of the downloaded playlist. After a successful load it therefore holds the stream
     * address that the player and the metadata manager use.
     */
    private static String radioStreamUrl = "http://stream.station.example:8000/live.m3u";
    /**
     * The playlist address radioStreamUrl was last resolved from, which the network change checks.
     */
    private static String radioPlaylistUrl = radioStreamUrl;
    /**
     * Held while playMusic checks the focus result and starts the player.
     */
    final Object focusLock = new Object();
    private AudioAttributes playbackAttributes;
    /**
     * The service's own bitmap copy for the notification's large icon; every path that drops it (a
     * new image, a stop, a failed lookup) recycles it first.
     */
    private Bitmap currentTrackImageBitmap;


    /**
     * Receives ICY callbacks from AudiostreamMetadataManager once setupMetadataManager registers
     * it.
     */
    private OnNewMetadataListener metaDataListener = new OnNewMetadataListener() {
        @Override
        public void onNewHeaders(String uri, List<String> icyNames, List<String> icyBitrates, List<String> icyGenres) {
            Log.d("--MetadataManager--","onNewHeaders");
            Log.d("--onNewHeaders--",String.format("onNewHeaders: Uri - %s", uri));
            Log.d("--onNewHeaders--",String.format("Icy-name: %s", icyNames.toString()));
            Log.d("--onNewHeaders--",String.format("Icy-br: %s", icyBitrates.toString()));
            Log.d("--onNewHeaders--",String.format("Icy-genre: %s", icyGenres.toString()));

            // Strips brackets and spaces from the list text. Example: a list holding "128" prints
            // as "[128]" and becomes "128", stored as "128 kbps". Two values print as "[128, 64]"
            // and become "128,64". An empty list gives an empty string, and nothing is updated or
            // sent.
            String bitrate = icyBitrates.toString().replaceAll("[] \\[]", "") ;

            if(!bitrate.isEmpty()) {
                currentBitrate = bitrate + " kbps";
                broadcastMetadata();
            }
        }

        @Override
        public void onNewStreamTitle(String uri, String streamTitle) {
            Log.d("--MetadataManager--","onNewStreamTitle");
            Log.v("--onNewStreamTitle--",String.format("Uri: %1$s # streamTitle: %2$s", uri, streamTitle));

            // Example trace: "Artist - Song.mp3" loses ".mp3", splits into two parts and gives
            // artist "Artist" and title "Song". A title with no " - " becomes the whole title with
            // an empty artist. One with two separators splits into three parts and leaves both
            // fields empty.
            streamTitle = streamTitle.replace(".mp3", "");
            String artist = "";
            String title = "";

            if(streamTitle.contains(" - ")) {
                String[] stringArray =  streamTitle.split(" - ");
                if(stringArray.length == 2) {
                    artist = stringArray[0];
                    title = stringArray[1];
                }
            } else {
                title = streamTitle;
            }


            // Titles arriving while playback is not requested are dropped rather than stored, so
            // the notification, the event and the artwork lookup only follow a playing stream.
            if(isPlayingNow) {
                currentArtist = artist;
                currentTitle = title;
                updateNotification();
                broadcastMetadata();
                tryToLoadMusicImage();
            }
        }
    };

    /**
     * Returns the same binder to every client. onUnbind returns false, so the system will not call
     * onRebind when a client binds again after all have unbound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind done");
        return playMusicServiceBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    /**
     * Sets up what outlives a single stream: the saved playing flag, the connectivity receiver,
     * the EventBus registration that onMessageEvent needs, the wake lock and the focus request.
     * The player itself is built only after a playlist has been downloaded. onDestroy undoes the
     * receiver, the EventBus registration and the wake lock.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        isPlayingNow = PreferencesHelper.getSharedPreferenceBoolean(this, "IS_MUSIC_PLAYING_NOW", false);

        initNetworkReceiver();

        EventBus.getDefault().register(this);
        PowerManager powerMananager = (PowerManager) getSystemService(POWER_SERVICE);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // A partial wake lock keeps the CPU running while the screen is off, so the stream keeps
        // decoding.
        wakeLock = powerMananager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Valvoza:Wakelock");
        wakeLock.setReferenceCounted(false);


        playbackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Delayed gain lets requestAudioFocus return AUDIOFOCUS_REQUEST_DELAYED. The later
            // gain then arrives in onAudioFocusChange on the Handler created here, which is bound
            // to the thread running onCreate.
            focusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(playbackAttributes)
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(this, new Handler())
                            .build();
        }

        itunesApiClient = new ItunesApiClient();
    }

    /**
     * Registered for connectivity broadcasts for the life of the service; onDestroy unregisters
     * it.
     */
    private void initNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter networkIntentFilter = new IntentFilter();
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkIntentFilter);
    }


    /**
     * Builds a fresh player with adaptive track selection. The saved seekbar level becomes
     * ExoPlayer's 0 to 1 gain by dividing it by the music stream's maximum: with a maximum of 15
     * and a saved level of 9 the gain is 0.6. With no saved level the default equals the maximum,
     * giving 1.0.
     */
    private void initializeExoPlayer() {
        Log.d(TAG, "initializeExoPlayer");
        bandwidthMeter = new DefaultBandwidthMeter();
        extractorsFactory = new DefaultExtractorsFactory();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);

        defaultBandwidthMeter = new DefaultBandwidthMeter();
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "valvoza"), defaultBandwidthMeter);

        exoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

        int maxVolumeLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = PreferencesHelper.getSharedPreferenceInt(this, "MUSIC_SEEKBAR_VOLUME_LEVEL", maxVolumeLevel);

        exoPlayer.setVolume((float) volume / (float) maxVolumeLevel);
    }

    /**
     * Called only right after initializeExoPlayer in onNext, so each new player gets exactly one
     * listener. The listener turns player states into EventBus events for subscribers.
     */
    private void prepareExoPlayer() {
        Log.d(TAG, "prepareExoPlayer");
        mediaSource = new ExtractorMediaSource(Uri.parse(radioStreamUrl), dataSourceFactory, extractorsFactory, null, null);
        exoPlayer.prepare(mediaSource);
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Log.e(TAG, "onTimelineChanged" + timeline.toString());
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Log.e(TAG, "onTracksChanged");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.e(TAG, "onLoadingChanged =" + isLoading);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.e(TAG, "onPlayerStateChanged");
                Log.e(TAG, "playWhenReady=" + playWhenReady + " state " + playbackState);
                // Shows the buffering dialog; any other state (idle after an error too) hides it.
                EventBus.getDefault().post(new MusicPlayerPrepareEvent(playbackState == Player.STATE_BUFFERING));

                if (playbackState == Player.STATE_READY && playWhenReady) {
                    EventBus.getDefault().post(new PlaybackStartedEvent());
                }

                // Idle with playWhenReady false is the state left by stop(true) in pauseMusic,
                // stopMusic and changeStreamTypeIfNeed.
                if (playbackState == Player.STATE_IDLE && !playWhenReady) {
                    EventBus.getDefault().post(new PlaybackPausedEvent());
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.e(TAG, "onRepeatModeChanged");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Log.e(TAG, "onShuffleModeEnabledChanged");
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e(TAG, "onPlayerError");
                // Clears the playing flag, so later metadata callbacks are dropped and the
                // notification stops updating. The player is kept, so the next PLAY replays its
                // source through playMusic.
                changeIsPlayingNowValue(false);
                EventBus.getDefault().post(new MusicPlayerErrorEvent());
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Log.e(TAG, "onPositionDiscontinuity");
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.e(TAG, "onPlaybackParametersChanged");
            }

            @Override
            public void onSeekProcessed() {
                Log.e(TAG, "onTracksChanged");
            }
        });
    }

    /**
     * Downloads the text at urlString line by line, then on the main thread takes the first line
     * as the stream address and rebuilds the player around it. Used for the first PLAY and for
     * each network-driven switch.
     */
    private void loadDataFromUrlStream(String urlString) {

        //Use RxJava to perform IO operation on the
        //background thread and publish result on the main thread
        Observable<List<String>> progressObservable = Observable.just(urlString)

                //Perform I/O operation on this thread
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(String urlString) {
                        // RxJava 2 does not accept null from map, so both this null and the null
                        // set on an I/O failure end in onError, which posts the error event.
                        if (urlString == null) return null;
                        //Actual I/O operation to download file from the server.
                        List<String> result = null;
                        try {
                            result = new ArrayList<>();
                            URL url = new URL(urlString);
                            try (BufferedReader inputStream = new BufferedReader(new InputStreamReader(url.openStream()))) {
                                String strLine;
                                while ((strLine = inputStream.readLine()) != null) {
                                    result.add(strLine);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = null;
                        }
                        return result;
                    }
                })

                //execute this RxJava
                .subscribeOn(Schedulers.io())

                //Publish the progress on the UI thread
                .observeOn(AndroidSchedulers.mainThread());

        progressObservable
                .subscribe(new ResourceObserver<List<String>>() {

                    @Override
                    public void onNext(List<String> response) {
                        // A result is ignored while the current player is loading, which is why
                        // changeStreamTypeIfNeed stops the player first. An empty playlist is
                        // ignored too, with no error event.
                        if ((exoPlayer != null && (exoPlayer.isLoading() || exoPlayer.isPlayingAd())) || response == null || response.size() <= 0) {
                            return;
                        }

                        // Example: a playlist whose first line is a stream address makes that
                        // address the new radioStreamUrl. The metadata manager is pointed at it
                        // before playMusic, because playMusic starts the manager.
                        radioStreamUrl = response.get(0);
                        setupMetadataManager();
                        // A reload after a network change replaces the player, so the old one is
                        // released first.
                        if (exoPlayer != null) {
                            exoPlayer.release();
                        }
                        initializeExoPlayer();
                        prepareExoPlayer();
                        playMusic();
                        EventBus.getDefault().post(new GotRealStreamUrlEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        //If radioStream url not received successfully from server
                        //send Error Message
                        EventBus.getDefault().post(new MusicPlayerErrorEvent());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadDataFromUrlStream onComplete");
                    }
                });
    }

    /**
     * Keeps the static flag and its saved copy equal; onCreate reads the copy back.
     */
    private void changeIsPlayingNowValue(boolean value) {
        isPlayingNow = value;
        PreferencesHelper.setSharedPreferenceBoolean(this, "IS_MUSIC_PLAYING_NOW", value);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand intent=" + intent);
        Log.d(TAG, "isPlayingNow=" + isPlayingNow);

        // A null intent comes from the system restarting this sticky service after its process was
        // killed; nothing is replayed and the flag is cleared.
        if (intent == null) {
            changeIsPlayingNowValue(false);
            return Service.START_STICKY;
        }

        Log.d(TAG, "ACTION_PLAY_OR_STOP");

        // Without a connection every command, STOP and RESEND_METADATA included, stops here: the
        // player is paused, the flag cleared and an error event posted.
        if (NetworkUtil.getNetworkStatus() == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED) {
            Log.d(TAG, "NETWORK_STATUS_NOT_CONNECTED CANT PLAY RADIO");
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
            }
            changeIsPlayingNowValue(false);
            EventBus.getDefault().post(new MusicPlayerErrorEvent());
            return Service.START_STICKY;
        }

        try {
            // An intent with no action makes this string switch throw a NullPointerException,
            // which the catch below logs.
            switch (intent.getAction()) {
                case RESEND_METADATA:
                    broadcastMetadata();
                    break;
                case PLAY: {
                    // No player yet means no stream address has been resolved in this instance, so
                    // the playlist is downloaded first; otherwise the existing source is replayed.
                    if (exoPlayer == null) {
                        loadDataFromUrlStream(radioStreamUrl);
                    } else {
                        playMusic();
                    }
                }
                break;
                case STOP:
                    stopMusic();
                    break;
                case SET_VOLUME:
                    // The extra defaults to full volume, 1.0, when missing.
                    setVolume(intent.getFloatExtra("volume", 1.0F));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Service.START_STICKY;
    }

    /**
     * Applies the gain only to a player that exists. Nothing is saved, so a player built later
     * starts from the saved seekbar level instead.
     */
    private void setVolume(float volume) {
        if (exoPlayer != null) {
            exoPlayer.setVolume(volume);
        }
    }

    /**
     * Requires exoPlayer and mediaSource to be set; every caller reaches it only after a player
     * was built. It prepares the source again because stop(true) in pauseMusic or stopMusic clears
     * it. It then shows the notification, sends metadata and starts the metadata manager.
     */
    private void playMusic() {

        int result;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        // Playback only starts when focus is granted at once; a delayed grant starts it in
        // onAudioFocusChange. The flag, wake lock, notification and metadata below are set
        // whatever the result was.
        synchronized(focusLock) {
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                exoPlayer.prepare(mediaSource);
                exoPlayer.setPlayWhenReady(true);
                Log.d(TAG, "onStartCommand play");
            }
        }
        changeIsPlayingNowValue(true);
        // The wake lock is not reference counted, so the one release in stopMusic ends it however
        // many plays came before.
        wakeLock.acquire();
        updateNotification();
        broadcastMetadata();

        AudiostreamMetadataManager.getInstance().start();
    }

    /**
     * Ends a playing session: halts the player, leaves the foreground state and removes the
     * notification, releases the wake lock, drops the artwork, gives up audio focus and stops the
     * metadata manager. The player object is kept, so a later PLAY goes through playMusic rather
     * than a new download.
     */
    private void stopMusic() {
        changeIsPlayingNowValue(false);
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.stop(true);
        }
        Log.d(TAG, "onStartCommand stop");
        stopForeground(true);
        wakeLock.release();

        currentTitle = " ";
        currentArtist = "" ;

        if(currentTrackImageBitmap != null) {
            currentTrackImageBitmap.recycle();
            currentTrackImageBitmap = null;
        }
        currentTrackImage = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(this);
        }
        AudiostreamMetadataManager.getInstance().stop();
    }

    /**
     * Used on focus loss. Unlike stopMusic it keeps the notification, wake lock, focus
     * registration and metadata manager, so a later AUDIOFOCUS_GAIN can call playMusic and resume.
     * It requires exoPlayer to be set, which onAudioFocusChange checks.
     */
    private void pauseMusic() {
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.stop(true);
        Log.d(TAG, "onStartCommand stop");
        changeIsPlayingNowValue(false);
    }

    /**
     * Releases the player and everything onCreate registered. The flag is cleared, so a new
     * instance starts as not playing.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        try {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.release();
            }
            changeIsPlayingNowValue(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().unregister(this);

        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The lock is released here only if a play left it held.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        itunesApiClient.cancelAllPendingTasks();
    }


    @Override
    public void onLowMemory() {
        Log.d(TAG, "onLowMemory()");
    }

    /**
     * Reads the static flag, so it works from any component without binding; it reports requested
     * playback, not audible sound.
     */
    public static boolean isMusicPlaying() {
        try {
            return isPlayingNow;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each static helper ignores a null context and otherwise delivers its action to
     * onStartCommand, creating the service first if it is not running.
     */
    public static void play(final Context context) {
        if (context == null) {
            return;
        }
        Intent playIntent = new Intent(context, BackgroundPlayMusicService.class);
        playIntent.setAction(PLAY);
        context.startService(playIntent);
    }

    public static void stop(final Context context) {
        if (context == null) {
            return;
        }
        Intent stopIntent = new Intent(context, BackgroundPlayMusicService.class);
        stopIntent.setAction(STOP);
        context.startService(stopIntent);
    }

    /**
     * The volume travels as a float extra that onStartCommand reads back.
     */
    public static void setVolume(final Context context, final float volume) {
        if (context == null) {
            return;
        }
        Intent changeVolumeIntent = new Intent(context, BackgroundPlayMusicService.class);
        changeVolumeIntent.setAction(SET_VOLUME);
        changeVolumeIntent.putExtra("volume", volume);
        context.startService(changeVolumeIntent);
    }

    /**
     * Makes the service post its current metadata event again, so a subscriber that registered
     * after the last post receives the current values.
     */
    public static void resendMetadata(Context context) {
        if (context == null) {
            return;
        }
        Intent sendMetadataIntent = new Intent(context, BackgroundPlayMusicService.class);
        sendMetadataIntent.setAction(RESEND_METADATA);
        context.startService(sendMetadataIntent);
    }

    /**
     * Ignored until a player exists. Example: on API 26 and later a delayed request makes
     * playMusic set the flag without starting the player. The later AUDIOFOCUS_GAIN finds
     * playWhenReady false and calls playMusic again, which now gets focus at once and plays. After
     * a transient loss, pauseMusic clears the flag, so the gain resumes playback the same way.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if(exoPlayer == null) {
            return;
        }

        String focusChangeString = "";
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                focusChangeString = "AUDIOFOCUS_LOSS";
                if (isPlayingNow) {
                    pauseMusic();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                focusChangeString = "AUDIOFOCUS_GAIN";
                // The flag is also set while a delayed grant is awaited, with the player not yet
                // told to play.
                if (!isPlayingNow || !exoPlayer.getPlayWhenReady()) {
                    playMusic();
                }
                break;
            // A duck request is only logged; the volume stays as it is.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                focusChangeString = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                focusChangeString = "AUDIOFOCUS_LOSS_TRANSIENT";
                if (isPlayingNow) {
                    pauseMusic();
                }
                break;
        }

        Log.d(TAG, "onAudioFocusChange: " + focusChangeString);
    }

    /**
     * Runs on the main thread, like onStartCommand and the Rx observers. Wi-Fi selects the address
     * the service starts with; a poor link, mobile data and no connection select the other one.
     * The check uses radioPlaylistUrl because radioStreamUrl holds the resolved stream address
     * after a load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkChangeEvent event) {

        // Picks the stream quality depending on the network status
        if (event.status == NetworkUtil.NETWORK_STATUS_POOR_LINK) {
            changeStreamTypeIfNeed(radioPlaylistUrl, "http://stream.station.example:8000/live64.m3u");
        } else if (event.status == NetworkUtil.NETWORK_STATUS_MOBILE) {
            changeStreamTypeIfNeed(radioPlaylistUrl, "http://stream.station.example:8000/live64.m3u");
        } else if (event.status == NetworkUtil.NETWORK_STATUS_WIFI) {
            changeStreamTypeIfNeed(radioPlaylistUrl, "http://stream.station.example:8000/live.m3u");
        } else if (event.status == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED) {
            changeStreamTypeIfNeed(radioPlaylistUrl, "http://stream.station.example:8000/live64.m3u");
        }
    }

    /**
     * Acts only while playback is requested and the target differs. Example: while playing on
     * Wi-Fi, a mobile event stops the player, clears the flag and downloads the other playlist.
     * Its onNext rebuilds the player, and playMusic sets the flag again. A second mobile event
     * then finds equal addresses and does nothing. If the download fails, the flag stays false and
     * an error event is posted.
     */
    private void changeStreamTypeIfNeed(String urlForCheck, String urlToChange) {
        if (isPlayingNow && !urlForCheck.equals(urlToChange)) {
            try {
                if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(false);
                    // A paused player may still be loading, which would block the reload in onNext.
                    exoPlayer.stop(true);
                }
                changeIsPlayingNowValue(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            radioPlaylistUrl = urlToChange;
            radioStreamUrl = urlToChange;
            loadDataFromUrlStream(radioStreamUrl);
            // This points the metadata manager at the playlist address for now; onNext points it
            // at the resolved stream address once the download succeeds.
            setupMetadataManager();
        }
    }

    public static String getUsedRadioStreamUrl() { return radioStreamUrl; }

    /**
     * Posts all four current values together, so subscribers get a complete snapshot even when
     * only one field changed.
     */
    private void broadcastMetadata() {
        EventBus.getDefault().post(new AudioMetadataChangedEvent().setArtist(currentArtist)
                .setTitle(currentTitle).setTrackImageUrl(currentTrackImage).setBitrate(currentBitrate));
    }


    /*---- start of MetaData support ----*/

    private void setupMetadataManager() {

        // Stops a running manager before changing its address and listener, and leaves it stopped;
        // playMusic is what starts it again.
        try {
            AudiostreamMetadataManager metadataManager = AudiostreamMetadataManager.getInstance();
            if (metadataManager != null && metadataManager.isRunning()) {
                metadataManager.stop();
            }
            metadataManager
                    .setUri(getUsedRadioStreamUrl())
                    .setOnNewMetadataListener(metaDataListener)
                    .setUserAgent(AudiostreamMetadataManager.UserAgent.WINDOWS_MEDIA_PLAYER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up artwork for the current track on an IO thread. The query is artist and title joined
     * by a space, such as "Artist Song", or " Song" when the artist is empty. A null address from
     * fetchTrackImage is rejected by map and ends in onError, which clears the image and updates
     * the notification.
     */
    private void tryToLoadMusicImage() {
        Log.d(TAG, "tryToLoadMusicImage");

        //Use RxJava to perform IO operation on the
        //background thread and publish result on the main thread
        Observable<String> progressObservable = Observable.just(currentArtist + " " + currentTitle)
                //Perform I/O operation on this thread
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String value) {
                        return fetchTrackImage(value);
                    }
                })
                //execute this RxJava
                .subscribeOn(Schedulers.io())
                //Publish the progress on the UI thread
                .observeOn(AndroidSchedulers.mainThread());

        progressObservable
                .subscribe(new ResourceObserver<String>() {

                    @Override
                    public void onNext(String result) {
                        // The artwork address is broadcast at once; the bitmap for the
                        // notification arrives later from Glide.
                        currentTrackImage = (result == null ? "" : result);
                        broadcastMetadata();
                        Log.d(TAG, "result=" + result);
                        Glide.with(BackgroundPlayMusicService.this).asBitmap().load(currentTrackImage).into(new SimpleTarget<Bitmap>(100, 100) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The previous bitmap is recycled before the new one takes its
                                // place. SimpleTarget(100, 100) has Glide deliver a 100x100 bitmap
                                // for the large icon. Glide keeps the resource for its cache, so
                                // the service holds and recycles a copy of its own.
                                if (currentTrackImageBitmap != null) {
                                    currentTrackImageBitmap.recycle();
                                    currentTrackImageBitmap = null;
                                }
                                currentTrackImageBitmap = resource.copy(resource.getConfig(), false);
                                updateNotification();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        currentTrackImage = "";
                        broadcastMetadata();
                        if (currentTrackImageBitmap != null) {
                            currentTrackImageBitmap.recycle();
                            currentTrackImageBitmap = null;
                        }
                        updateNotification();
                        Log.d(TAG, "onError");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs the Retrofit call synchronously on the calling thread, which tryToLoadMusicImage keeps
     * off the main thread. Takes the first result with a non-empty 100-pixel artwork address; any
     * failure, including a missing body, returns null.
     */
    private String fetchTrackImage(String value) {
        String result = null;

        try {
            Call<MusicInfo> musicInfoCall = itunesApiClient.getMusicInfo(value);
            Response<MusicInfo> response = musicInfoCall.execute();

            if (response.isSuccessful()) {
                for (MusicInfo.Result musicResult : response.body().getResults()) {
                    if (musicResult.getArtworkUrl100() != null && !musicResult.getArtworkUrl100().isEmpty()) {
                        result = musicResult.getArtworkUrl100();
                        break;
                    }
                }

                if (result != null) {
                    // Ask for a larger artwork than the default 100x100
                    try {
                        // Example: an address ending in "100x100bb.jpg" becomes "300x300bb.jpg";
                        // an address without that text comes back unchanged.
                        result = result.replace("100x100bb", "300x300bb");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /*---- end of MetaData support ----*/


    private void updateNotification() {
        // Runs only while playback is requested, so callbacks after a stop cannot bring the
        // notification back. Every call rebuilds the notification and calls startForeground with
        // the same id 1, which replaces the one shown instead of adding another.
        if(!isPlayingNow) return;

        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, 0);

        String id = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later a notification needs a channel; creating a channel again with an
            // existing id does not add a second one.
            id = createNotificationChannel();
        }
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, id);

        // An empty title falls back to the app name.
        b.setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setContentTitle(currentTitle.equals("") ? getString(R.string.app_name) : currentTitle)
                .setContentText(currentArtist)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(false)
                .setContentIntent(pendingIntent);

        if(currentTrackImageBitmap != null && !currentTrackImageBitmap.isRecycled()) {
            b.setLargeIcon(currentTrackImageBitmap);
        }

        startForeground(1, b.build());
    }

    /**
     * Low importance shows the notification without sound, and private visibility hides its
     * content on a secure lock screen.
     */
    @TargetApi(26)
    private String createNotificationChannel() {
        // The id of the channel.
        String id = "valvoza";
        // The user-visible name of the channel.
        CharSequence name = "Valvoza music stream";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(mChannel);

        return id;
    }
}
