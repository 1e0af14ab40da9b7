/*
 * Playback can begin only when both a video URI (from init) and a live SurfaceTexture exist, and
 * these can arrive in either order: init starts the player at once if the texture is already
 * available, and otherwise onSurfaceTextureAvailable starts it with the stored URI. startPlayer
 * builds a MediaPlayer bound to a Surface over the texture and prepares it asynchronously.
 * onPrepared sets a flag that onResume and onPause check before touching the player. Destroying
 * the texture releases both player and surface and clears the flag, so a later texture starts a
 * fresh player. Preparation results and errors reach the optional listener.
 */
package ua.com.valvoza.utils.frameviedoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * Plays the video through a MediaPlayer on this view's SurfaceTexture once it is available, and
 * hides the placeholder when the first frame arrives.
 */
public class TextureViewImplementation extends TextureView implements TextureViewInterface,
        TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private View mPlaceholderView;
    private Uri mVideoUri;
    private FrameVideoViewListener mListener;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    /**
     * True only from onPrepared until releasePlayer; it keeps onResume and onPause from starting
     * or pausing a player whose prepareAsync has not finished.
     */
    private boolean mPrepared;

    public TextureViewImplementation(Context context) {
        super(context);
        // Registering itself here lets the texture's own lifecycle drive startPlayer and
        // releasePlayer.
        setSurfaceTextureListener(this);
    }

    public TextureViewImplementation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    @Override
    public void init(View placeholderView, Uri fileUrl) {
        mPlaceholderView = placeholderView;
        mVideoUri = fileUrl;
        // If the texture is not ready yet, nothing starts here; onSurfaceTextureAvailable later
        // uses the URI stored above.
        if (isAvailable()) {
            startPlayer(getSurfaceTexture());
        }
    }

    @Override
    public void setFrameVideoViewListener(FrameVideoViewListener frameVideoViewListener) {
        mListener = frameVideoViewListener;
    }

    @Override
    public void onResume() {
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    private void startPlayer(SurfaceTexture texture) {
        // A second call while a player exists does nothing, so calling init again with another URI
        // does not switch videos. Without a URI nothing can be played yet.
        if (mMediaPlayer != null || mVideoUri == null) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        // The Surface wraps the texture and is kept in a field so releasePlayer can release it
        // along with the player.
        mSurface = new Surface(texture);
        try {
            mMediaPlayer.setDataSource(getContext(), mVideoUri);
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnErrorListener(this);
            // Errors found during asynchronous preparation arrive through onError. Exceptions
            // thrown by the synchronous calls above are handled by the catch below.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (mListener != null) {
                mListener.mediaPlayerPrepareFailed(mMediaPlayer, e.getMessage());
            }
        }
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            // Clearing the field lets the startPlayer guard pass again when a new texture becomes
            // available.
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPrepared = false;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        if (mListener != null) {
            mListener.mediaPlayerPrepared(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mListener != null) {
            mListener.mediaPlayerPrepareFailed(mp, "MediaPlayer error " + what + ", " + extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPlayer(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releasePlayer();
        // Returning true lets the TextureView release the texture at once, because the player that
        // drew into it has already been released.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Only the player draws into this texture, so an update means a video frame is showing.
        if (mPlaceholderView != null && mPlaceholderView.getVisibility() != View.GONE) {
            // The visibility check keeps later frames from resetting visibility on every update.
            mPlaceholderView.setVisibility(View.GONE);
        }
    }
}
