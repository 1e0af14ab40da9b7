/*
 * Callback pair reporting that a MediaPlayer was prepared, or that preparing it failed with a
 * message.
 */
package ua.com.valvoza.utils.frameviedoview;

import android.media.MediaPlayer;

public interface FrameVideoViewListener {

    void mediaPlayerPrepared(MediaPlayer mp);

    void mediaPlayerPrepareFailed(MediaPlayer mp, String message);

}
