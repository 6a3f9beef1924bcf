// Stand-in for com.google.android.exoplayer2.extractor.DefaultExtractorsFactory of ExoPlayer 2.9/2.10 (not
// served): the container formats to read, which the stand-in player, reading nothing, does not need.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
