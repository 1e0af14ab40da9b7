// Stand-in for ExoPlayer 2.8's API, which is not served at any fitting version (2.14+ dropped these classes).
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/** Where a player reads its media from, and how. */
public interface MediaSource {
    Uri getUri();

    DataSource.Factory getDataSourceFactory();
}
