// Stand-in for ExoPlayer 2.8's API, which is not served at any fitting version (2.14+ dropped these classes).
package com.google.android.exoplayer2.trackselection;

/** Only a type: one audio stream leaves no tracks to select. */
public interface TrackSelector {
}
