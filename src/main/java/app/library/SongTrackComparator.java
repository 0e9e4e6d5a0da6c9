/*
 * Lower track numbers sort first, so the empty song's track of -1 comes before any non-negative
 * track.
 */
package app.library;

import app.model.SongItem;

import java.util.Comparator;

/**
 * Orders songs by track number.
 */
public class SongTrackComparator implements Comparator<SongItem> {
    @Override
    public int compare(SongItem a, SongItem b) {
        return Integer.compare(a.trackNumber, b.trackNumber);
    }
}
