// Stand-in for ExoPlayer 2.8's API, which is not served at any fitting version (2.14+ dropped these classes).
package com.google.android.exoplayer2.source;

/** Named by Player.EventListener only. */
public final class TrackGroupArray {
}
