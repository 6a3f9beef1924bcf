// Stand-in for com.google.android.exoplayer2.source.ExtractorMediaSource of ExoPlayer 2.9/2.10 (not served;
// later versions dropped it): a media file at a URI, read through the given data source.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {
    private final Uri mUri;
    private final DataSource.Factory mDataSourceFactory;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        mUri = uri;
        mDataSourceFactory = dataSourceFactory;
    }

    /** Told of load errors; the stand-in loads nothing, so it is never called. */
    public interface EventListener {
    }
}
