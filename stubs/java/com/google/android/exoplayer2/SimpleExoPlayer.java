// Stand-in for ExoPlayer 2.8's API, which is not served at any fitting version (2.14+ dropped these classes).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens the media source's URI on a background thread and reads (and drops) its bytes while it
 * plays; it decodes nothing. prepare reports BUFFERING, the first bytes READY, the end of the
 * stream ENDED, a failure onPlayerError then IDLE, stop IDLE. Like the real player, listeners
 * hear (playWhenReady, state) on the main thread, posted, and only when the pair changes.
 */
public class SimpleExoPlayer implements Player {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private volatile float volume = 1f;
    private Loader loader;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public synchronized void prepare(MediaSource mediaSource) {
        cancelLoader();
        loader = new Loader(mediaSource);
        report(playWhenReady, STATE_BUFFERING);
        loader.start();
    }

    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        report(playWhenReady, state);
        notifyAll();
    }

    public synchronized void stop(boolean reset) {
        cancelLoader();
        report(playWhenReady, STATE_IDLE);
    }

    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Closes the stream; a released player reports nothing more. */
    public synchronized void release() {
        cancelLoader();
        listeners.clear();
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    /** True while the connection is open and being read: before the first bytes, and while playing. */
    public synchronized boolean isLoading() {
        return loader != null && (state == STATE_BUFFERING || playWhenReady);
    }

    public boolean isPlayingAd() {
        return false;
    }

    private void cancelLoader() {
        if (loader != null) {
            loader.canceled = true;
            loader.dataSource.close();
            loader = null;
            notifyAll();
        }
    }

    /** Called holding the lock. */
    private void report(final boolean newPlayWhenReady, final int newState) {
        if (newPlayWhenReady == playWhenReady && newState == state) {
            return;
        }
        playWhenReady = newPlayWhenReady;
        state = newState;
        mainHandler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(newPlayWhenReady, newState);
            }
        });
    }

    private final class Loader extends Thread {
        final MediaSource mediaSource;
        final DataSource dataSource;
        volatile boolean canceled;

        Loader(MediaSource mediaSource) {
            super("SimpleExoPlayer-loader");
            setDaemon(true);
            this.mediaSource = mediaSource;
            this.dataSource = mediaSource.getDataSourceFactory().createDataSource();
        }

        @Override
        public void run() {
            try (InputStream in = dataSource.open(mediaSource.getUri())) {
                byte[] buffer = new byte[4096];
                while (true) {
                    synchronized (SimpleExoPlayer.this) {
                        // Parks once READY while not playing.
                        while (!canceled && state == STATE_READY && !playWhenReady) {
                            SimpleExoPlayer.this.wait();
                        }
                        if (canceled) {
                            return;
                        }
                    }
                    int read = in.read(buffer);
                    synchronized (SimpleExoPlayer.this) {
                        if (canceled) {
                            return;
                        }
                        if (read < 0) {
                            loader = null;
                            report(playWhenReady, STATE_ENDED);
                            return;
                        }
                        if (state == STATE_BUFFERING) {
                            report(playWhenReady, STATE_READY);
                        }
                    }
                }
            } catch (Exception e) {
                synchronized (SimpleExoPlayer.this) {
                    if (canceled) {
                        return;
                    }
                    loader = null;
                    final ExoPlaybackException error = new ExoPlaybackException(e);
                    mainHandler.post(() -> {
                        for (Player.EventListener listener : listeners) {
                            listener.onPlayerError(error);
                        }
                    });
                    report(playWhenReady, STATE_IDLE);
                }
            } finally {
                dataSource.close();
            }
        }
    }
}
