// Stand-in for ExoPlayer 2.8's API, which is not served at any fitting version (2.14+ dropped these classes).
package com.google.android.exoplayer2;

/** A failure of the player, carrying its cause. */
public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
