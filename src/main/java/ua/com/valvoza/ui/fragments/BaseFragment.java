/*
 * Holds the playback and now-playing state shared by the fragments that extend it, plus the
 * actions their layouts call. That state lives in static observable fields, so every instance and
 * every binding sees the same values. While started, each fragment is registered on the default
 * EventBus, and player error, start, pause and metadata events update those fields on the main
 * thread. playMusic toggles the background service and settles isMusicPlaying through the
 * playClicked flag and a 200 ms delayed runnable. The navigation, share and link methods forward
 * to MainActivity.
 */
package ua.com.valvoza.ui.fragments;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.com.valvoza.service.BackgroundPlayMusicService;
import ua.com.valvoza.ui.activity.MainActivity;
import ua.com.valvoza.utils.bus_events.AudioMetadataChangedEvent;
import ua.com.valvoza.utils.bus_events.GotRealStreamUrlEvent;
import ua.com.valvoza.utils.bus_events.MusicPlayerErrorEvent;
import ua.com.valvoza.utils.bus_events.PlaybackPausedEvent;
import ua.com.valvoza.utils.bus_events.PlaybackStartedEvent;
import ua.com.valvoza.utils.databinding.BindableString;

public abstract class BaseFragment extends Fragment {

	public static final String TAG = "BaseFragment";

	/**
	 * Static, so one value serves all instances. onStart resets it and then re-reads it from the
	 * service.
	 */
	public static ObservableField<Boolean> isMusicPlaying = new ObservableField<>(false);
	/**
	 * Cleared on each playMusic tap and set again only by a PlaybackStartedEvent.
	 */
	public static ObservableField<Boolean> isPlaybackStarted = new ObservableField<>(false);

	public static BindableString streamCurrentTrackArtist = new BindableString("");
	public static BindableString streamCurrentTrackTitle = new BindableString("");
	public static BindableString streamCurrentTrackBitrate = new BindableString("");
	/**
	 * Starts true and is cleared once playback is found running in onStart, or after any playMusic
	 * tap.
	 */
	public static ObservableField<Boolean> isNeedToShowPlayMusicMessage = new ObservableField<>(true);

	public static ObservableField<Boolean> isHomePostsVisible = new ObservableField<>(false);

	/**
	 * Hidden when play is requested and shown again 200 ms after a stop.
	 */
	public static ObservableField<Boolean> miniPlayerShowHint = new ObservableField<>(true);
	public static BindableString streamCurrentTrackImage = new BindableString("");
	private static Intent playIntent;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// savedInstanceState is null on a fresh creation. Subclasses restore their own state from
		// it.
		restoreInstanceState(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with unregister in onStop, so the subscriber methods below receive events only
		// while the fragment is started.
		EventBus.getDefault().register(this);
		// Reset first so the flag stays false when the service is not found, because
		// isPlayMusicServiceRunning copies the service's flag only when it finds the service.
		isMusicPlaying.set(false);
		isPlayMusicServiceRunning();
		Log.d("--PlayMusicService--", "isMusicPlaying = " + isMusicPlaying.get());
		if (isMusicPlaying.get()) {
			isNeedToShowPlayMusicMessage.set(false);
		}
		BackgroundPlayMusicService.resendMetadata(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Casting a host that is not MainActivity, or calling on a null activity, throws. The
	 * exception is printed and the tap does nothing.
	 */
	public void toggleMenu() {
		try {
			((MainActivity) getActivity()).toggleMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showRadio() {
		try {
			((MainActivity) getActivity()).showHome();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playMusic() {
		try {
			// Taps are ignored until the 200 ms delayed runnable or a radio error clears
			// playClicked, which stops double toggles.
			if (playClicked) {
				return;
			}
			playClicked = true;
			// The toggle follows the service's own flag rather than the shared UI flag, which may
			// lag by the 200 ms delay.
			boolean musicPlaying = BackgroundPlayMusicService.isMusicPlaying();
			isPlaybackStarted.set(false);
			if (musicPlaying) {
				BackgroundPlayMusicService.stop(getActivity());
				isMusicPlaying.set(false);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						miniPlayerShowHint.set(true);
						playClicked = false;
					}
				}, 200);
			} else {
				BackgroundPlayMusicService.play(getActivity());
				miniPlayerShowHint.set(false);
				// On start, isMusicPlaying turns true only after the 200 ms delay, not at the
				// moment play is requested, and not when an error came during the delay.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (playClicked) isMusicPlaying.set(true);
						playClicked = false;
					}
				}, 200);
			}
			isNeedToShowPlayMusicMessage.set(false);
			Log.d("--PlayMusicService--", "isMusicPlaying = " + isMusicPlaying.get());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scans running services, all of them since the limit is Integer.MAX_VALUE, for
	 * BackgroundPlayMusicService by class name. Any exception, such as a null activity, is printed
	 * and counts as not running.
	 */
	private boolean isPlayMusicServiceRunning() {
		try {
			ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
				if (BackgroundPlayMusicService.class.getName().equals(service.service.getClassName())) {
					Log.i("--PlayMusicService--", "is running");
					isMusicPlaying.set(BackgroundPlayMusicService.isMusicPlaying());
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("--PlayMusicService--", "isn't running");
		return false;
	}

	public void share() {
		try {
			((MainActivity) getActivity()).share();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendEmail() {
		try {
			((MainActivity) getActivity()).sendEmail();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clickGoToFacebook() {
		try {
			((MainActivity) getActivity()).openValvozaFacebookPage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clickGoToFacebookJournal() {
		try {
			((MainActivity) getActivity()).openValvozaFacebookJournalPage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clickGoToInstagram() {
		try {
			((MainActivity) getActivity()).openValvozaInstagramPage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clearing playClicked makes a pending start runnable leave isMusicPlaying false, and lets the
	 * next tap through at once.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MusicPlayerErrorEvent event) {
		isMusicPlaying.set(false);
		playClicked = false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPlaybackStarted(PlaybackStartedEvent event) {
		isPlaybackStarted.set(true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPlaybackPaused(PlaybackPausedEvent event) {
		isPlaybackStarted.set(false);
	}

	/**
	 * Copies the four track fields into the shared strings, so every bound view updates.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(AudioMetadataChangedEvent event) {
		streamCurrentTrackArtist.set(event.getArtist());
		streamCurrentTrackTitle.set(event.getTitle());
		streamCurrentTrackImage.set(event.getTrackImageUrl());
		streamCurrentTrackBitrate.set(event.getBitrate());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(GotRealStreamUrlEvent event) {
		//we can get stream url here
	}

	/**
	 * Per instance, unlike the static state, so a tap on one fragment is not blocked by another
	 * fragment's pending flag.
	 */
	boolean playClicked = false;

	/**
	 * Called from onCreate with the saved bundle, or null on a first creation.
	 */
	protected abstract void restoreInstanceState(Bundle savedInstanceState);
}
